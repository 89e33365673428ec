/*
 * Renders an AI text message row in the chat list. Bracketed parts of the text are grayed, shrunk
 * and italicized, and a marker is appended for edited messages. A voice control shows duration,
 * progress and an idle, loading or playing icon set. Tapping the control either stops playback or,
 * by requestStatus, waits, downloads an existing voice, or requests generation. A cache entry
 * under cacheKey remembers which message id should auto-play, so a rebound row resumes the
 * download. Download results come through voiceListener and playback goes through AudioPlayer. All
 * icon changes pass through applyState, which tracks playState.
 */
package com.veldevio.sirius.im.modules.msg.ai.text

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.StateListDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.gson.Gson
import com.veldevio.sirius.ui.utils.TextStyles
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.AppSession
import media.player.AudioPlayer
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.aimedia.vo.GenChatVoiceReq
import com.veldevio.sirius.repository.api.aimedia.vo.VoiceBody
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.MsgOperateStatus
import com.zenravan.im.android.core.SessionType
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.internal.IMMsgVHOperator
import com.zenravan.im.android.ui.utils.withAlpha
import app.ui.binding.ProgressCardBinding
import io.reactivex.disposables.CompositeDisposable
import app.download.DownloadCache
import app.download.LogCallback
import app.push.ImageLoader
import app.text2.KeywordRegex
import java.util.Locale

class AITextMsgView : LinearLayout, IMsgBodyView {

    /**
     * Non-greedy, so "(a) b (c)" gives two matches rather than one. Both ASCII and full-width
     * parentheses are matched.
     */
    private val bracketPattern = KeywordRegex("(\\(.*?\\))|(（.*?）)")
    /**
     * Used in dp, because AbsoluteSizeSpan is built with dip set to true, for the bracketed
     * segments.
     */
    private val textSize: Int = 14
    private val binding: ProgressCardBinding
    /**
     * IMCoreManager cache key holding the msgId whose voice should play; 0L is written to drop
     * that intent.
     */
    private val cacheKey = "needPlayVoiceMsgId"
    /**
     * Holds generation subscriptions; setMessage clears it, disposing any request made for a
     * previously bound message.
     */
    private val disposables = CompositeDisposable()

