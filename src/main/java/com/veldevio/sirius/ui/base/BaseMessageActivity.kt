/*
 * Base chat activity that adds message-specific actions on top of BaseRelationActivity: editing
 * text and AI text messages, playing gift effects, adding images or emoji to an emoji category,
 * and showing a full-screen Lottie overlay. onCreate subscribes three event-bus observers built
 * around this activity. Editing happens in two steps: editTextMessage stores pendingMessage and
 * opens an input sheet, and sendAiEdit later consumes and clears it. A played gift effect is
 * cached in giftEffect, and when SMEffectView reports the end through onFinish, its message is
 * marked played and saved. Network calls go through RxTransform.flowableToMain, and each
 * subscriber is registered with addSubscriber.
 */
package com.veldevio.sirius.ui.base

import io.reactivex.Flowable
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.AppSession
import app.EventType
import callback.FlatMapCallback
import app.chat.message.ChatMessageFragment
import app.chat.message.DispatchingObserver
import app.chat.message.EmojiExistsPredicate
import app.chat.message.EmojiReactionHandler
import app.chat.message.LiveDataObserver
import app.chat.message.LottieViewFactory
import app.dispatch2.DispatchingCallback
import dispatch.GiftMsgSaveTask
import app.hall.MessageObserver
import app.mapper.ListUtils2
import app.sheet.TextInputFragment
import app2.MessageType
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.veldevio.sirius.R
import com.veldevio.sirius.im.modules.msg.ai.text.AITextMsg
import com.veldevio.sirius.im.modules.msg.gift.GiftMsg
import com.veldevio.sirius.repository.api.aichat.vo.EditReq
import com.veldevio.sirius.repository.api.gift.vo.ShowGiftEffectVo
import com.veldevio.sirius.repository.api.imageEmoji.vo.EmojiVo
import com.veldevio.sirius.repository.api.imageEmoji.vo.PostEmojiReq
import com.veldevio.sirius.repository.api.imageEmoji.vo.PostEmojiRes
import com.veldevio.sirius.repository.database.entity.ImageEmoji
import com.veldevio.sirius.repository.database.entity.ImageEmojiCategory
import com.veldevio.sirius.ui.component.widget.gift.SMEffectView
import com.veldevio.sirius.ui.contact.BaseRelationActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.ui.manager.IMImageMsgBody

/**
 * 聊天基础父类Activity，包含特定消息类型的业务
 */
abstract class BaseMessageActivity : BaseRelationActivity(), SMEffectView.OnEffectFinishListener {

