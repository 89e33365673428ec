/*
 * Implements CommentActions for a comment list: liking and unliking, the long-press menu, media
 * preview, expanding replies, pinning, and reacting to comment events. The network and list
 * operations are open hooks that return null or do nothing here, so request-based actions send
 * nothing until a subclass overrides the matching hook. Each request gets its own subscriber,
 * registered through addSubscriber, and results come back through hooks such as onCommentUpdated,
 * appendChildComments or removeComment. Liking takes two steps: a Lottie popup plays over the
 * icon, and the like request goes out only when the popup is dismissed, either at animation end or
 * when a different comment is liked.
 */
package app.comment

import android.animation.Animator
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import app.EventType
import app.contact.ContactDetailFragment
import app.glide.options.WindowUtils
import app.ui.dialog.ListBottomSheet
import io.reactivex.Flowable
import com.veldevio.sirius.repository.api.comment.QueryCommentsRes
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.comment.CommentVo
import com.veldevio.sirius.repository.api.comment.ExpandCommentVo
import com.veldevio.sirius.repository.api.comment.PostCommentReq
import com.veldevio.sirius.ui.preview.MediaPreviewActivity
import com.veldevio.sirius.ui.user.UserInfoPreviewActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.db.entity.Contact
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.event.XEventBus

/**
 * 帖子评论列表
 */
open class CommentFragment : ContactDetailFragment(), CommentActions {

    /**
     * 点赞的弹出动画
     */
    private val lottieViewLazy = lazy {
        // Built once on first access and reused for every like. Its listener sends the pending
        // like when playback ends.
        LottieAnimationView(requireContext()).apply {
            setAnimation("like_popup.json")
            addAnimatorListener(DismissAnimationListener(this@CommentFragment))
        }
    }
    /**
     * Reading this getter initializes the lazy view, even from dismissPopup before any like has
     * happened.
     */
    private val lottieView: LottieAnimationView
        get() = lottieViewLazy.value

    /**
     * The comment whose like is waiting for the popup to finish. It is set at the end of
     * animateLike and cleared by the next dismissPopup, which consumes it.
     */
    private var pendingComment: CommentVo? = null

