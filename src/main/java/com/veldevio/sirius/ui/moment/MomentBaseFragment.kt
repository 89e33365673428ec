/*
 * Holds the behaviour shared by screens that show moments. Each action from MomentActionListener
 * becomes a server request, through AppSession.momentApi or the contact module, or a move to the
 * detail, profile or media preview screen. Each request's subscriber is registered with
 * addSubscriber. Subclasses report the moment on screen through getCurrentMoment and react through
 * the open hooks, of which pinMoment calls onPinned. A new like waits in pendingLikeMoment until
 * sendPendingLike sends it. The lazily built video player follows the fragment: paused in onPause,
 * resumed in onResume, released in onDestroyView.
 */
package com.veldevio.sirius.ui.moment

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import listener.MomentActionListener
import app.AppSession
import app.ContactRelation
import app.EventType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.moment.vo.LikeMomentReq
import com.veldevio.sirius.repository.api.moment.vo.MomentVo
import com.veldevio.sirius.repository.api.moment.vo.PinMomentReq
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.preview.MediaPreviewActivity
import com.veldevio.sirius.ui.user.UserInfoPreviewActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.db.entity.Contact
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.preview.player.THKVideoPlayerView
import app.ui.dialog.ListBottomSheet
import app.moment.CommentPanel
import com.veldevio.sirius.ui.preview.model.MediaModel
import feed.ContactMenuClickListener
import app.moment.DeleteMomentClickListener

open class MomentBaseFragment : CommentPanel(), MomentActionListener {
    /**
     * Built on first use with requireContext, so it must first be touched while the fragment is
     * attached. The same instance is reused until onDestroyView releases it.
     */
    protected val videoPlayer: THKVideoPlayerView by lazy {
        THKVideoPlayerView(requireContext())
    }
    /**
     * Cleared when a tap on the video player hands off to the media preview.
     */
    protected var pendingIndex: Int? = null
    /**
     * The moment whose like waits for its animation to finish. At most one is held, and a like on
     * a different moment sends the held one first.
     */
    private var pendingLikeMoment: MomentVo? = null

    open fun onMomentChanged(currentMoment: MomentVo) {}

    open fun onMomentOpened(currentMoment: MomentVo) {}

    open fun onPinned(currentMoment: MomentVo) {}

    open fun getCurrentMoment(): MomentVo? {
        return null
    }

    override fun previewMedia(currentMoment: MomentVo, view: View) {
        showMediaPreview(currentMoment, view)
    }

    final override fun onLikeClicked(currentMoment: MomentVo, view: AppCompatImageView) {
        // A liked moment is unliked at once; a new like is sent after the animation
        if (currentMoment.liked > 0) {
            // A state of 0 asks the server to unlike; sendPendingLike sends 1 to like.
            val post = LikeMomentReq(currentMoment.id, 0)
            val subscriber = UnlikeMomentSubscriber(currentMoment, this)
            AppSession.momentApi.likeMoment(post).compose(RxTransform.flowableToMain()).subscribe(subscriber)
            addSubscriber(subscriber)
        } else {
            // If moment A's like is still held when B is liked, A's like is sent before
            // pendingLikeMoment is overwritten, so it is not lost. A second tap on the same moment
            // does not send it again.
            if (pendingLikeMoment?.id != currentMoment.id) sendPendingLike()
            showLikeAnimation(view)
            pendingLikeMoment = currentMoment
        }
    }

    final override fun showMomentMenu(currentMoment: MomentVo) {
        val menuItems = ArrayList<String>()
        // A null pinTime counts as 0 and offers pinning; any positive time counts as pinned and
        // offers unpinning.
        if ((currentMoment.pinTime ?: 0L) > 0L) {
            menuItems.add(ContextCompat.getString(requireContext(), R.string.moment_cancel_pin_moment))
        } else {
            menuItems.add(ContextCompat.getString(requireContext(), R.string.moment_pin_moment))
        }
        menuItems.add(ContextCompat.getString(requireContext(), R.string.delete))
        // The callback receives the chosen item's text, so it is matched against the same string
        // resources; pinMoment gets 1 to pin and 0 to unpin.
        ListBottomSheet.Launcher.show(requireContext(), menuItems, null) { text ->
            when (text) {
                getString(R.string.moment_cancel_pin_moment) -> pinMoment(currentMoment, 0)
                getString(R.string.moment_pin_moment) -> pinMoment(currentMoment, 1)
                getString(R.string.delete) -> showConfirmDialog(currentMoment)
            }
        }
    }