    companion object {

        // 默认Index
        const val DEFAULT_INDEX = 0

        /**
         * 显示礼物特效
         *
         * @param activity 操作实例
         * @param vo 特效实体
         */
        fun handleShowGiftEffect(activity: BaseMessageActivity, vo: ShowGiftEffectVo) {
            // Plays only when the activity's session id equals the notification's non-null session
            // id; if the intent has no session, session?.id is null and nothing plays.
            val session = activity.getSession()
            if (session?.id == vo.notification.sessionId && vo.notification.sessionId != null) {
                activity.getEffectView()?.also {
                    // Cached before playing so that onFinish, called by the effect view when the
                    // animation ends, knows which gift message to mark as played; a later effect
                    // replaces it.
                    activity.giftEffect = vo
                    SMEffectView.playEffect(it, vo.notification.gift.animateUrl)
                }
            }
        }

        @JvmStatic
        fun onEmojiPosted(emojiId: Long, res: PostEmojiRes): Flowable<PostEmojiRes> {
            // Saves the returned emoji locally, posts an update event, and then re-emits the same
            // response as a one-item Flowable.
            saveEmojiAndNotify(res.emoji, emojiId)
            return Flowable.just(res)
        }

        @JvmStatic
        fun onEmojiPostedRetry(emojiId: Long, res: PostEmojiRes): Flowable<PostEmojiRes> {
            // Runs exactly the same save and re-emit steps as onEmojiPosted.
            saveEmojiAndNotify(res.emoji, emojiId)
            return Flowable.just(res)
        }

        /**
         * 保存表情到本地数据库，并发送表情更新事件
         */
        private fun saveEmojiAndNotify(vo: EmojiVo, imageId: Long) {
            // The database write is skipped when emojiDatabase or its emojiListener is null, but
            // the ImageEmojiUpdated event below is posted in every case. It carries the id passed
            // in, not the saved emoji's id.
            AppSession.emojiDatabase?.also { db ->
                val wrapper = db.emojiListener
                wrapper?.update(ListUtils2.listOf(vo.toImageEmoji()))
            }
            XEventBus.post(EventType.ImageEmojiUpdated.value, imageId)
        }

        /**
         * 发送AI消息的编辑
         * @param activity 操作实例
         * @param text 编辑后的内容
         */
        fun sendAiEdit(activity: BaseMessageActivity, text: String) {
            // pendingMessage is set by editTextMessage; if it is null (no edit started, or already
            // sent), the call does nothing.
            val message = activity.pendingMessage
            if (message != null) {
                // Identifies the edited message by its session id, message id, sender id and type,
                // and carries the new text.
                val req = EditReq(
                    message.sessionId,
                    message.msgId,
                    message.fromUId,
                    message.type,
                    text,
                )
                activity.showLoadingDialog()
                // AiEditSubscriber calls onReturnToMain on both completion and error, which pairs
                // with the loading dialog shown above.
                val s = AiEditSubscriber(activity)
                AppSession.aiChatApi.edit(req)
                    .compose(RxTransform.flowableToMain())
                    .subscribe(s)
                activity.addSubscriber(s)
                // Cleared right after subscribing, so a repeated call sends nothing until
                // editTextMessage stores another message.
                activity.pendingMessage = null
            }
        }

        /**
         * 处理表情分类选择事件
         */
        @JvmStatic
        fun handleEmojiSelectEvent(activity: BaseMessageActivity, bundle: Bundle) {
            // On API 33 and above the typed getParcelable overload is used; older versions fall
            // back to the untyped one. The event is ignored unless the bundle holds both a message
            // and a category.
            var message: Message?
            var category: ImageEmojiCategory?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                message = bundle.getParcelable("message", Message::class.java)
                category = bundle.getParcelable("category", ImageEmojiCategory::class.java)
            } else {
                message = bundle.getParcelable("message")
                category = bundle.getParcelable("category")
            }
            if (message != null && category != null) {
                // Adds the message's image or emoji to the chosen category through forwardMessage.
                activity.forwardMessage(message, category.id)
            }
        }
    }

    // 待编辑的消息
    private var pendingMessage: Message? = null
    // 礼物消息缓存
    private var giftEffect: ShowGiftEffectVo? = null

    // 礼物动画播放容器
    private var effectView: SMEffectView? = null
    // 全屏Lottie动画视图
    private val lottie: LottieAnimationView by lazy(LottieViewFactory(this))

    /**
     * Reading this property triggers the lazy lottie delegate. It builds the view through
     * LottieViewFactory on first access and returns the same instance afterwards.
     */
    private val lottieView: LottieAnimationView
        get() = lottie

    /**
     * 空实现，子类可覆盖
     */
    open fun onReadyHook() {

    }

    /**
     * 单击回调，此处不处理
     */
    final override fun onTouchHideKeyboard(ev: MotionEvent?): Boolean {
        // Always returns false, and because the method is final no subclass can change that;
        // ChatGestureListener calls it on single taps and ignores the result.
        return false
    }

    fun getSession(): Session? {
        // Reads the Session parcelable passed under the "session" intent extra, using the typed
        // getter on API 33+ and the untyped one below that; returns null when the extra is
        // missing.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("session", Session::class.java)
        } else {
            intent.getParcelableExtra("session")
        }
    }

    // 子类覆盖实现该方法
    override fun getTitleText(): String? {
        // Repeats getSession's lookup and returns the session name, or null if no session was
        // passed.
        return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("session", Session::class.java)
        } else {
            intent.getParcelableExtra("session")
        })?.name
    }

    /**
     * 编辑文本消息
     */
    fun editTextMessage(message: Message?) {
        // Stored before the type check, so a null or non-editable message still overwrites any
        // earlier pending edit.
        pendingMessage = message
        // Plain text messages use their raw content as the sheet's placeholder; the sheet is not
        // opened when content is null.
        if (message != null && message.type == MsgType.Text.value) {
            val content = message.content
            if (content != null) {
                val title = getString(R.string.im_edit_title)
                val arguments = Bundle().apply {
                    putString("title", title)
                    putString("placeholder", content)
                    putInt("maxCount", 1000)
                }
                // Opens TextInputFragment in a sheet container 600 dp tall, tagged
                // TextEditFragment, with a 1000-character limit.
                SheetContainerFragment.Launcher.show(
                    this,
                    TextInputFragment::class.java, "TextEditFragment",
                    AppUtils.dp2px(600f),
                    arguments
                )
            }
        } else if (message != null && message.type == MessageType.AITextMsg.value) {
            // AI text messages store JSON in their content. The text field of the parsed AITextMsg
            // becomes the placeholder, and a null parse result, which Gson returns for empty
            // input, skips the sheet.
            message.content?.also { c ->
                (Gson().fromJson(c, AITextMsg::class.java) as AITextMsg?)?.also {
                    val title = getString(R.string.im_edit_title)
                    val arguments = Bundle().apply {
                        putString("title", title)
                        putString("placeholder", it.text)
                        putInt("maxCount", 1000)
                    }
                    SheetContainerFragment.Launcher.show(
                        this,
                        TextInputFragment::class.java, "TextEditFragment",
                        AppUtils.dp2px(600f),
                        arguments
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribes three observers built around this activity: EditText with index 2, and
        // ShowGiftEffect and EmojiCategorySelect with DEFAULT_INDEX.
        XEventBus.observe(this, EventType.EditText.value, MessageObserver(this, 2))
        XEventBus.observe(this, EventType.ShowGiftEffect.value, DispatchingObserver(this, DEFAULT_INDEX))
        XEventBus.observe(this, EventType.EmojiCategorySelect.value, LiveDataObserver(this, DEFAULT_INDEX))
    }

    final override fun onDestroy() {
        // The overlay is added straight to the WindowManager, so it is removed before
        // super.onDestroy; a window view left attached to a finished activity is reported as a
        // leaked window.
        setLottieOverlay(false)
        super.onDestroy()
        // getEffectView creates the view if none exists yet. Clearing finishListener stops a late
        // animation end from calling onFinish on this destroyed activity.
        getEffectView()?.finishListener = null
    }

    /**
     * 播放礼物动画完成回调
     */
    final override fun onFinish() {
        // The callback ends quietly if there is no cached effect, no message in it, or content
        // that GiftMsg.fromJson2 cannot turn into a gift; null content is passed as an empty
        // string.
        val e  = giftEffect ?: return
        val m = e.msg ?: return
        val json = m.content ?: ""
        val g = GiftMsg.fromJson2(json) ?: return
        // Marks the gift as played and writes the re-serialized JSON back into the message content
        // before saving, so the stored message carries the flag.
        g.played = true
        m.content = Gson().toJson(g)
        // The save is handed to GiftMsgSaveTask on a new plain thread, off the main thread.
        Thread(GiftMsgSaveTask(this, m)).start()
    }

    /**
     * 获取特效播放容器
     */
    fun getEffectView(): SMEffectView? {
        // Created once and cached. It gets this activity as its finish listener and is added
        // full-size over android.R.id.content, so it draws above the activity's own layout.
        if (effectView == null) {
            effectView = SMEffectView(this).apply {
                finishListener = this@BaseMessageActivity
            }
            findViewById<ViewGroup>(android.R.id.content)
                .addView(
                    effectView,
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
        }
        return effectView
    }

    /**
     * 根据类名获取聊天Fragment
     */
    fun getGiftFragment(): ChatMessageFragment? {
        // Uses the class name as the tag, the same tag showLocationFragment uses, and returns null
        // when no fragment has that tag or the fragment is of another type.
        val tag = ChatMessageFragment::class.java.name
        return supportFragmentManager.findFragmentByTag(tag) as? ChatMessageFragment
    }

    // 将聊天Fragment加载到指定容器
    fun showLocationFragment(resId: Int) {
        val session = getSession()
        val tag = ChatMessageFragment::class.java.name
        // An existing ChatMessageFragment under the tag is reused; otherwise a new one is made. In
        // both cases its arguments are replaced with the current session and, if present, the
        // locationMsg extra, and it replaces whatever is in resId.
        var fragment: Fragment? = supportFragmentManager.findFragmentByTag(tag)
        if (fragment !is ChatMessageFragment) {
            fragment = ChatMessageFragment()
        }
        val arguments = Bundle().apply {
            putParcelable("session", session)
            val locationMsg = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("locationMsg", Message::class.java)
            } else {
                intent.getParcelableExtra("locationMsg")
            }
            locationMsg?.also {
                putParcelable("locationMsg", it)
            }
        }
        fragment.arguments = arguments
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(resId, fragment, tag)
        transaction.commit()
    }

    /**
     * 创建或移除全屏Lottie遮罩
     * true:创建，false:销毁
     */
    fun setLottieOverlay(show: Boolean) {
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (show) {
            // An attached view must be removed first, because WindowManager.addView rejects a view
            // that already has a parent; this lets repeated show calls restart the overlay.
            if (lottieView.parent != null) {
                windowManager.removeView(lottieView)
            }
            //全屏半透明显示
            val params = WindowManager.LayoutParams(
                AppUtils.instance().screenWidth, AppUtils.instance().screenHeight,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
            )
            // Sized to the full screen from AppUtils, with the application window type and
            // translucent pixels, and not focusable, so it never takes key focus.
            windowManager.addView(lottieView, params)
            lottieView.playAnimation()
        } else {
            // Hiding checks the parent first, so calling with false when nothing is shown does
            // nothing.
            if (lottieView.parent != null) {
                windowManager.removeView(lottieView)
            }
        }
    }

    /**
     * 将消息中的图片或表情添加到表情分类
     * @param message 源消息
     * @param categoryId 分类ID
     */
    fun forwardMessage(message: Message, categoryId: Long) {
        try {
            // Only image and emoji messages are handled; other types fall through. Any exception,
            // including malformed JSON, is caught and printed, so a failure ends silently.
            if (message.type == MsgType.Image.value) {
                val bean = Gson().fromJson(message.content ?: "", IMImageMsgBody::class.java)
                // thumbnailUrl is parsed as a number. A value like "12345" posts image 12345 to
                // the category, while any non-numeric value skips the post.
                val sourceId = bean?.thumbnailUrl?.toLongOrNull()
                if (sourceId != null) {
                    postEmoji(sourceId, categoryId)
                }
            } else if (message.type == MsgType.Emoji.value) {
                val bean = Gson().fromJson(message.content ?: "", ImageEmoji::class.java)
                // The emoji id goes through a flatMap built from EmojiExistsPredicate(categoryId,
                // emoji) that yields a Boolean, which EmojiSaveSubscriber receives on the main
                // thread.
                val emoji = bean?.id
                if (emoji != null) {
                    val subscriber = EmojiSaveSubscriber(this, emoji, categoryId)
                    Flowable.just(emoji)
                        .flatMap(DispatchingCallback(EmojiExistsPredicate(categoryId, emoji), 1) as io.reactivex.functions.Function<Long, Flowable<Boolean>>)
                        .compose(RxTransform.flowableToMain())
                        .subscribe(subscriber)
                    addSubscriber(subscriber)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun postEmoji(imageId: Long, categoryId: Long) {
        // The loading dialog is paired with onReturnToMain in both onNext and onError of the
        // subscriber below.
        showLoadingDialog()
        // The request carries the category id, a null middle field and the image id.
        val req = PostEmojiReq(categoryId, null, imageId)
        val s = object : BaseSubscriber<PostEmojiRes>() {
            override fun onError(_throwable: Throwable?) {
                super.onError(_throwable)
                onReturnToMain()
                if (_throwable != null) {
                    showErrorMessage(_throwable)
                }
            }

            override fun onNext(res: PostEmojiRes) {
                onReturnToMain()
                showToastText(IMCoreManager.app.getString(R.string.emoji_post_ok))
            }
        }
        val callback = EmojiReactionHandler(this, categoryId)
        // The post response passes through FlatMapCallback wrapping EmojiReactionHandler before it
        // reaches the subscriber.
        AppSession.emojiApi.post(req)
            .flatMap(FlatMapCallback(callback))
            .compose(RxTransform.flowableToMain())
            .subscribe(s)
        addSubscriber(s)
    }
}
