/*
 * Handles what a user does on a moment's comments: liking and unliking, pinning, the long-press
 * menu, media preview and loading more replies. Actions that reach the server send a request
 * through AppSession.momentApi and register the subscriber with addSubscriber. A like is deferred:
 * the tapped comment is held in pendingComment while a Lottie animation plays in a window overlay
 * over the heart icon. When the animation ends, the overlay is removed and sendPendingLike sends
 * the request. Subclasses react through open hooks such as appendChildComments, onPinSucceeded and
 * onCommentPosted.
 */
package app.moment

import android.animation.Animator
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import app.AppSession
import app.EventType
import app.contact.ContactDetailFragment
import app.callback.ImageClickListener
import app.glide.options.WindowUtils
import app.message.share.ObserverDispatcher
import app.ui.dialog.ListBottomSheet
import com.airbnb.lottie.LottieAnimationView
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.comment.PinCommentReq
import com.veldevio.sirius.repository.api.comment.CommentVo
import com.veldevio.sirius.repository.api.moment.vo.MomentExpandCommentVo
import com.veldevio.sirius.repository.api.moment.vo.MomentLikeCommentReq
import com.veldevio.sirius.repository.api.moment.vo.MomentVo
import com.veldevio.sirius.repository.api.moment.vo.QueryMomentCommentsRes
import com.veldevio.sirius.ui.preview.MediaPreviewActivity
import com.veldevio.sirius.ui.preview.model.MediaModel
import com.veldevio.sirius.ui.user.UserInfoPreviewActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.event.XEventBus
import im.processor.SwitchObserver

open class CommentPanel : ContactDetailFragment(), ImageClickListener {
    /**
     * Sends a like (flag 1) for the held comment, if there is one, and then clears it so the same
     * like is not sent twice. It is called when the animation ends, and also before a different
     * comment's like animation starts.
     */
    open fun sendPendingLike() {
        val represent = pendingComment
        if (represent != null) {
            val action = MomentLikeCommentReq(represent.id, 1)
            val subscriber = LikeCommentSubscriber(represent, this)
            AppSession.momentApi.likeComment(action).compose(RxTransform.flowableToMain()).subscribe(subscriber)
            addSubscriber(subscriber)
            pendingComment = null
        }
    }

    /**
     * Created on first use because requireContext needs the fragment to be attached. With
     * repeatCount 1 the animation runs one extra time after the first pass, and the view reports
     * its end to LikeAnimationListener.
     */
    @get:JvmName("lazyLottieView")
    private val lottieView by lazy {
        LottieAnimationView(requireContext()).apply {
            setAnimation(R.raw.like_animation)
            repeatCount = 1
            addAnimatorListener(LikeAnimationListener(this@CommentPanel))
        }
    }

    /**
     * Accessor that the companion's onLikeAnimationEnd uses to reach the lazily created view.
     */
    private fun getLottieView(): LottieAnimationView {
        return lottieView
    }

    // Comment whose like request is sent once the like animation has finished
    private var pendingComment: CommentVo? = null
    /**
     * Opens the commenter's profile preview, and does nothing when the comment has no creator.
     */
    final override fun onAvatarClicked(moment: MomentVo, comment: CommentVo) {
        val user = comment.creator ?: return
        UserInfoPreviewActivity.Starter.start(requireActivity(), user, false)
    }

    override fun onCommentLongClicked(moment: MomentVo, comment: CommentVo) {
    }

    /**
     * A comment already liked (liked > 0) is unliked at once with flag 0, with no animation.
     * Otherwise the like waits for the animation to end. A different comment's pending like is
     * sent first, so at most one like waits at a time. Tapping the same pending comment again only
     * replays the animation and keeps it pending.
     */
    final override fun onCommentLikeClicked(moment: MomentVo, comment: CommentVo, view: AppCompatImageView) {
        if (comment.liked > 0) {
            val action = MomentLikeCommentReq(comment.id, 0)
            val subscriber = UnlikeCommentSubscriber(comment, this)
            AppSession.momentApi.likeComment(action).compose(RxTransform.flowableToMain()).subscribe(subscriber)
            addSubscriber(subscriber)
        } else {
            if (pendingComment?.id != comment.id) sendPendingLike()
            showLikeAnimation(view)
            pendingComment = comment
        }
    }