    final override fun openMomentDetail(currentMoment: MomentVo) {
        dismissParentSheet()
        MomentDetailActivity.Starter.start(requireContext(), currentMoment)
    }

    /**
     * Same as openMomentDetail, but not final, so subclasses may override it.
     */
    override fun openMomentDetailDirect(currentMoment: MomentVo) {
        dismissParentSheet()
        MomentDetailActivity.Starter.start(requireContext(), currentMoment)
    }

    final override fun openUserProfile(currentMoment: MomentVo) {
        // A moment without a creator does nothing, not even closing the parent sheet.
        currentMoment.creator?.let {
            dismissParentSheet()
            UserInfoPreviewActivity.Starter.start(requireContext(), it, false)
        }
    }

    final override fun queryCreatorContact(currentMoment: MomentVo) {
        // Without a creator no query runs and no menu appears.
        val creator = currentMoment.creator ?: return
        val subscriber = ContactQuerySubscriber(currentMoment, this)
        IMCoreManager.getContactModule().queryContactByUserId(creator.id).compose(RxTransform.flowableToMain()).subscribe(subscriber)
        addSubscriber(subscriber)
    }

    final override fun sendPendingLike() {
        super.sendPendingLike()
        // The held like is sent with state 1 and then cleared, so a second call sends nothing.
        pendingLikeMoment?.let {
            val post = LikeMomentReq(it.id, 1)
            val subscriber = LikeMomentSubscriber(it, this)
            AppSession.momentApi.likeMoment(post).compose(RxTransform.flowableToMain()).subscribe(subscriber)
            addSubscriber(subscriber)
            pendingLikeMoment = null
        }
    }

    fun showMediaPreview(currentMoment: MomentVo, view: View) {
        val resourceList = currentMoment.resourceList
        // A moment with no resources opens no preview.
        if (resourceList.isNullOrEmpty()) {
            return
        }
        // The start index is the last resource whose thumbnail equals selectImageUrl, or 0 if none
        // matches. For example, with thumbnails [a, b, b] and selection b, the preview opens at 2.
        var selectedIndex = 0
        var currentIndex = 0
        val mediaList = ArrayList<MediaModel>()
        for (resource in resourceList) {
            val imagePreview = resource.toMediaModel()
            mediaList.add(imagePreview)
            if (resource.thumbnail == currentMoment.selectImageUrl) {
                selectedIndex = currentIndex
            }
            currentIndex += 1
        }
        // The last argument is true only when the moment carries lockInfo.
        MediaPreviewActivity.start(requireActivity(), view, selectedIndex, mediaList, currentMoment.lockInfo != null)
    }

    /**
     * The dialog appears only when the host activity is a BaseActivity; otherwise the request does
     * nothing.
     */
    fun showConfirmDialog(currentMoment: MomentVo) {
        (requireActivity() as? BaseActivity)?.let { activity -> BaseActivity.showSingleButtonDialog(activity,
            ContextCompat.getString(requireContext(), R.string.moment_comment_confirm),
            DeleteMomentClickListener(currentMoment, this)
        ) }
    }