    final override fun animateLike(comment: CommentVo, ivIcon: AppCompatImageView) {
        // Any liked value above zero counts as already liked. The tap then unlikes at once with
        // requestLike(0, id) and shows no popup.
        if (comment.liked > 0) {
            val disposable = requestLike(0, comment.id)
            disposable?.let {
                val likeSubscriber = UnlikeCommentSubscriber(this, comment)
                (it as Flowable<Void>).compose(RxTransform.flowableToMain())
                    .subscribe(likeSubscriber)
                addSubscriber(likeSubscriber)
            }
            return
        }
        // Liking a different comment while a popup is pending first sends the earlier like.
        // Tapping the same comment again just re-adds the popup and still leaves a single pending
        // comment.
        if (pendingComment?.id != comment.id) dismissPopup()

        val windowManager = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The view can still be attached from an earlier tap of the same comment, and adding an
        // attached view to the WindowManager again throws, so it is removed first.
        if (lottieView.parent != null) {
            windowManager.removeView(lottieView)
        }

        // Filled with the icon's top-left corner in window coordinates.
        val xy: IntArray = intArrayOf(0, 0)
        ivIcon.getLocationInWindow(xy)

        // A 40dp by 40dp translucent overlay that does not take key focus from the screen below
        // it.
        val lp = WindowManager.LayoutParams(
            AppUtils.dp2px(40f), AppUtils.dp2px(40f),
            WindowManager.LayoutParams.TYPE_APPLICATION,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        lp.gravity = Gravity.TOP or Gravity.START
        // Centres the 40dp box horizontally on the icon. For example, with 40dp = 120px and a
        // 60px-wide icon at x=300, lp.x = 300 - (120 - 60) / 2 = 270.
        lp.x = xy[0] - (AppUtils.dp2px(40f) - ivIcon.width) / 2
        // The status bar height is subtracted before the same centring. For example, an icon at
        // y=500 with a 60px status bar, a 60px-tall icon and a 120px box gives 500 - 60 - 30 =
        // 410.
        lp.y = xy[1] - WindowUtils.getStatusBarHeight(requireActivity()) -
                (AppUtils.dp2px(40f) - ivIcon.height) / 2

        windowManager.addView(lottieView, lp)
        lottieView.playAnimation()

        // Recorded only after the popup is shown, so dismissPopup at animation end sends the like
        // for this comment.
        pendingComment = comment
    }

    /**
     * 动画结束后移除弹窗并发送点赞请求
     */
    private fun dismissPopup() {
        if (lottieView.parent != null) {
            // Uses the nullable activity with a safe cast instead of requireActivity. With no
            // activity, the removal is skipped rather than throwing.
            val windowManager = activity?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            windowManager?.removeView(lottieView)
        }

        // With no pending comment nothing is sent, so repeated calls send at most one like per
        // animateLike.
        pendingComment?.let { comment ->
            requestLike(1, comment.id)?.let {
                val likeSubscriber = LikeCommentSubscriber(this, comment)
                (it as Flowable<Void>).compose(RxTransform.flowableToMain())
                    .subscribe(likeSubscriber)
                addSubscriber(likeSubscriber)
            }
            // Cleared even when requestLike returns null, so an unsupported like is dropped rather
            // than retried later.
            pendingComment = null
        }
    }

    /**
     * Only onAnimationEnd has an effect; the cancel, repeat and start callbacks are empty.
     */
    class DismissAnimationListener(private val fragment: CommentFragment) : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            fragment.dismissPopup()
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }

    }

    /**
     * Builds the menu as plain labels. CommentMenuListener later matches the chosen label text
     * back to an action, so the labels must stay distinct.
     */
    final override fun onItemLongClick(commentVo: CommentVo) {

        val options = ArrayList<String>()
        options.add(getString(R.string.reply))

        // Pin options apply only to top-level comments (parentId 0). They also require that
        // getOwnerUserId, which is null by default, equals the current user.
        if (commentVo.parentId == 0L) {
            val ownerId = getOwnerUserId()
            if (ownerId != null && ownerId == IMCoreManager.getUId()) {
                // A null pinTime counts as 0, meaning not pinned.
                if ((commentVo.pinTime ?: 0L) > 0L) {
                    options.add(getString(R.string.unpin))
                } else {
                    options.add(getString(R.string.pin))
                }
            }
        }

        // Offered for other users' comments and also for comments without a creator.
        // CommentMenuListener's addContact then ignores a null creator.
        if (commentVo.creator == null || commentVo.creator!!.id != IMCoreManager.getUId())
            options.add(getString(R.string.add_contact))

        // canReport is false here, so the remove option appears only in subclasses that override
        // it.
        if (canReport(commentVo))
            options.add(getString(R.string.remove_comment))

        ListBottomSheet.Launcher.show(
            requireContext(),
            options,
            null,
            CommentMenuListener(this, commentVo)
        )
    }

    final override fun replyComment(commentVo: CommentVo) {
        handleCommentReply(commentVo)
    }

    final override fun onResourceClick(commentVo: CommentVo, view: View?) {
        if (view == null) {
            return
        }

        // pickPos starts at 0 and moves to the last resource whose thumbnail equals
        // selectImageUrl. With no match, the preview opens at the first item.
        commentVo.resourceList?.let {
            if (it.isNotEmpty()) {
                val previewResources = ArrayList<Any>()
                var pickPos = 0

                it.forEachIndexed { index, commentResourceVo ->
                    previewResources.add(commentResourceVo.toMediaModel())
                    if (commentResourceVo.thumbnail == commentVo.selectImageUrl) {
                        pickPos = index
                    }
                }

                MediaPreviewActivity.start(
                    requireActivity(),
                    view,
                    pickPos,
                    previewResources
                )
            }
        }
    }

    /**
     * Dismisses the parent bottom sheet, when the parent is one, before delegating to the
     * inherited session opening.
     */
    final override fun openSession(session: Session) {
        (parentFragment as? BottomSheetDialogFragment)?.dismiss()
        super.openSession(session)
    }

    final override fun onUserAvatarClick(comment: CommentVo) {
        comment.creator?.let {
            UserInfoPreviewActivity.Starter.start(requireActivity(), it, false)
        }
    }

    /**
     * Passes the parent id and the stored timestamp as the paging key. appendChildComments moves
     * that timestamp forward to the last appended reply's createTime.
     */
    override fun expandComments(comment: ExpandCommentVo) {
        val disposable = loadChildComments(
            comment.comment.id,
            comment.timestamp
        )

        disposable?.let {
            val sw = ExpandCommentsSubscriber(this, comment)
            (it as Flowable<QueryCommentsRes>).compose(RxTransform.flowableToMain())
                .subscribe(sw)
            addSubscriber(sw)
        }
    }

    /**
     * Adds comment event listeners on top of the inherited setup. CommentUpdated goes to
     * onCommentUpdated, and CommentDeleted, which DeleteCommentSubscriber posts, goes to
     * removeComment.
     */
    final override fun observeScrollToTop() {
        super.observeScrollToTop()
        XEventBus.observe(this, EventType.CommentUpdated.value) { comment: CommentVo ->
            onCommentUpdated(comment)
        }
        XEventBus.observe(this, EventType.CommentDeleted.value) { comment: CommentVo ->
            removeComment(comment)
        }
    }

    open fun canReport(comment: CommentVo): Boolean {
        return false
    }

    /**
     * 追加子回复
     */
    open fun appendChildComments(
        comment: ExpandCommentVo,
        childComments: List<CommentVo>
    ) {
        // The paging timestamp advances to the last reply's createTime. An empty page leaves it
        // unchanged.
        childComments.lastOrNull()?.let {
            comment.timestamp = it.createTime
        }
        // The first page stores a mutable copy of childComments; later pages append to that list.
        if (comment.comment.childComments == null) {
            comment.comment.childComments = childComments.toMutableList()
        } else {
            comment.comment.childComments?.addAll(childComments)
        }
    }

    /**
     * 加载更多评论
     */
    open fun loadChildComments(parentId: Long, timestamp: Long): Flowable<*>? {
        // A null result makes expandComments create no subscriber.
        return null
    }

    /**
     * 删除评论回复
     */
    open fun requestDelete(commentId: Long): Flowable<Void>? {
        // A null result makes CommentClickListener skip deletion and its loading indicator.
        return null
    }

    /**
     * 发表评论回复
     */
    open fun sendComment(request: PostCommentReq?): Flowable<CommentVo>? {
        return null
    }

    /**
     * 追加一条主题评论
     */
    open fun appendComment(comment: CommentVo) {
    }

    /**
     * A null result hides the pin options in the long-press menu.
     */
    open fun getOwnerUserId(): Long? {
        return null
    }

    /**
     * 更新评论完成操作
     */
    open fun onCommentUpdated(comment: CommentVo) {
    }

    open fun onChildCommentsError(comment: ExpandCommentVo, t: Throwable?) {
    }

    /** A comment changed elsewhere (the CommentUpdated event's observers route here). */
    open fun onCommentDismissed(comment: CommentVo) {
    }

    /**
     * Receives the comment carried by the CommentDeleted event; it does nothing here.
     */
    open fun removeComment(comment: CommentVo) {
    }

    /**
     * 点赞/取消点赞请求
     */
    open fun requestLike(isLiked: Int, id: Long): Flowable<*>? {
        // isLiked is 1 when called from dismissPopup and 0 from animateLike. A null result sends
        // nothing.
        return null
    }

    open fun requestUnlike(state: Int, id: Long): Flowable<*>? {
        return null
    }

    /**
     * 回复帖子中的一条评论
     * @param comment 评论内容
     */
    open fun handleCommentReply(comment: CommentVo) {

    }

    /**
     * 置頂/取消置頂
     */
    fun pinComment(comment: CommentVo, pinState: Int) {
        val disposable = requestPin(comment, pinState)
        // Loading is shown only when a request exists, and both onComplete and onError hide it
        // again.
        disposable?.let {
            showLoading()
            val pinSubscriber = object : BaseSubscriber<Void>() {
                override fun onNext(t: Void?) {
                }

                override fun onComplete() {
                    super.onComplete()
                    dismissLoading()
                    // Any positive pinState stamps pinTime with the server time, and 0 clears it.
                    // onCommentUpdated is then called. On error, the comment is left unchanged.
                    if (pinState > 0) {
                        comment.pinTime = IMCoreManager.getSeverTime()
                    } else {
                        comment.pinTime = null
                    }

                    onCommentUpdated(comment)
                }

                override fun onError(t: Throwable?) {
                    super.onError(t)
                    dismissLoading()
                    t?.let { showError(it) }
                }
            }
            it.compose(RxTransform.flowableToMain())
                .subscribe(pinSubscriber)
            addSubscriber(pinSubscriber)
        }
    }

    /**
     * 置頂/取消置頂
     * @param pinState 1-置頂 0-取消置頂
     */
    open fun requestPin(comment: CommentVo, pinState: Int): Flowable<Void>? {
        return null
    }

    /**
     * 按ID查找評論
     */
    override fun findComment(commentId: Long): CommentVo? {
        return null
    }

    /** The "add contact" menu's looked-up contact: adding it is following it. */
    fun bindContact(contact: Contact) = requestFollow(contact, true)
}
