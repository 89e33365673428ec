package com.zenravan.im.android.ui.provider.msg.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.IMMsgResourceType
import com.zenravan.im.android.core.MsgOperateStatus
import com.zenravan.im.android.core.base.utils.DateUtils
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.databinding.ViewMsgAudioBinding
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMAudioMsgBody
import com.zenravan.im.android.ui.manager.IMAudioMsgData
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.internal.IMMsgVHOperator

/**
 * 语音消息视图
 */
open class IMAudioMsgView : LinearLayout, IMsgBodyView {

    private lateinit var binding: ViewMsgAudioBinding
    private lateinit var position: IMMsgPosType

    private var animator: ValueAnimator? = null
    private var audioPath: String? = null
    private var tineColor: Int = 0

    // 播放中的语音路径变化时，刷新当前消息的播放状态
    private val observer = Observer<String> { path ->
        if (path == audioPath) {
            renderPlayStatus()
        }
    }

    constructor(context: Context) : super(context) {
        binding = ViewMsgAudioBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_msg_audio, this, true)
        )
        binding.tvAudioDuration.setTextColor(
            IMUIManager.uiResourceProvider?.inputTextColor() ?: Color.parseColor("#333333")
        )
        position = IMMsgPosType.Left
        tineColor = IMUIManager.uiResourceProvider?.inputTextColor() ?: Color.parseColor("#333333")
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ViewMsgAudioBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_msg_audio, this, true)
        )
        binding.tvAudioDuration.setTextColor(
            IMUIManager.uiResourceProvider?.inputTextColor() ?: Color.parseColor("#333333")
        )
        position = IMMsgPosType.Left
        tineColor = IMUIManager.uiResourceProvider?.inputTextColor() ?: Color.parseColor("#333333")
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        binding = ViewMsgAudioBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_msg_audio, this, true)
        )
        binding.tvAudioDuration.setTextColor(
            IMUIManager.uiResourceProvider?.inputTextColor() ?: Color.parseColor("#333333")
        )
        position = IMMsgPosType.Left
        tineColor = IMUIManager.uiResourceProvider?.inputTextColor() ?: Color.parseColor("#333333")
    }

    override fun contentView(): ViewGroup {
        return this
    }

    override fun onViewAttached() {
        super.onViewAttached()
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
    }

    override fun onViewDetached() {
        super.onViewDetached()
        // Stops any running animation and drops the subscription, so a detached view no longer
        // reacts to playback changes.
        reset()
        XEventBus.unObserve("IMAudioMsgPlaying", observer)
    }

    override fun setMessage(
        message: Message,
        quoteMsg: Message?,
        posType: Int?,
        session: Session?,
        operator: IMMsgVHOperator?
    ) {
        // Runs first because it sets tineColor, which the later renderPlayStatus call uses to tint
        // the status icon.
        requestUpdateTextColor(message, quoteMsg, posType, session, operator)
        // Cleared before parsing so a recycled view never keeps the previous message's path, which
        // the playing-path observer and renderPlayStatus compare against.
        this.audioPath = null

        // parse info
        var audioDuration = 0
        var audioPath: String? = null
        try {
            if (!message.data.isNullOrEmpty()) {
                val info =
                    Gson().fromJson<IMAudioMsgData>(message.data, IMAudioMsgData::class.java)
                if (info != null) {
                    audioDuration = info.duration ?: 0
                    audioPath = info.path
                }
            }
            // A non-null duration in content overrides the one from data; data alone supplies the
            // local path.
            if (!message.content.isNullOrEmpty()) {
                val duration = Gson().fromJson<IMAudioMsgBody>(message.content, IMAudioMsgBody::class.java)?.duration
                if (duration != null) {
                    audioDuration = duration
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Subscribed on every bind and removed only in onViewDetached.
        XEventBus.observe("IMAudioMsgPlaying", observer)
        binding.tvAudioDuration.text = DateUtils.secondToDuration(audioDuration)

        // is play
        var isRead = false
        message.oprStatus?.let {
            // The message counts as played if either the client-read or the server-read bit is set
            // in the oprStatus bitmask.
            if ((it and MsgOperateStatus.ClientRead.value != 0) || it and MsgOperateStatus.ServerRead.value != 0) {
                isRead = true
            }
        }
        // The unread dot is never shown on the user's own messages.
        if (message.fromUId == IMCoreManager.uId || isRead) {
            binding.ivAudioStatus.visibility = View.INVISIBLE
        } else {
            binding.ivAudioStatus.visibility = View.VISIBLE
        }

        // With no local file, the download is requested and renderPlayStatus falls back to the
        // idle icon, because this.audioPath stays null.
        if (audioPath == null) {
            IMCoreManager.messageModule.getMsgProcessor(message.type)
                .downloadMsgContent(message, IMMsgResourceType.Thumbnail.value)
        } else {
            this.audioPath = audioPath
        }
        renderPlayStatus()
    }

    override fun setPosition(position: IMMsgPosType) {
        this.position = position
        when(position) {
            IMMsgPosType.Reply -> {
                binding.tvAudioDuration.textSize = 12f
            }
            else -> {
                binding.tvAudioDuration.textSize = 16f
            }
        }
    }

    open fun updateTextColor(color: Int?) {
        if (color != null) {
            tineColor = color
            binding.tvAudioDuration.setTextColor(color)
        } else {
            tineColor = IMUIManager.uiResourceProvider?.inputTextColor()
                            ?: Color.parseColor("#333333")
            binding.tvAudioDuration.setTextColor(
                IMUIManager.uiResourceProvider?.inputTextColor()
                    ?: Color.parseColor("#333333")
            )
        }
    }

    private fun renderPlayStatus() {
        val audioPath = this.audioPath
        if (audioPath == null) {
            reset()
            return
        } else {
            val playingPath = IMUIManager.mediaProvider?.currentPlayingPath()
            if (audioPath == playingPath) {
                // Hides the unread dot while this message is playing.
                binding.ivAudioStatus.visibility = View.INVISIBLE
                val statusList = ArrayList<Int>()
                statusList.add(R.drawable.ic_msg_audio_0)
                statusList.add(R.drawable.ic_msg_audio_1)
                statusList.add(R.drawable.ic_msg_audio)
                // The previous animator is cancelled first; otherwise it would keep swapping
                // frames into ivStatus.
                this.animator?.cancel()
                // ofInt(0, 3) yields 0 through 3 inclusive over 800 ms per loop. The final value 3
                // has no frame and is skipped by the index check.
                this.animator = ValueAnimator.ofInt(0, statusList.size).apply {
                    duration = 800
                    repeatCount = ValueAnimator.INFINITE
                }.apply {
                    addUpdateListener {
                        val index = it.animatedValue as Int
                        if (index < statusList.size) {
                            val drawable = ContextCompat.getDrawable(context, statusList[index])?.apply {
                                this.setTint(tineColor)
                            }
                            binding.ivStatus.setImageDrawable(drawable)
                        }
                    }
                }
                animator?.start()
                return
            } else {
                reset()
            }
        }
    }

    private fun requestUpdateTextColor(
        msg: Message,
        quoteMsg: Message?,
        posType: Int?,
        session: Session?,
        operator: IMMsgVHOperator?
    ) {
        // A quoted message, when present, decides the color. A missing posType falls back to the
        // stored position.
        val msg_ = quoteMsg ?: msg
        val pos = posType ?: position.value
        val color = IMUIManager.uiResourceProvider?.msgTextColor(pos, msg_, session, operator)
        updateTextColor(color)
    }

    private fun reset() {
        animator?.cancel()
        ContextCompat.getDrawable(context, R.drawable.ic_msg_audio)?.apply {
            setTint(tineColor)
        }.also {
            binding.ivStatus.setImageDrawable(it)
        }
    }

    companion object {
        /** The "IMAudioMsgPlaying" path change, as the observer lambda handles it. */
        @JvmStatic
        fun onPlayingPathChanged(view: IMAudioMsgView, path: String) = view.observer.onChanged(path)
    }
}