    /**
     * Shows the animation as a 40dp application window that does not take focus. A view still
     * attached from an earlier tap is removed first, because adding a view the window manager
     * already holds throws.
     */
    protected fun showLikeAnimation(view: View) {
        val windowManager = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val pos = IntArray(2)
        if (getLottieView().parent != null) {
            windowManager.removeView(getLottieView())
        }
        view.getLocationInWindow(pos)
        val lp = WindowManager.LayoutParams(AppUtils.dp2px(40f), AppUtils.dp2px(40f), WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT)
        lp.gravity = Gravity.TOP or Gravity.START
        // Centers the overlay on the view horizontally. For example, if 40dp is 40px, a 24px icon
        // at x=100 gives 100 - (40 - 24) / 2 = 92.
        lp.x = pos[0] - (AppUtils.dp2px(40f) - view.width) / 2
        // Centers vertically the same way. The status bar height is subtracted from the view's
        // window position so the TOP-anchored overlay lands on the icon rather than that height
        // below it.
        lp.y = pos[1] - WindowUtils.getStatusBarHeight(requireActivity()) - (AppUtils.dp2px(40f) - view.height) / 2
        windowManager.addView(getLottieView(), lp)
        getLottieView().playAnimation()
    }

    open fun onCommentSelected(comment: CommentVo) {
    }

    final override fun showCommentMenu(moment: MomentVo, comment: CommentVo) {
        // The labels are the ones MomentCommentMenuAction matches on.
        val list: MutableList<String> = ArrayList()
        list.add(getString(R.string.reply))
        // Only top-level comments (parentId 0) on the user's own moment can be pinned. A null
        // pinTime counts as unpinned, so pin is offered.
        if (moment.creator?.id == IMCoreManager.getUId() && comment.parentId == 0L) {
            if ((comment.pinTime ?: 0L) > 0) {
                list.add(getString(R.string.comment_unpin_top))
            } else {
                list.add(getString(R.string.comment_pin_top))
            }
        }
        // Anyone except the author may message the commenter privately.
        if (comment.creator?.id != IMCoreManager.getUId()) {
            list.add(getString(R.string.private_message))
        }
        // Remove is added once, whether the viewer wrote the moment or only the comment.
        if (moment.creator?.id == IMCoreManager.getUId()) {
            list.add(getString(R.string.remove_comment))
        } else if (comment.creator?.id == IMCoreManager.getUId()) {
            list.add(getString(R.string.remove_comment))
        }
        ListBottomSheet.Launcher.show(requireContext(), list, null, MomentCommentMenuAction(this, comment, moment))
    }

    /**
     * Opens the preview at the resource whose thumbnail equals selectImageUrl. If none matches it
     * opens at index 0, and if several match the last one wins. It does nothing without an anchor
     * view or when there are no resources.
     */
    final override fun previewCommentMedia(commentVo: CommentVo, view: View?) {
        if (view != null) {
            val resourceList = commentVo.resourceList
            if (resourceList != null && !resourceList.isEmpty()) {
                var selectIndex = 0
                val mediaList: MutableList<MediaModel> = ArrayList<MediaModel>()
                for ((i, item) in resourceList.withIndex()) {
                    mediaList.add(item.toMediaModel())
                    if (item.thumbnail == commentVo.selectImageUrl) {
                        selectIndex = i
                    }
                }
                MediaPreviewActivity.start(requireActivity(), view, selectIndex, mediaList, false, 48)
            }
        }
    }

    /**
     * Requests replies to the expanded comment by passing its id, 10 and the timestamp kept from
     * the previous page. A response goes to appendChildComments and a non-null error goes to
     * onChildCommentsError.
     */
    override fun loadChildComments(comment: MomentExpandCommentVo) {
        val subscriber: BaseSubscriber<QueryMomentCommentsRes> = object : BaseSubscriber<QueryMomentCommentsRes>() {
            override fun onError(e: Throwable?) {
                super.onError(e)
                if (e != null) {
                    this@CommentPanel.onChildCommentsError(comment, e)
                }
            }

            override fun onNext(o: QueryMomentCommentsRes?) {
                o?.let {
                    this@CommentPanel.appendChildComments(comment, it.comments)
                }
            }
        }
        AppSession.momentApi.queryChildComments(comment.comment.id, 10, comment.timestamp).compose(RxTransform.flowableToMain()).subscribe(subscriber)
        addSubscriber(subscriber)
    }

