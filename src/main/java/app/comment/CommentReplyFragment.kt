/*
 * Runs a comment thread screen: it pages top-level comments into a ListCommentAdapter, lets the
 * user reply with text or images, and keeps the input panel and list position in step with the
 * keyboard. Loads go from loadComments through requestReaction into a BaseSubscriber, then into
 * handleCommentsLoaded. Posting goes from sendComment through a PostCommentReq to
 * CommentUpdateSubscriber; onCommentPosted is the open hook for a posted comment and inserts it
 * into the adapter. The inflated binding and pickMediaTaskId are the shared state; binding must be
 * set in onCreateView before any other view method runs. The window-insets listener is added in
 * onViewCreated and removed in onDestroyView.
 */
package app.comment

import android.animation.ValueAnimator
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.AppSession
import app.EventType
import app.auction.ui.NoOpClickListener
import app.callback.AnimatorHost
import kotlin.collections.emptyList
import app.mapper.ListUtils2
import app.text2.StringUtils2
import app.ui.binding.ChatInputBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.comment.CommentResourceVo
import com.veldevio.sirius.repository.api.comment.CommentVo
import com.veldevio.sirius.repository.api.comment.ExpandCommentVo
import com.veldevio.sirius.repository.api.comment.PostCommentReq
import com.veldevio.sirius.repository.api.comment.QueryCommentsRes
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.ui.manager.IMFile
import com.zenravan.im.android.ui.manager.IMUIManager
import io.reactivex.Flowable
import kotlin.jvm.internal.Ref
import java.util.Locale
import comment.list.CommentAdapter as ListCommentAdapter
import app.ContentType

open class CommentReplyFragment : CommentFragment(), AnimatorHost {
    /**
     * Assigned only in onCreateView; calling any view method before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ChatInputBinding
    /**
     * Id of the latest image-pick request. It is set in updateLayout and saved across recreation,
     * so results can be fetched again in onViewCreated or the callback cancelled in onDestroy.
     */
    private var pickMediaTaskId: String? = null

    /**
     * The sheet is draggable only when the list cannot scroll further up, so a downward drag
     * scrolls the list until its top is reached. Nothing happens if the parent is not a
     * BottomSheetDialogFragment or its sheet view is missing.
     */
    fun updateSheetDraggable() {
        val scrollable = !binding.messageList.recyclerView.canScrollVertically(-1)
        val sheetDialog = (parentFragment as? BottomSheetDialogFragment)?.dialog as? BottomSheetDialog
        val bottomSheet = sheetDialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        BottomSheetBehavior.from(bottomSheet).setDraggable(scrollable)
    }

    /**
     * With no reply target, the next send has null reply and root ids.
     */
    fun resetReplyState() {
        binding.inputLayout.setReplyTarget(null, null)
    }

    /**
     * Update listener attached in createAnimator; each animated int becomes the top bar's bottom
     * margin.
     */
    fun onBottomMarginAnimated(animator: ValueAnimator) {
        val bottomMargin = animator.animatedValue as Int
        val lp = binding.topBar.layoutParams as? ViewGroup.MarginLayoutParams
        lp?.bottomMargin = bottomMargin
        binding.topBar.layoutParams = lp
    }

    /**
     * The selected state drives both the state-list icon from initView and the margin: selected
     * gives a 0dp top margin, unselected 150dp.
     */
    fun toggleExpandState() {
        binding.leftButton.isSelected = !binding.leftButton.isSelected
        val lp = binding.topBar.layoutParams as? RelativeLayout.LayoutParams
        lp?.let {
            val topMargin = if (binding.leftButton.isSelected) {
                AppUtils.dp2px(0f)
            } else {
                AppUtils.dp2px(150f)
            }
            it.topMargin = topMargin
            binding.topBar.layoutParams = it
        }
    }

