/*
 * Shows one moment followed by its paged comments in a single list, with a bottom input for
 * posting comments or replies with uploaded images, and header and footer actions for editing,
 * contacting, liking and commenting. The moment comes from the fragment arguments under
 * "momentVo". initData puts it at adapter position 0, and loadComments then fetches pages from
 * AppSession.momentApi, which onCommentsLoaded uses to rebuild or extend the list. Scrolling
 * drives inline video: an idle scroll picks the row under the list's midpoint and selectCommentAt
 * plays that row's unlocked video, while any scroll stops playback once the playing row leaves
 * view. Keyboard changes animate the input's bottom margin and scroll a reply target into view,
 * and the draft, reply target, attachments and pending picker task are kept through
 * onSaveInstanceState and restored in onViewCreated.
 */
package app.moment

import io.reactivex.Flowable
import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.ContentType
import app.EventType
import app.callback.AnimatorHost
import app.push.ImageLoader
import app.menu.view.SwitchItem
import app.moment2.CommentAdapter
import app.services.ThumbnailTask
import app.ui.binding.ChatScreenBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.comment.CommentResourceVo
import com.veldevio.sirius.repository.api.comment.CommentVo
import com.veldevio.sirius.repository.api.moment.vo.MomentExpandCommentVo
import com.veldevio.sirius.repository.api.moment.vo.MomentVo
import com.veldevio.sirius.repository.api.moment.vo.PostMomentCommentReq
import com.veldevio.sirius.repository.api.moment.vo.QueryMomentCommentsRes
import com.veldevio.sirius.ui.moment.MomentBaseFragment
import com.veldevio.sirius.ui.user.UserInfoPreviewActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.ui.manager.IMFile
import com.zenravan.im.android.ui.manager.IMUIManager
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.max