    constructor(context: Context) : super(context) {
        // Inflated with attachToRoot true, so this layout is the parent of the inflated views.
        binding = ProgressCardBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.item_ai_text, this, true)
        )

        binding.loadingSpinner.setColor(AppSession.theme.color(1))
        binding.loadingView.setColor(AppSession.theme.color(1))
        TextStyles.applyStyle(1, binding.messageText)

        binding.contentLayout.setOnClickListener {
            onPlayClick(this)
        }

        binding.progressBar.apply {
            setProgressColor(AppSession.theme.color(1).withAlpha(0.2f))
            setTrackColor(AppSession.theme.color(1).withAlpha(0.1f))
        }

        // Selected shows the pause drawable. applyState selects the icon only in STATE_PLAYING,
        // and onPlayClick reads that selection as "is playing".
        binding.leftIcon.setImageDrawable(StateListDrawable().apply {
            addState(
                intArrayOf(android.R.attr.state_selected),
                AppSession.theme.drawable(R.drawable.ic_pause)
            )
            addState(intArrayOf(), AppSession.theme.drawable(R.drawable.ic_switchvoice))
        })
        ImageLoader.load(R.drawable.ic_robot_arrow_right, binding.rightIcon)
    }

    override fun contentView(): ViewGroup {
        return this
    }

    /**
     * Resets the icons. If AudioPlayer's current source equals this row's voice file path from
     * DownloadCache, playback is ended through postFinished.
     */
    override fun onViewDetached() {
        super.onViewDetached()
        applyState(STATE_NONE)
        val source = AudioPlayer.getSource()
        if (source != null) {
            message?.apply {
                message?.content?.let {
                    val extra = Gson().fromJson(it, AITextMsg::class.java)
                    if (extra?.voiceBody?.url?.let { url ->
                            DownloadCache.getDownloadPath(url)
                        } == source) {
                        AudioPlayer.postFinished()
                    }
                }
            }
        }
    }

    /**
     * Last state applied; applyState returns early when asked for the same one.
     */
    private var playState: Int = STATE_NONE

    companion object {
        const val STATE_NONE = 0
        /**
         * STATE_NONE, STATE_LOADING and STATE_PLAYING are 0, 1 and 2.
         */
        const val STATE_LOADING = STATE_NONE + 1
        const val STATE_PLAYING = STATE_LOADING + 1

        @JvmStatic
        fun onPlayClick(moduleViewHolder: AITextMsgView) {
            val binding = moduleViewHolder.binding
            val message = moduleViewHolder.message
            if (message != null) {
                if (binding.leftIcon.isSelected) {
                    IMCoreManager.setCache(moduleViewHolder.cacheKey, 0L)
                } else {
                    IMCoreManager.setCache(moduleViewHolder.cacheKey, message.msgId)
                }

                val extra =
                    moduleViewHolder.message?.content?.let { Gson().fromJson(it, AITextMsg::class.java) } ?: return
                // Shows loading first, then branches on requestStatus. Status 0 is a pending
                // request still inside the three-minute window. Status 1 has a voice body to
                // download. Any other value, such as -1, asks the server to generate one.
                if (!binding.leftIcon.isSelected) {
                    moduleViewHolder.applyState(STATE_LOADING)
                    val status = extra.requestStatus(IMCoreManager.getSeverTime())
                    when (status) {
                        // Nothing more is started; the row stays in the loading state.
                        0 -> {
                            return
                        }

                        1 -> {
                            val voiceBody = extra.voiceBody ?: return
                            // Stored so voiceListener can match the download callback's url
                            // against it.
                            moduleViewHolder.voiceBody = voiceBody
                            moduleViewHolder.applyState(STATE_LOADING)
                            DownloadCache.download(voiceBody.url ?: return, moduleViewHolder.voiceListener)
                            return
                        }

                        else -> {
                            val message = moduleViewHolder.message ?: return
                            // The callback is both the subscriber and a member of disposables, so
                            // the next setMessage disposes it.
                            AITextMsgCreatorCallback(
                                moduleViewHolder,
                                extra,
                                message
                            ).apply {
                                AppSession.lantaRiaApi.genChatVoice(
                                    GenChatVoiceReq(
                                        message.sessionId,
                                        message.msgId,
                                        message.fromUId,
                                        extra.text
                                    )
                                ).compose(RxTransform.flowableToIo())
                                    .subscribe(this)
                                moduleViewHolder.disposables.add(this)
                            }
                        }
                    }
                } else {
                    // The row was playing: return to idle and tell AudioPlayer playback is
                    // finished.
                    moduleViewHolder.applyState(STATE_NONE)
                    AudioPlayer.postFinished()
                }
            }
        }
    }

    /**
     * Message currently bound; onVoiceGenerated and playVoice compare msgIds against it.
     */
    private var message: Message? = null
    /**
     * Voice whose download this row awaits; voiceListener ignores urls that differ.
     */
    private var voiceBody: VoiceBody? = null
    override fun setMessage(
        message: Message,
        nextMessage: Message?,
        msgAlertTs: Int?,
        session: Session?,
        imMsgVHOperator: IMMsgVHOperator?
    ) {
        // duration is the messageText view and shows the voice length.
        val iconLeft = binding.leftIcon
        val contentLayout = binding.contentLayout
        val duration = binding.messageText
        // Rows are recycled, so play state, progress and pending requests from the previously
        // bound message are reset first. playState is reset through applyState.
        iconLeft.isSelected = false
        binding.progressBar.setProgress(0f)
        applyState(STATE_NONE)
        disposables.clear()
        this.message = message
        val extra: AITextMsg =
            message.content?.let { Gson().fromJson(it, AITextMsg::class.java) } ?: return
        val spannable = SpannableStringBuilder(extra.text)

        bracketPattern.find(spannable).forEach { matchResult ->
            val start = matchResult.segment.first
            // segment.last is inclusive, so 1 is added for the exclusive span end. For example, a
            // match at 3..8 is styled over 3 until 9.
            val end = matchResult.segment.last + 1
            spannable.setSpan(
                ForegroundColorSpan(
                    IMUIManager.uiResourceProvider?.tipTextColor() ?: Color.parseColor("#999999")
                ),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(AbsoluteSizeSpan(textSize, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(StyleSpan(Typeface.ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Checks the Update bit of oprStatus. The marker span is SPAN_EXCLUSIVE_INCLUSIVE, so text
        // typed at its end would take its color.
        if ((message.oprStatus and MsgOperateStatus.Update.value) != 0) {
            val emphasisText = context.getString(R.string.robot_msg_modified)
            val emphasisSpan = ForegroundColorSpan(
                IMUIManager.uiResourceProvider?.tipTextColor() ?: Color.parseColor("#999999")
            )
            spannable.append(SpannableStringBuilder(emphasisText).apply {
                this.setSpan(
                    emphasisSpan, 0, emphasisText.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            })
        }
        binding.titleText.text = spannable
        if (extra.voiceBody == null) {
            duration.text = ""
        } else {
            // Duration in seconds, shown as, for example, "12' ".
            duration.text = "%d' ".format(Locale.getDefault(), extra.voiceBody!!.duration)
        }

        // In MsgRecord sessions the voice control shows only for status 1; in other sessions it
        // always shows.
        if (session?.type == SessionType.MsgRecord.value) {
            if (extra.status == 1) {
                contentLayout.isVisible = true
            } else {
                contentLayout.isVisible = false
            }
        } else {
            contentLayout.isVisible = true
        }

        // Status 0 shows loading. Status 1 auto-downloads only when the cache marks this message.
        // Other values stay idle.
        val requestStatus = extra.requestStatus(IMCoreManager.getSeverTime())
        when (requestStatus) {
            0 -> {
                applyState(STATE_LOADING)
            }

            1 -> {
                val currentMsgId = message.msgId
                // An entry whose time is not after the server time is removed and treated as
                // absent. Otherwise its data is read as a Long msgId.
                val needPlayVoiceMsgId =
                    IMCoreManager.cacheMap[cacheKey]?.let { cache ->
                        if (cache.time <= IMCoreManager.getSeverTime()) {
                            IMCoreManager.cacheMap.remove(cacheKey)
                            null
                        } else {
                            cache.data as? Long
                        }
                    }

                if (needPlayVoiceMsgId != null) {
                    if (currentMsgId == needPlayVoiceMsgId) {
                        val voiceBody = extra.voiceBody ?: return
                        this.voiceBody = voiceBody
                        applyState(STATE_LOADING)
                        DownloadCache.download(voiceBody.url ?: return, voiceListener)
                        return
                    }
                }
            }

            else -> {
                applyState(STATE_NONE)
            }
        }
    }

    /**
     * A reply preview gets 4dp padding, 12sp text and at most three lines with an end ellipsis.
     * Mid gets white 12sp text. Any other position gets 16sp text.
     */
    override fun setPosition(posType: IMMsgPosType) {
        when (posType) {
            IMMsgPosType.Reply -> {
                binding.titleText.apply {
                    val padding = AppUtils.dp2px(4.0f)
                    setPadding(padding, padding, padding, padding)
                    textSize = 12f
                    maxLines = 3
                    ellipsize = TextUtils.TruncateAt.END
                    setTextColor(IMUIManager.uiResourceProvider?.inputTextColor() ?: Color.parseColor("#333333"))
                }
            }

            IMMsgPosType.Mid -> {
                binding.titleText.apply {
                    val padding = AppUtils.dp2px(8.0f)
                    setPadding(padding, padding, padding, padding)
                    textSize = 12f
                    setTextColor(Color.WHITE)
                }
            }

            else -> {
                binding.titleText.apply {
                    val padding = AppUtils.dp2px(8.0f)
                    setPadding(padding, padding, padding, padding)
                    textSize = 16f
                    setTextColor(IMUIManager.uiResourceProvider?.inputTextColor() ?: Color.parseColor("#333333"))
                }
            }
        }
    }

    /**
     * Callbacks with no awaited voiceBody, or with another url, are ignored, which covers rows
     * rebound to other messages. An exception reports failure; state 100 with no exception plays
     * the file at path.
     */
    private val voiceListener: LogCallback = object : LogCallback {
        override fun log(url: String, state: Int, path: String?, throwable: Exception?) {
            val voiceBody = voiceBody
            if (voiceBody != null) {
                if (url != voiceBody.url) {
                    return
                }
                // The exception's cause is surfaced, or the exception itself when it has no cause.
                if (throwable != null) {
                    onVoiceFailed(throwable.cause ?: throwable)
                } else if (state == 100) {
                    // duration is in seconds, so it is multiplied by 1000 to give the millisecond
                    // playTick. For example, 12 becomes 12000.
                    playVoice(path, voiceBody.duration * 1000)
                }
            }
        }
    }

    private fun playVoice(path: String?, playTick: Int) {
        // Reads the auto-play marker the same way setMessage does, dropping it when expired.
        val needPlayVoiceMsgId =
            IMCoreManager.cacheMap[cacheKey]?.let { cache ->
                if (cache.time <= IMCoreManager.getSeverTime()) {
                    IMCoreManager.cacheMap.remove(cacheKey)
                    null
                } else {
                    cache.data as? Long
                }
            }

        // Consumes the marker for this row by setting it to 0L, so a later rebind does not
        // download again.
        if (needPlayVoiceMsgId == message?.msgId) {
            IMCoreManager.setCache(cacheKey, 0L)
        }
        // playTick and this view are handed to PlayStateListener.
        AudioPlayer.play(path, PlayStateListener(playTick, this))
    }

    /** The generated voice arrived: if this row still shows [msg], its voice is loaded and played. */
    internal fun onVoiceGenerated(msg: Message, body: VoiceBody) {
        // The row may have been rebound while the voice was being generated; in that case the
        // result is dropped.
        if (message?.msgId != msg.msgId) return
        voiceBody = body
        DownloadCache.download(body.url ?: return, voiceListener)
    }

    internal fun onVoiceFailed(e: Throwable?) {
        applyState(STATE_NONE)
        // An error is shown only when the context is a BaseActivity.
        if (e != null) (context as? BaseActivity)?.showErrorMessage(e)
    }

    /** Progress while playing; finishing or failing returns the row to its idle state. */
    internal fun onPlayStateChanged(elapsedMillis: Int, playTick: Int, state: AudioPlayer.PlayerState) {
        when (state) {
            AudioPlayer.PlayerState.Init, AudioPlayer.PlayerState.Playing -> {
                applyState(STATE_PLAYING)
                // Progress is elapsed over playTick; for example, 3000 / 12000 gives 0.25. The
                // playTick check avoids dividing by zero.
                if (playTick > 0) binding.progressBar.setProgress(elapsedMillis.toFloat() / playTick)
            }
            else -> {
                applyState(STATE_NONE)
                binding.progressBar.setProgress(0f)
            }
        }
    }

    /**
     * Skips the work when the state is unchanged, so callers that change icons directly must also
     * keep playState in step.
     */
    private fun applyState(state: Int) {
        if (playState == state) {
            return
        }
        when (state) {
            STATE_NONE -> {
                binding.leftIcon.isSelected = false
                binding.rightIcon.isVisible = true
                binding.loadingView.isInvisible = true
                binding.leftIcon.isInvisible = false

                binding.loadingSpinner.isInvisible = true
            }

            // The left icon is hidden and loadingView takes its place.
            STATE_LOADING -> {
                binding.leftIcon.isSelected = false
                binding.rightIcon.isVisible = true
                binding.loadingView.isVisible = true
                binding.leftIcon.isInvisible = true
                binding.loadingSpinner.isInvisible = true
            }

            // The pause drawable shows through selection, the spinner appears and the right arrow
            // is hidden.
            STATE_PLAYING -> {
                binding.leftIcon.isSelected = true
                binding.rightIcon.isInvisible = true
                binding.loadingView.isInvisible = true
                binding.leftIcon.isVisible = true
                binding.loadingSpinner.isVisible = true
            }
        }
        playState = state
    }
}