    /**
     * Keyboard height comes from the IME bottom inset, clamped at 0. The panel is padded by it and
     * sized to 64dp plus it; at density 2 with a 300px keyboard that is 128 + 300 = 428px.
     * Returning CONSUMED stops the insets from reaching child views.
     */
    fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val kb = Math.max(0, insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
        binding.inputLayout.setContentHeight(kb)
        binding.panel.setPadding(0, 0, 0, kb)
        val lp = binding.panel.layoutParams
        lp.height = AppUtils.dp2px(64f) + kb
        binding.panel.layoutParams = lp
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * The paging path is driven by pull-to-refresh, so only its refresh indicator needs to be
     * stopped here.
     */
    fun handleLoadError(t: Throwable, isLoadMore: Boolean) {
        if (isLoadMore) {
            binding.messageList.finishRefresh(true)
        }
        showError(t)
    }

    /**
     * The flag passed on is comments.size < maxResults; with maxResults 20, a full page of 20
     * gives false and a page of 7 gives true. Paging results stop the refresh indicator and are
     * appended. First loads stop load-more and replace the data with a fresh ArrayList copy.
     */
    fun handleCommentsLoaded(comments: List<CommentVo>, isLoadMore: Boolean) {
        val hasMore = comments.size < maxResults
        if (isLoadMore) {
            binding.messageList.finishRefresh(hasMore)
        } else {
            binding.messageList.finishLoadMore(hasMore)
        }
        val adapter = binding.messageList.getAdapter() as? ListCommentAdapter ?: return
        if (isLoadMore) {
            adapter.addData(comments)
        } else {
            adapter.setData(ArrayList(comments))
        }
    }

    fun onMediaPicked(files: List<IMFile>) {
        attachImages(files)
    }

    fun showSelectedResources(resources: List<CommentResourceVo>) {
        binding.inputLayout.addResources(resources)
    }

    /**
     * Only files whose mimeType starts with "image" are kept; if none remain, no loading state is
     * shown. Each ThumbnailGenerator call shares one IntRef. The chain delivers to
     * CommentListSubscriber on the main thread, and the subscriber is registered through
     * addSubscriber.
     */
    private fun attachImages(files: List<IMFile>) {
        val imageFiles = ArrayList<IMFile>()
        files.forEach {
            if (StringUtils2.startsWith(it.mimeType, "image", true)) {
                imageFiles.add(it)
            }
        }
        if (imageFiles.isNotEmpty()) {
            showLoading()
            val subscriber = CommentListSubscriber(this)
            val uploadState = Ref.IntRef()
            Flowable.just(imageFiles).flatMap { ThumbnailGenerator(this, uploadState).invoke(it) }
                .compose(RxTransform.flowableToMain()).subscribe(subscriber)
            addSubscriber(subscriber)
        }
    }

    /**
     * An empty child list is still reported so the adapter can end that comment's expand state
     * even when t is null.
     */
    override fun onChildCommentsError(expandComment: ExpandCommentVo, t: Throwable?) {
        t?.let { showError(it) }
        val adapter = binding.messageList.getAdapter() as? ListCommentAdapter ?: return
        adapter.onChildrenLoaded(expandComment.comment, emptyList())
    }

    /**
     * Drops incoming comments whose id already appears in the parent's childComments. For example,
     * existing ids [1, 2] and incoming [2, 3] give [3]. Duplicates inside the incoming list itself
     * are kept. Only the filtered list reaches super and the adapter.
     */
    override fun appendChildComments(expandComment: ExpandCommentVo, comments: List<CommentVo>) {
        val uniqueComments = ArrayList<CommentVo>()
        if (expandComment.comment.childComments == null) {
            uniqueComments.addAll(comments)
        } else {
            for (comment in comments) {
                val exists = expandComment.comment.childComments?.find {
                    it.id == comment.id
                }
                if (exists == null) {
                    uniqueComments.add(comment)
                }
            }
        }
        super.appendChildComments(expandComment, uniqueComments)
        val adapter = binding.messageList.getAdapter() as? ListCommentAdapter ?: return
        adapter.onChildrenLoaded(expandComment.comment, uniqueComments)
    }

    /**
     * The adapter reports how many rows it removed. When it removed some, the root found by
     * rootCommentId has its count reduced by that number, for example 5 - 2 = 3, and the comment
     * is dropped from its childComments. If the root is not listed, indexOfFirst gives -1,
     * getOrNull gives null, and nothing changes.
     */
    override fun removeComment(comment: CommentVo) {
        val adapter = binding.messageList.getAdapter() as? ListCommentAdapter ?: return
        val removedCount = adapter.removeComment(comment)
        if (removedCount > 0) {
            val adapterItems = adapter.getItems()
            val index = adapterItems.indexOfFirst {
                (it as? CommentVo)?.id == comment.rootCommentId
            }
            val item = adapterItems.getOrNull(index) as? CommentVo
            if (item != null) {
                item.commentCount = item.commentCount - removedCount
                val childComments = item.childComments
                if (childComments != null) {
                    ListUtils2.removeMatching(childComments) { it.id == comment.id }
                }
            }
        }
    }

    override fun onCommentDismissed(comment: CommentVo) {
        val adapter = binding.messageList.getAdapter() as? ListCommentAdapter ?: return
        adapter.updateComment(comment)
    }

    /**
     * The placeholder is the reply label plus the nickname, with an empty name when creator is
     * null. The comment is stored as extra data, which sendComment reads back as the reply target.
     */
    override fun handleCommentReply(comment: CommentVo) {
        val replyToUser = String.format(
            Locale.getDefault(),
            "%s %s",
            getString(R.string.reply_to_user),
            comment.creator?.nickname ?: ""
        )
        binding.inputLayout.setReplyTarget(comment, replyToUser)
    }

    /**
     * Sending stops with a message if any resource's thumbnail or content does not start with
     * "http". It stops silently when both the text and the resources are empty. Any resource makes
     * the message an image type. A reply passes the target's id and rootCommentId; a top-level
     * comment passes nulls. The subscriber is registered only when sendComment(request) returns a
     * Flowable.
     */
    override fun sendComment() {
        val text = binding.inputLayout.getInputText()
        val replyComment = binding.inputLayout.getExtraData() as? CommentVo
        val resources = binding.inputLayout.getResourceList()
        for (resource in resources) {
            if (!StringUtils2.startsWith(resource.thumbnail, "http", false) ||
                !StringUtils2.startsWith(resource.content, "http", false)
            ) {
                showMessageRes(R.string.uploading_and_input_after)
                return
            }
        }
        if (text.isEmpty()) {
            if (resources.isEmpty()) {
                return
            }
        }
        val subscriber = CommentUpdateSubscriber(this, replyComment)
        val messageType = if (resources.size > 0) {
            (ContentType.Image).value
        } else {
            (ContentType.Text).value
        }
        val request = PostCommentReq(
            getTargetId(), text, messageType, replyComment?.id, replyComment?.rootCommentId, resources
        )
        sendComment(request)?.compose(RxTransform.flowableToMain())?.subscribe(
            subscriber
        )?.let {
            addSubscriber(subscriber)
        }
    }

    /**
     * Marks the row as loading and notifies the adapter before super starts the fetch. Without an
     * adapter, no fetch is started.
     */
    override fun expandComments(expandComment: ExpandCommentVo) {
        val adapter = binding.messageList.getAdapter() as? ListCommentAdapter ?: return
        expandComment.loading = true
        adapter.notifyExpandChanged(expandComment)
        super.expandComments(expandComment)
    }

    /**
     * Default target id sent in PostCommentReq; subclasses override it.
     */
    open fun getTargetId(): Long = 0L

    /**
     * One page of top-level comments: at most [maxResults] older than [cursor] (a createTime).
     * Null when the screen has no target to ask about, and nothing is loaded.
     */
    open fun requestReaction(maxResults: Int, cursor: Long): Flowable<*>? {
        return null
    }

    /**
     * When paging, the cursor is the createTime of the last top-level comment, one with parentId
     * 0. On first loads, or with no such comment, it is the fixed 9999999999999L. A null from
     * requestReaction means no request is made. isRefresh is not read.
     */
    fun loadComments(isRefresh: Boolean, isLoadMore: Boolean) {
        val adapter = binding.messageList.getAdapter() as? ListCommentAdapter ?: return
        val cursor = if (isLoadMore) {
            val lastComment = adapter.getItems().findLast {
                it is CommentVo && it.parentId == 0L
            } as? CommentVo
            lastComment?.createTime ?: 9999999999999L
        } else {
            9999999999999L
        }
        val callable = requestReaction(maxResults, cursor)
        if (callable != null) {
            // Errors go to handleLoadError, and null responses are ignored.
            val subscriber = object : BaseSubscriber<QueryCommentsRes?>() {
                override fun onError(t: Throwable?) {
                    super.onError(t)
                    t?.let {
                        handleLoadError(it, isLoadMore)
                    }
                }

                public override fun onNext(queryCommentsRes: QueryCommentsRes?) {
                    if (queryCommentsRes != null) {
                        handleCommentsLoaded(queryCommentsRes.comments, isLoadMore)
                    }
                }
            }
            (callable as Flowable<QueryCommentsRes?>).compose(RxTransform.flowableToMain()).subscribe(subscriber)
            addSubscriber(subscriber)
        }
    }

    /**
     * Bumps the parent's comment count by one and broadcasts it as CommentUpdated. The input is
     * cleared and the keyboard hidden even when no adapter is present to receive newComment.
     */
    open fun onCommentPosted(parent: CommentVo?, newComment: CommentVo) {
        parent?.let {
            it.commentCount = it.commentCount + 1L
            XEventBus.post(
                (EventType.CommentUpdated).value,
                it
            )
        }
        binding.inputLayout.clearInput()
        binding.inputLayout.hideKeyboard()
        val adapter = binding.messageList.getAdapter() as? ListCommentAdapter ?: return
        adapter.insertComment(newComment)
    }

    /**
     * Reads the "commentCount" argument, falling back to 0 when the fragment has no arguments.
     */
    fun updateCommentCountTitle() {
        binding.titleText.text = String.format(
            getString(R.string.comment_info_format),
            arguments?.getLong("commentCount") ?: 0L
        )
    }

    /**
     * Linear scan of the adapter items for a CommentVo with that id; returns null when there is no
     * adapter or no match.
     */
    override fun findComment(id: Long): CommentVo? {
        val adapter = binding.messageList.getAdapter() as? ListCommentAdapter ?: return null
        return adapter.getItems().find {
            (it as? CommentVo)?.id == id
        } as? CommentVo
    }

    /**
     * Scrolls to the top only when the list has items.
     */
    override fun onLocationReady() {
        val adapter = binding.messageList.getAdapter() as? ListCommentAdapter ?: return
        if (adapter.getItems().isEmpty()) {
            return
        }
        binding.messageList.recyclerView.smoothScrollToPosition(0)
    }

    /**
     * A positive sum has the panel height taken off and is floored at 0; otherwise the sum is used
     * as is. For example, bottom 0, v 600 and panel 428 give a target of 172. The animation starts
     * from the current bottom margin, so a new animation continues from wherever the last one left
     * off.
     */
    override fun createAnimator(bottom: Int, v: Int): ValueAnimator {
        val sum = bottom + v
        val target = if (sum > 0) {
            Math.max(sum - binding.panel.height, 0)
        } else {
            sum
        }
        val lp = binding.topBar.layoutParams as? ViewGroup.MarginLayoutParams
        val start = lp?.bottomMargin ?: 0
        val animator = ValueAnimator.ofInt(start, target)
        animator.addUpdateListener {
            onBottomMarginAnimated(it)
        }
        animator.setTarget(binding.topBar)
        return animator
    }

    /**
     * Runs only while the keyboard is open and a reply target is set. When the target's row is
     * laid out, the list scrolls by panelHeight - (2 × panel.height + dy), where dy is the gap
     * between the row's bottom and the list's bottom. For example, 900 - (856 + 100) = -56 scrolls
     * up 56px. If the row is not laid out, the list jumps straight to its position.
     */
    override fun updateOffset(insetHeight: Int, panelHeight: Int) {
        if (insetHeight > 0) {
            val replyComment = binding.inputLayout.getExtraData() as? CommentVo ?: return
            val adapter = binding.messageList.getAdapter() as? ListCommentAdapter ?: return
            val adapterItems = adapter.getItems()
            val totalSize = adapterItems.size
            var foundIndex = -1
            var i = 0
            while (i < totalSize) {
                val item = adapterItems[i] as? CommentVo
                if (item != null && item.id == replyComment.id) {
                    foundIndex = i
                    break
                }
                i += 1
            }
            if (foundIndex < 0) {
                return
            }
            val vh = binding.messageList.recyclerView.findViewHolderForAdapterPosition(foundIndex)
            if (vh != null) {
                val dy = binding.messageList.height - vh.itemView.bottom
                val v = panelHeight - (binding.panel.height * 2 + dy)
                binding.messageList.recyclerView.smoothScrollBy(0, v)
            } else {
                binding.messageList.recyclerView.scrollToPosition(foundIndex)
            }
        }
    }

    /**
     * First load: isLoadMore is false, so the adapter data is replaced.
     */
    override fun initData() {
        loadComments(false, false)
    }

    /**
     * The selected state shows selected_circle and any other state shows shape_circle; a drawable
     * that is missing is skipped. Taps on the surrounding container go back, while the top bar's
     * own listener keeps its taps from reaching the container. Load-more is disabled, so older
     * pages come only through the refresh listener, which calls loadComments(true, true). A tap on
     * the panel clears the reply target.
     */
    override fun initView() {
        requireActivity().window.setSoftInputMode(48)
        binding.topBar.setBackgroundColor(AppSession.theme.color(2))
        val stateListDrawable = StateListDrawable()
        val selectedCircle = AppSession.theme.drawable(R.drawable.selected_circle)
        if (selectedCircle != null)
            stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), selectedCircle)
        val circle = AppSession.theme.drawable(R.drawable.shape_circle)
        if (circle != null)
            stateListDrawable.addState(intArrayOf(), circle)
        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(
            1,
            binding.titleText
        )
        binding.leftButton.setImageDrawable(stateListDrawable)
        binding.leftButton.setOnClickListener {
            toggleExpandState()
            updateSheetDraggable()
        }
        binding.container.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.topBar.setOnClickListener(NoOpClickListener())
        binding.messageList.disableLoadMore()
        val commentAdapter = ListCommentAdapter(binding.messageList.recyclerView)
        commentAdapter.setCallback(this)
        binding.messageList.setAdapter(commentAdapter)
        binding.messageList.setLayoutManager(LinearLayoutManager(context))
        binding.messageList.setOnRefreshListener {
            loadComments(true, true)
        }
        binding.messageList.recyclerView.setOnScrollChangeListener(ScrollListener(this))
        binding.panel.setBackgroundColor(AppSession.theme.color(1))
        binding.panel.setOnClickListener {
            resetReplyState()
        }
        binding.inputLayout.setInputListener(this)
        binding.bottomBar.setShape(
            AppSession.theme.color(2),
            floatArrayOf(20.0f, 20.0f, 20.0f, 20.0f), false
        )
        binding.subtitleText.setTextColor(AppSession.theme.textColor(3))
        val sendIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_send_selector)
        sendIcon?.setTint(AppSession.theme.textColor(3))
        binding.rightButton.setImageDrawable(sendIcon)
    }

    /**
     * Only the image content type opens the picker. The size limit from config, or 1048576 when
     * none is set, is divided by 1024, so the default passes 1024. The timestamp task id is kept
     * so the pick can be cancelled or fetched again after recreation.
     */
    override fun updateLayout(type: Int, maxSelected: Int) {
        val messageType = ContentType.Image.value
        if (type != messageType) {
            return
        }
        val maxSize = AppSession.config?.sourceMaxSize ?: 1048576
        val taskId = System.currentTimeMillis().toString()
        pickMediaTaskId = taskId
        IMUIManager.mediaProvider?.pickImage(
            taskId,
            requireActivity(),
            maxSize / 1024,
            maxSelected,
            true,
            ImageSelectCallback(this)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ChatInputBinding.inflate(inflater, container)
        return binding.root
    }

    /**
     * The insets listener sits on the activity's decor view and calls into this binding, so it is
     * removed before the views go away.
     */
    override fun onDestroyView() {
        activity?.window?.decorView?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, null)
        }
        super.onDestroyView()
    }

    /**
     * Cancels any pending picker callback so it cannot call into a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        pickMediaTaskId?.let {
            IMUIManager.mediaProvider?.cancelCallBackByTaskId(it)
        }
    }

    override fun onResume() {
        super.onResume()
        binding.inputLayout.updateInputState()
    }

    /**
     * Saves the draft text, attached resources, reply target, placeholder and pick task id;
     * onViewCreated restores each of them.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList("commentResources", binding.inputLayout.getResourceList())
        outState.putString("content", binding.inputLayout.getInputText())
        outState.putParcelable("reply_comment", binding.inputLayout.getExtraData() as? CommentVo)
        outState.putString("reply_user_text", binding.inputLayout.getPlaceholder())
        outState.putString("pickMediaTaskId", pickMediaTaskId)
    }

    /**
     * Registers the insets listener and restores the saved draft. From API 33 the typed
     * getParcelable and getParcelableArrayList overloads are used. A saved pick task id lets
     * images picked while the activity was recreated still be attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rootView = requireActivity().window.decorView
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
            applyWindowInsets(v, insets)
        }
        savedInstanceState?.getString("content")?.let {
            binding.inputLayout.insertText(it)
        }
        savedInstanceState?.getString("reply_user_text")?.let {
            binding.inputLayout.setPlaceholder(it)
        }
        val replyComment = if (Build.VERSION.SDK_INT >= 33) {
            savedInstanceState?.getParcelable(
                "reply_comment", CommentVo::class.java
            )
        } else {
            savedInstanceState?.getParcelable<CommentVo?>("reply_comment")
        }
        replyComment?.let {
            binding.inputLayout.setExtraData(it)
        }
        val resources = if (Build.VERSION.SDK_INT >= 33) {
            savedInstanceState?.getParcelableArrayList(
                "commentResources", CommentResourceVo::class.java
            )
        } else {
            savedInstanceState?.getParcelableArrayList<CommentResourceVo?>("commentResources")
        }
        resources?.let {
            binding.inputLayout.addResources(it)
        }
        savedInstanceState?.getString("pickMediaTaskId")?.let {
            IMUIManager.mediaProvider?.fetchResultOnActivityRecreate(it)?.let { files ->
                attachImages(files)
            }
        }
        updateCommentCountTitle()
    }

    /**
     * A null or empty title falls back to the default user-comment string.
     */
    override fun setTitle(title: String?) {
        if (title == null || title.isEmpty()) {
            binding.subtitleText.text = getString(R.string.user_comment)
        } else {
            binding.subtitleText.text = title
        }
    }

    /**
     * Delegates to adapter.resort, which may move the updated comment.
     */
    override fun onCommentUpdated(comment: CommentVo) {
        val adapter = binding.messageList.getAdapter() as? ListCommentAdapter ?: return
        adapter.resort(comment)
    }
}