class MomentDetailFragment : MomentBaseFragment(), AnimatorHost {
    /**
     * Id of the outstanding image-picker request, built from the current time in updateLayout. It
     * is saved in the instance state so a recreated fragment can fetch the picker's result, and
     * onDestroy cancels its callback.
     */
    private var pickMediaTaskId: String? = null
    /**
     * Read from the arguments on every access rather than cached, so a moment written back with
     * putParcelable, as loadComments does, is what later reads see.
     */
    private val moment: MomentVo?
        get() {
            // From API 33 the typed getParcelable overload is used; older releases fall back to
            // the untyped call.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getParcelable(
                "momentVo",
                MomentVo::class.java
            ) else arguments?.getParcelable("momentVo")
        }

    /**
     * Assigned in onCreateView, so any lifecycle method that runs before it and touches the
     * binding throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ChatScreenBinding

    /** The row whose video plays inline; the base fragment's pendingIndex. */
    private var playingPosition: Int?
        get() = pendingIndex
        set(value) {
            // The base fragment keeps the playing row in pendingIndex, so both classes read and
            // change the same value.
            pendingIndex = value
        }

    override fun initView() {
        super.initView()
        // With ADJUST_NOTHING the window does not resize for the keyboard; createAnimator and
        // updateOffset move the input and the list instead.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )
        ImageLoader.load(R.drawable.ic_cross, binding.includedBinding.backImage)
        binding.includedBinding.backImage.setOnClickListener(CloseClickListener(this))
        // The header's user row, action icon and click handlers are set only when the moment has a
        // creator. The creator's id decides whether the icon edits the moment (own moment) or
        // opens the creator's contact.
        moment?.creator?.let { user ->
            binding.includedBinding.userLayout.bindUser(user)
            binding.includedBinding.userLayout.setOnClickListener {
                // The moment is read again at click time, not captured, so the latest arguments
                // are used.
                moment?.creator?.let { creator ->
                    UserInfoPreviewActivity.Starter.start(requireActivity(), creator, false)
                }
            }
            if (user.id == IMCoreManager.uId) {
                ImageLoader.load(R.drawable.icon_edit, binding.includedBinding.moreImage)
            } else {
                ImageLoader.load(R.drawable.ic_msg, binding.includedBinding.moreImage)
            }
            binding.includedBinding.moreImage.setOnClickListener {
                if (user.id == IMCoreManager.uId) {
                    moment?.let { showConfirmDialog(it) }
                } else {
                    moment?.let { queryCreatorContact(it) }
                }
            }
        }

        // A single CommentAdapter holds the moment row and every comment row, and it reports
        // moment and comment events back to this fragment.
        CommentAdapter(binding.messageList.recyclerView).also { adapter ->
            adapter.setMomentCallback(this)
            adapter.setCommentCallback(this)
            binding.messageList.setAdapter(adapter)
        }
        binding.messageList.setLayoutManager(LinearLayoutManager(context))
        // The pull gesture calls loadComments with append set, which pages from the oldest
        // top-level comment already shown.
        binding.messageList.setOnRefreshListener { loadComments(true, true) }
        binding.messageList.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Inline playback is chosen only once scrolling settles, so flinging past video
                // rows does not start players.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateCurrentPosition()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Runs on every scroll step and stops the video as soon as the playing row is
                // scrolled off screen.
                checkReplyTargetVisible()
            }
        })

        binding.contentLayout.setBackgroundColor(AppSession.theme.backgroundColor(1))
        // Tapping the area around the input clears the reply target, so the next send is a
        // top-level comment.
        binding.contentLayout.setOnClickListener {
            binding.bottomInput.setReplyTarget(null, null)
        }
        binding.bottomInput.setInputListener(this)

        binding.footerLayout.setShape(AppSession.theme.backgroundColor(2), floatArrayOf(20f, 20f, 20f, 20f), false)
        binding.statusText.setTextColor(AppSession.theme.textColor(3))
        val ico = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back)?.apply {
            setTint(AppSession.theme.textColor(3))
        }
        binding.backButton.setImageDrawable(ico)
        binding.secondAction.setTextColor(AppSession.theme.textColor(1))
        binding.firstAction.setTextColor(AppSession.theme.textColor(1))
        binding.firstAction.setOnClickListener {
            moment?.let { onLikeClicked(it, binding.firstAction.iconView) }
        }
        binding.secondAction.setOnClickListener {
            moment?.let { openMomentDetailDirect(it) }
        }
        binding.firstAction.applyStyle()
        binding.secondAction.applyStyle()
        updateCounters()
        // Pads the header by the system bars' bottom inset, clamped to at least zero, so it sits
        // above the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.headerLayout) { _, insets ->
            val bottom = max(0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            binding.headerLayout.setPadding(0, 0, 0, bottom)
            insets
        }
    }

    /**
     * Refreshes both footer counters from the current moment and does nothing when the arguments
     * hold none. A liked value above zero shows the unlike drawable.
     */
    private fun updateCounters() {
        val vo = this.moment ?: return
        binding.secondAction.setIconText(
            AppSession.theme.drawable(R.drawable.icon_comment),
            vo.commentCountDesc()
        )
        val ico = if (vo.liked > 0) {
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_unlike)
        } else AppSession.theme.drawable(R.drawable.ic_like)
        binding.firstAction.setIconText(ico, vo.likedCountDesc())
    }

    override fun onCommentSelected(comment: CommentVo) {
        // removeReplies returns how many rows it took out of the list. When it is above zero, that
        // count is subtracted from the moment's comment total and from the root comment's total,
        // and the selected comment is dropped from the root's childComments.
        val adapter = binding.messageList.getAdapter() as? CommentAdapter ?: return
        val count = adapter.removeReplies(comment)
        if (count > 0) {
            this.moment?.apply {
                commentCount -= count
                // Other screens listening for MomentUpdated receive the moment with the reduced
                // count.
                XEventBus.post(EventType.MomentUpdated.value, this)
            }
            (adapter.items.find {
                (it as? CommentVo)?.id == comment.rootCommentId
            } as? CommentVo)?.apply {
                this.commentCount -= count
            }?.childComments?.removeAll {
                it.id == comment.id
            }
        }
    }

    override fun appendChildComments(comment: MomentExpandCommentVo, comments: List<CommentVo>) {
        val items: MutableList<CommentVo> = mutableListOf()
        // Skips fetched replies whose id is already among the comment's childComments. For
        // example, if ids 4 and 5 are already held, a fetch of 4, 5 and 6 adds only 6. With no
        // childComments list, every fetched reply is kept.
        comment.comment.childComments?.let { list ->
            comments.forEach { v1 ->
                if (list.find { v2 -> v2.id == v1.id } == null) {
                    items.add(v1)
                }
            }
        } ?: items.addAll(comments)
        // The base class and the adapter receive the same filtered list, so neither gets a reply
        // twice.
        super.appendChildComments(comment, items)
        val adapter = binding.messageList.getAdapter() as? CommentAdapter ?: return
        adapter.insertChildComments(comment.comment, items)
    }

    override fun initData() {
        this.moment?.let { m ->
            (binding.messageList.getAdapter() as? CommentAdapter)?.setData(mutableListOf(m))
        }
        loadComments(false, false)
    }

    override fun onLocationReady() {
        val adapter = binding.messageList.getAdapter() as? CommentAdapter
        // Scrolls back to the moment row, and only when the list has items.
        if (adapter == null || adapter.items.isEmpty()) return
        binding.messageList.recyclerView.smoothScrollToPosition(0)
    }

    /*
     * 回复评论
     */
    override fun onReplyComment(moment: MomentVo, comment: CommentVo) {
        val replyText = getString(R.string.reply)
        binding.bottomInput.setReplyTarget(
            comment,
            String.format(Locale.getDefault(), "%s %s", replyText, comment.creator?.nickname ?: "")
        )
    }

    override fun onCommentPosted(momentVo: MomentVo, parentComment: CommentVo?, newComment: CommentVo) {
        // The base class handles the post first. The input is then cleared and the keyboard hidden
        // before the new comment is inserted into the list.
        super.onCommentPosted(momentVo, parentComment, newComment)
        binding.bottomInput.clearInput()
        binding.bottomInput.hideKeyboard()
        (binding.messageList.getAdapter() as? CommentAdapter)?.insertComment(newComment)
    }

    override fun getCurrentMoment(): MomentVo? {
        // Returns null when nothing plays inline or when the playing row is not a MomentVo.
        val cPos = this.playingPosition ?: return null
        val adapter = binding.messageList.getAdapter() as? CommentAdapter ?: return null
        return adapter.items[cPos] as? MomentVo
    }

    override fun onMomentOpened(moment: MomentVo) {
        val adapter = binding.messageList.getAdapter() as? CommentAdapter ?: return
        adapter.updateMoment(moment)
        updateCounters()
    }

    override fun onMomentChanged(moment: MomentVo) {
        // Any change to the moment closes the whole host activity rather than refreshing this
        // screen.
        requireActivity().finish()
    }

    override fun onPinSucceeded(vo: CommentVo) {
        val adapter = binding.messageList.getAdapter() as? CommentAdapter ?: return
        adapter.refreshComments(vo)
    }

    override fun onCommentDeleted(comment: CommentVo) {
        val adapter = binding.messageList.getAdapter() as? CommentAdapter ?: return
        adapter.updateComment(comment)
    }

    override fun loadChildComments(comment: MomentExpandCommentVo) {
        (binding.messageList.getAdapter() as? CommentAdapter)?.let {
            // The expand row is marked loading and redrawn before the base class starts the
            // request, so it shows progress while the replies are fetched.
            comment.loading = true
            it.refreshExpandComment(comment)
            super.loadChildComments(comment)
        }
    }

    override fun onChildCommentsError(comment: MomentExpandCommentVo, e: Throwable?) {
        e?.let { showError(it) }
        val adapter = binding.messageList.getAdapter() as? CommentAdapter ?: return
        // The adapter's insertChildComments gets an empty list for the expand row that failed,
        // after the error is shown.
        adapter.insertChildComments(comment.comment, emptyList())
    }

    override fun sendComment() {
        val vo = this.moment ?: return
        val content = binding.bottomInput.getInputText()
        val replyComment = binding.bottomInput.getExtraData() as? CommentVo
        val resources = binding.bottomInput.getResourceList()
        // Attachments whose thumbnail or content is not yet an http URL are still local. Sending
        // stops with a wait message until every one of them is uploaded.
        for (resource in resources) {
            // every picked image must already be uploaded
            if (!resource.thumbnail.startsWith("http") || !resource.content.startsWith("http")) {
                showMessageRes(R.string.media_uploading_wait)
                return
            }
        }
        val momentResources = resources.map { it.toMomentResource() }
        // An empty text with no attachments sends nothing.
        if (content.isEmpty() && momentResources.isEmpty()) return
        val subscriber = object : BaseSubscriber<CommentVo>() {
            override fun onNext(t: CommentVo?) {
                t?.let { onCommentPosted(vo, replyComment, it) }
            }
        }
        val textType = ContentType.Text.value
        // A comment with one or more images is posted as Image even when it also has text.
        // Otherwise it is posted as Text.
        val type = if (momentResources.size > 0) ContentType.Image.value else textType
        // The reply target's id and rootCommentId are null for a top-level comment, which marks it
        // as having no parent.
        val req = PostMomentCommentReq(
            vo.id, content, type,
            replyComment?.id, replyComment?.rootCommentId, momentResources
        )
        AppSession.momentApi.postComment(req)
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        // The subscriber is registered with the base fragment, which presumably releases it with
        // the fragment.
        addSubscriber(subscriber)
    }

    /**
     * bk is not read in this method. append set means a pull to page older comments; unset means
     * reload from the first page and replace the list.
     */
    fun loadComments(
        bk: Boolean, append: Boolean
    ) {
        val vo = this.moment ?: return
        // A negative moment id means there is no server-side moment, so no request is sent.
        if (vo.id < 0) return
        val adapter = binding.messageList.getAdapter() as? CommentAdapter ?: return
        // Walks the items backwards to the last top-level comment (parentId 0) and uses its
        // createTime as the cursor. With no such comment, or on a fresh load, the fixed ceiling
        // 9_999_999_999_999L is sent instead.
        val lastTime = if (append) {
            adapter.items.run { this.listIterator(this.size) }.run {
                while (this.hasPrevious()) {
                    val last = this.previous()
                    if (last is CommentVo) {
                        if (last.parentId == 0L) {
                            return@run last.createTime
                        }
                    }
                }
                return@run null
            } ?: 9_999_999_999_999L
        } else 9_999_999_999_999L

        object : BaseSubscriber<QueryMomentCommentsRes>() {
            override fun onError(e: Throwable?) {
                super.onError(e)
                e?.also {
                    handleLoadError(it, append)
                }
            }

            override fun onNext(res: QueryMomentCommentsRes?) {
                res?.also {
                    moment?.apply {
                        // The server's total replaces the local comment count, and the moment is
                        // written back to the arguments so the moment getter and updateCounters
                        // see it.
                        this.commentCount = res.total
                        arguments?.putParcelable("momentVo", this)
                    }
                    onCommentsLoaded(res.comments, append)
                }
            }
        }.also {
            AppSession.momentApi.queryComments(vo.id, maxResults, lastTime)
                .compose(RxTransform.flowableToMain())
                .subscribe(it)
            addSubscriber(it)
        }
    }

    private fun handleLoadError(e: Throwable, append: Boolean) {
        // Only an append load stops the pull-refresh indicator here.
        if (append) {
            binding.messageList.finishRefresh(true)
        }
        showError(e)
    }

    private fun onCommentsLoaded(
        res: List<CommentVo>,
        append: Boolean
    ) {
        // A page shorter than maxResults means there is nothing more to fetch. For example, with
        // maxResults at 20, a page of 15 sets noMore.
        val noMore: Boolean = res.size < this.maxResults
        // Appends finish the refresh indicator and first-page loads finish the load-more
        // indicator, each with noMore.
        if (append) {
            this.binding.messageList.finishRefresh(noMore)
        } else {
            this.binding.messageList.finishLoadMore(noMore)
        }
        val adapter = this.binding.messageList.getAdapter() as? CommentAdapter ?: return
        if (append) {
            adapter.addData(res)
            return
        }
        // A first-page load rebuilds the whole list, with the moment always at index 0 ahead of
        // the comments.
        val items = mutableListOf<Any>()
        this.moment?.apply {
            items.add(this)
        }
        items.addAll(res)
        adapter.setData(items)
    }

    override fun openMomentDetailDirect(moment: MomentVo) {
        // Opening the moment here only clears the reply target, which turns the input back to a
        // top-level comment.
        binding.bottomInput.setReplyTarget(null, null)
    }

    override fun updateOffset(keyboardHeight: Int, softHeight: Int) {
        // Runs only while the keyboard is up and a reply target is set. It scrolls so that the
        // target comment's row sits above the input.
        if (keyboardHeight > 0) {
            val replyTo =
                binding.bottomInput.getExtraData() as? CommentVo

            if (replyTo == null) {
                return
            }
            val adapter = (binding.messageList.getAdapter() as? CommentAdapter)
            adapter?.let {
                val index = adapter.items.indexOfFirst {
                    (it as? CommentVo)?.id == replyTo.id
                }
                if (index < 0) return
                val viewHolder = binding.messageList.recyclerView.findViewHolderForAdapterPosition(index)
                if (viewHolder != null) {
                    // remains is the space between the row's bottom and the list's bottom. For
                    // example, list height 1000, row bottom 800, input height 100 and softHeight
                    // 600 give 600 - (200 + 200) = 200 px of upward scroll.
                    val remains = binding.messageList.height - viewHolder.itemView.bottom
                    val offset = softHeight - (binding.contentLayout.height * 2 + remains)

                    binding.messageList.recyclerView
                        .smoothScrollBy(0, offset)
                } else binding.messageList.recyclerView.scrollToPosition(index)
            }
        }
    }

    override fun createAnimator(keyboardHeight: Int, softHeight: Int): ValueAnimator {
        // The input's bottom margin moves to the combined keyboard height less the input's own
        // height, clamped at 0. Keyboard 700, soft 0 and input height 120 give 580. When the sum
        // is 0 or less, the margin is that sum.
        val height = keyboardHeight + softHeight
        val margin = if (height > 0) max(
            height - binding.contentLayout.height, 0
        ) else height

        // The animation starts from the current bottom margin, or from 0 when the layout params
        // are not MarginLayoutParams.
        return ValueAnimator.ofInt(
            binding.contentLayout.layoutParams?.let { p ->
                p as? ViewGroup.MarginLayoutParams
            }?.bottomMargin ?: 0, margin
        ).also {
            it.addUpdateListener(::updateBottomMargin)
            it.setTarget(binding.contentLayout)
        }
    }

    private fun updateBottomMargin(animation: ValueAnimator) {
        val margin = animation.animatedValue as Int
        val layoutParams = binding.contentLayout.layoutParams?.let { p ->
            p as? ViewGroup.MarginLayoutParams
        }
        layoutParams?.bottomMargin = margin
        // Assigning the layout params back makes the view lay out again with the new margin on
        // each frame.
        binding.contentLayout.layoutParams = layoutParams
    }

    /*
     * 处理用户输入媒体信息
     */
    override fun updateLayout(type: Int, action: Int) {
        when (type) {
            ContentType.Image.value -> {
                // A new task id per pick, saved across recreation, lets onViewCreated fetch the
                // result and lets onDestroy cancel the callback.
                pickMediaTaskId = System.currentTimeMillis().toString()
                // Only the Image type opens the picker. Other types do nothing.
                IMUIManager.mediaProvider?.pickImage(
                    pickMediaTaskId as String,
                    requireActivity(),
                    300,
                    action,
                    true,
                    ResultCallback(this)
                )
            }
        }
    }

    private fun uploadImages(storages: List<IMFile>) {
        val mediaList = mutableListOf<IMFile>()
        storages.forEach {
            // Keeps only files whose MIME type starts with "image", ignoring case. Files with a
            // null type are dropped.
            if (it.mimeType?.startsWith("image", true) != true) return@forEach
            mediaList.add(it)
        }
        if (mediaList.isEmpty()) return
        // The loading indicator is dismissed on either the result or the error.
        showLoading()
        val subscription = object : BaseSubscriber<List<CommentResourceVo>>() {
            override fun onNext(t: List<CommentResourceVo>?) {
                dismissLoading()
                t?.let { binding.bottomInput.addResources(it) }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                dismissLoading()
                e?.let { showError(it) }
            }
        }

        Flowable.just(mediaList)
            .flatMap { media -> ThumbnailTask(this, Ref.IntRef().apply { element = binding.bottomInput.getResourceList().size }, 1).invoke(media) as Flowable<List<CommentResourceVo>> }
            .compose(RxTransform.flowableToMain())
            .subscribe(subscription)
        addSubscriber(subscription)
    }

    override fun previewMedia(moment: MomentVo, view: View) {
        when (moment.contentType) {
            // A video moment is played inline in its list row instead of opening the base preview.
            // selectCommentAt also stops it if that row is already playing.
            ContentType.Video.value -> {
                val adapter = binding.messageList.getAdapter() as? CommentAdapter ?: return
                val pos = adapter.items.indexOfFirst {
                    (it as? MomentVo)?.id == moment.id
                }
                selectCommentAt(pos)
            }

            else -> {
                super.previewMedia(moment, view)
            }
        }
    }

    override fun findCommentById(parentId: Long): CommentVo? {
        // Searches only the rows currently in the adapter, so a comment not yet loaded gives null.
        return (binding.messageList.getAdapter() as? CommentAdapter)?.items?.find {
            (it as? CommentVo)?.id == parentId
        } as? CommentVo
    }

    override fun onResume() {
        super.onResume()
        binding.bottomInput.updateInputState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the draft text, the placeholder, the reply target and the attachments from the
        // keys written in onSaveInstanceState.
        savedInstanceState?.getString("content")?.let {
            binding.bottomInput.insertText(it)
        }
        savedInstanceState?.getString("reply_user_text")?.let {
            binding.bottomInput.setPlaceholder(it)
        }
        val parent: CommentVo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState?.getParcelable(
                "reply_comment",
                CommentVo::class.java
            )
        } else savedInstanceState?.getParcelable("reply_comment")
        if (parent != null) binding.bottomInput.setExtraData(parent)
        val media: MutableList<CommentResourceVo>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState?.getParcelableArrayList(
                "mediaResources",
                CommentResourceVo::class.java
            )
        } else savedInstanceState?.getParcelableArrayList("mediaResources")
        if (media != null) binding.bottomInput.addResources(media)
        // If a pick was pending when the activity was recreated, its result is fetched from the
        // media provider and uploaded here, because the callback registered before recreation
        // belongs to the old fragment.
        savedInstanceState?.getString("pickMediaTaskId")?.let { taskId ->
            IMUIManager.mediaProvider?.fetchResultOnActivityRecreate(taskId)?.let { files ->
                uploadImages(files)
            }
        }
    }

    private fun checkReplyTargetVisible() {
        (binding.messageList.recyclerView.layoutManager as? LinearLayoutManager)?.let {
            // Only acts while a video plays, and stops it once its row is outside the visible
            // range.
            if (playingPosition == null) return@let
            val first = it.findFirstVisibleItemPosition()
            val last = it.findLastVisibleItemPosition()
            if (playingPosition!! in first..last) return
            videoPlayer.stop()
            playingPosition = null
        }
    }

    private fun updateCurrentPosition() {
        val recycler = binding.messageList.recyclerView
        // 1. 计算 RecyclerView 的可视中点
        val centerY = recycler.y + (recycler.height / 2)

        // 2. 获取 LayoutManager
        val layoutManager = recycler.layoutManager as? LinearLayoutManager ?: return

        // 3. 找到可视区域内的第一个和最后一个 View 的索引
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        val completeVisible = layoutManager.findLastCompletelyVisibleItemPosition()
        // When no visible child strictly spans the centre, the last fully visible row is chosen.
        var currentPosition = completeVisible
        // 4. 遍历找到哪个 View 包含了屏幕中点
        for (i in firstVisible..lastVisible) {
            val view = layoutManager.findViewByPosition(i) ?: continue
            // 检查中点是否在 View 的垂直范围内
            if (view.y < centerY && centerY < view.y + view.height) {
                currentPosition = i
                break
            }
        }
        selectCommentAt(currentPosition)
    }

    private fun selectCommentAt(currentPosition: Int) {
        // Selecting the playing row again leaves it playing. Any other selection stops the current
        // video first, even if the new row has no video.
        playingPosition?.let {
            if (it == currentPosition) return
            videoPlayer.stop()
            playingPosition = null
        }
        val recycler = this.binding.messageList.recyclerView
        ((binding.messageList.getAdapter() as? CommentAdapter)?.getItem(currentPosition) as? MomentVo)?.let {
            // Plays only when the moment's first resource is a video and hadUnlock() is true, and
            // its holder is a SwitchItem. Only then is playingPosition set.
            it.resourceList?.firstOrNull()?.takeIf { resource ->
                resource.contentType == ContentType.Video.value
                        && it.hadUnlock()
            }?.also { resourceVo ->
                (recycler.findViewHolderForLayoutPosition(currentPosition) as? SwitchItem)?.let { holder ->
                    videoPlayer.attachTo(holder.cardView)
                    videoPlayer.playUrl(resourceVo.content)
                    playingPosition = currentPosition
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the callback registered with the media provider under this task id.
        pickMediaTaskId?.also {
            IMUIManager.mediaProvider?.cancelCallBackByTaskId(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChatScreenBinding.inflate(inflater, container)
        return binding.root
    }

    override fun setTitle(title: String?) {
        // A null or empty title falls back to the t271 string.
        binding.statusText.text = if (title.isNullOrEmpty()) getString(R.string.t271) else title
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys are the ones onViewCreated reads back, so renaming one side breaks restoring
        // the draft.
        outState.putParcelableArrayList(
            "mediaResources",
            binding.bottomInput.getResourceList()
        )
        outState.putString("content", binding.bottomInput.getInputText())
        // The reply target is stored as null when it is not a CommentVo.
        outState.putParcelable("reply_comment", binding.bottomInput.getExtraData() as? CommentVo)
        outState.putString("reply_user_text", binding.bottomInput.getPlaceholder())
        // A null id is saved when no pick was started, and onViewCreated then skips the fetch.
        outState.putString("pickMediaTaskId", pickMediaTaskId)
    }

    companion object {
        /** Reloads the comment list from its first page. */
        @JvmStatic
        fun reloadMoment(fragment: MomentDetailFragment) {
            fragment.loadComments(false, false)
        }

        /** The footer's like counter: like or unlike the moment, animating over its icon. */
        @JvmStatic
        fun onLikeClicked(fragment: MomentDetailFragment) {
            fragment.moment?.let { fragment.onLikeClicked(it, fragment.binding.firstAction.iconView) }
        }

        /** The footer's comment counter: a new top-level comment (the reply target is cleared). */
        @JvmStatic
        fun onCommentClick(fragment: MomentDetailFragment) {
            fragment.moment?.let { fragment.openMomentDetailDirect(it) }
        }

        /** The header's action button: edit one's own moment, or open its creator's contact. */
        @JvmStatic
        fun onMoreClick(fragment: MomentDetailFragment) {
            val moment = fragment.moment ?: return
            if (moment.creator?.id == IMCoreManager.uId) {
                fragment.showConfirmDialog(moment)
            } else {
                fragment.queryCreatorContact(moment)
            }
        }

        /** The picker's result (ResultCallback): the picked images are uploaded and attached. */
        @JvmStatic
        fun uploadSelectedImages(fragment: MomentDetailFragment, files: List<IMFile>) {
            fragment.uploadImages(files)
        }

        /** Uploaded comment images (ContactListSubscriber kind 1) join the input's attachments. */
        @JvmStatic
        fun setMediaResources(fragment: MomentDetailFragment, list: List<CommentResourceVo>) {
            fragment.binding.bottomInput.addResources(list)
        }

        /**
         * Static entry point that runs the idle-scroll selection of the inline video row.
         */
        @JvmStatic
        fun updateCurrentPosition(fragment: MomentDetailFragment) {
            fragment.updateCurrentPosition()
        }

        /**
         * Static entry point that stops the video once its row has scrolled out of view.
         */
        @JvmStatic
        fun checkReplyTargetVisible(fragment: MomentDetailFragment) {
            fragment.checkReplyTargetVisible()
        }
    }

    /** The header's action: edits the user's own moment (confirm dialog), else opens the creator contact. */
    fun onMoreClick() {
        // Compares the current creator's id at call time, where the initView listener uses the
        // creator captured when the view was set up.
        val vo = moment ?: return
        if (vo.creator?.id == IMCoreManager.uId) showConfirmDialog(vo) else queryCreatorContact(vo)
    }
}