    /**
     * Returns null here; subclasses that hold a comment list can override the lookup.
     */
    override fun findCommentById(id: Long): CommentVo? {
        return null
    }

    /**
     * Appends a fetched page to the comment's replies, creating the list if it is null. The cursor
     * moves to the first fetched item's createTime, which the next loadChildComments sends. An
     * empty page leaves the cursor unchanged.
     */
    open fun appendChildComments(comment: MomentExpandCommentVo, comments: List<CommentVo>) {
        val first = comments.firstOrNull()
        if (first != null) {
            comment.timestamp = first.createTime
        }
        if (comment.comment.childComments == null) {
            comment.comment.childComments = comments.toMutableList()
        } else {
            comment.comment.childComments?.addAll(comments)
        }
    }

    open fun onChildCommentsError(comment: MomentExpandCommentVo, e: Throwable?) {}
    open fun onCommentDeleted(comment: CommentVo) {}
    /**
     * Counts the new comment on the moment locally and posts MomentUpdated with the moment so that
     * observers of that event receive the change.
     */
    open fun onCommentPosted(moment: MomentVo, parentComment: CommentVo?, newComment: CommentVo) {
        moment.commentCount++
        XEventBus.post(EventType.MomentUpdated.value, moment)
    }

    /**
     * pin > 0 pins and any other value unpins. The loading indicator is dismissed on either
     * outcome. On completion, pinTime is set locally to the server time, or cleared, so
     * showCommentMenu offers the matching option without a reload. Then onPinSucceeded is called.
     */
    fun pinComment(comment: CommentVo, pin: Int) {
        showLoading()
        val subscriber: BaseSubscriber<Void?> = object : BaseSubscriber<Void?>() {
            override fun onNext(subscriber: Void?) {}
            override fun onError(e: Throwable?) {
                super.onError(e)
                dismissLoading()
                if (e != null) {
                    showError(e)
                }
            }

            override fun onComplete() {
                super.onComplete()
                dismissLoading()
                comment.pinTime = if (pin > 0) {
                    IMCoreManager.getSeverTime()
                } else {
                    null
                }
                onPinSucceeded(comment)
            }
        }
        AppSession.momentApi.pinComment(PinCommentReq(comment.id, pin)).compose(RxTransform.flowableToMain()).subscribe(subscriber)
        addSubscriber(subscriber)
    }

    open fun onPinSucceeded(vo: CommentVo) {}
    /**
     * Also observes comment update and delete events, bound to this fragment as lifecycle owner.
     * They are dispatched through ObserverDispatcher and SwitchObserver, each with code 6.
     */
    override fun observeScrollToTop() {
        super.observeScrollToTop()
        XEventBus.observe(this, EventType.MomentCommentUpdated.value, ObserverDispatcher(this@CommentPanel, 6))
        XEventBus.observe(this, EventType.MomentCommentDeleted.value, SwitchObserver(this@CommentPanel, 6))
    }

    /**
     * Only the end of the animation acts: it removes the overlay and sends the held like. A cancel
     * does neither.
     */
    class LikeAnimationListener(private val panel: CommentPanel) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            onLikeAnimationEnd(panel)
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    companion object {
        /**
         * Removes the overlay only while it is still attached, so a second end callback does not
         * try to remove a detached view. It then flushes the pending like.
         */
        private fun onLikeAnimationEnd(panel: CommentPanel) {
            if (panel.getLottieView().parent != null) {
                panel.requireActivity().getSystemService(Context.WINDOW_SERVICE).let {
                    (it as WindowManager).removeView(panel.getLottieView())
                }
            }
            panel.sendPendingLike()
        }
    }
}