    fun pinMoment(currentMoment: MomentVo, pinState: Int) {
        showLoading()
        // Loading is dismissed on both completion and error. No items are expected, so onComplete
        // does the work: it stamps pinTime with the server time on a pin, clears it on an unpin,
        // then calls onPinned. After that, showMomentMenu offers the opposite action.
        val subscriber = object : BaseSubscriber<Void>() {
            override fun onComplete() {
                super.onComplete()
                dismissLoading()
                if (pinState > 0) {
                    currentMoment.pinTime = IMCoreManager.getSeverTime()
                } else {
                    currentMoment.pinTime = null
                }
                onPinned(currentMoment)
            }
            override fun onError(t: Throwable?) {
                super.onError(t)
                dismissLoading()
                t?.let { showError(it) }
            }
            override fun onNext(v: Void?) {
            }
        }
        AppSession.momentApi.pinMoment(PinMomentReq(currentMoment.id, pinState)).compose(RxTransform.flowableToMain()).subscribe(subscriber)
        addSubscriber(subscriber)
    }

    /**
     * Closes the enclosing BottomSheetDialogFragment before another screen opens. If the parent is
     * anything else, nothing happens.
     */
    private fun dismissParentSheet() {
        (parentFragment as? BottomSheetDialogFragment)?.dismiss()
    }

    override fun initView() {
        videoPlayer.setBackgroundColor(0xFF000000.toInt())
        videoPlayer.setLivePhoto(false)
        videoPlayer.setOnClickListener {
            val currentMoment = getCurrentMoment()
            if (currentMoment != null) {
                // The player's parent is the view the preview opens from, and a player with no
                // parent ignores the tap. Playback stops and pendingIndex clears before the
                // preview starts.
                val mediaView = videoPlayer.parent as? View ?: return@setOnClickListener
                videoPlayer.stop()
                pendingIndex = null
                showMediaPreview(currentMoment, mediaView)
            }
        }
    }

    final override fun observeScrollToTop() {
        super.observeScrollToTop()
        // Every MomentUpdated event is forwarded to onMomentOpened (a list updates the row;
        // onMomentChanged is the deleted moment, which a list removes).
        XEventBus.observe(this, EventType.MomentUpdated.value, app.moment.TypedObserver(this, 0))
    }

    /**
     * The player is released only here; onPause and onResume only pause and resume it.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        videoPlayer.release()
    }

    final override fun onPause() {
        super.onPause()
        videoPlayer.pause()
    }

    /**
     * Not final, unlike onPause, so subclasses may extend what happens on resume.
     */
    override fun onResume() {
        super.onResume()
        videoPlayer.resume()
    }

    final override fun openSession(session: Session) {
        (parentFragment as? BottomSheetDialogFragment)?.dismiss()
        super.openSession(session)
    }

    /** Shows the creator menu once the creator's contact entry is loaded. */
    class ContactQuerySubscriber(
        private val moment: MomentVo,
        private val fragment: MomentBaseFragment
    ) : BaseSubscriber<Contact>() {

        /**
         * Fellow and Black are bit flags in relation. With both bits set, the menu reads unfollow,
         * send message, unblock. A null contact shows no menu.
         */
        override fun onNext(contact: Contact?) {
            if (contact != null) {
                val menuItems = ArrayList<String>()
                if ((contact.relation and ContactRelation.Fellow.value) != 0) {
                    menuItems.add(ContextCompat.getString(fragment.requireContext(), R.string.unfollow))
                } else {
                    menuItems.add(ContextCompat.getString(fragment.requireContext(), R.string.follow))
                }
                menuItems.add(ContextCompat.getString(fragment.requireContext(), R.string.send_message))
                if ((contact.relation and ContactRelation.Black.value) != 0) {
                    menuItems.add(ContextCompat.getString(fragment.requireContext(), R.string.unblock))
                } else {
                    menuItems.add(ContextCompat.getString(fragment.requireContext(), R.string.block))
                }
                ListBottomSheet.Launcher.show(fragment.requireContext(), menuItems, null, ContactMenuClickListener(fragment, contact, moment))
            }
        }
    }

    companion object {
        /** A tap on the screen's moment itself: opens the current moment's detail. */
        @JvmStatic
        fun onMomentClick(fragment: MomentBaseFragment) {
            fragment.getCurrentMoment()?.let { fragment.openMomentDetail(it) }
        }
    }
}
