/*
 * Screen for sending a red pack into the chat session passed as the "session" intent extra. It
 * shows a total-coin input, a count input that single chats hide, and a title input prefilled with
 * a default title. Tapping leftText runs sendRedPack, which checks the inputs and posts a
 * PostRedPackReq through AppSession.redPackApi. The result is delivered on the main thread to a
 * PostRedPackSubscriber, and that subscriber is registered with addSubscriber.
 */
package com.veldevio.sirius.ui.redpack

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.AppSession
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.redpack.vo.PostRedPackReq
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.SessionType
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.db.entity.Session
import app.glide.options.TimeFormatter
import app.ui.binding.NumberInputBinding
import java.util.Locale

class PostRedPackActivity : BaseActivity() {
    private lateinit var binding: NumberInputBinding

    override fun getToolbar(): Toolbar {
        return binding.includeBar.root
    }

    override fun getTitleText(): String {
        return ContextCompat.getString(this, R.string.title_red_pack_detail)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is assigned before super.onCreate, so getToolbar, which reads the lateinit
        // binding, cannot hit an uninitialised property if it is called during the base class
        // setup.
        binding = NumberInputBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.firstNumberInput.setShape(
            AppSession.theme.color(1),
            floatArrayOf(12F, 12F, 12F, 12F),
            false
        )
        binding.firstNumberInput.setTitle(getString(R.string.info_total_coin_cn))
        binding.secondNumberInput.setShape(
            AppSession.theme.color(1),
            floatArrayOf(12F, 12F, 12F, 12F),
            false
        )
        binding.secondNumberInput.setTitle(getString(R.string.info_total_count))
        binding.infoInput.setup(
            "", buildDefaultTitle(), false,
            15, TimeFormatter
        )

        binding.leftText.setTextColor(Color.WHITE)
        binding.leftText.setShape(AppSession.theme.tintColor(), floatArrayOf(16F, 16F, 16F, 16F), false)
        binding.leftText.setOnClickListener { sendRedPack() }
        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(3, binding.rightText)

        // 单聊不需要输入个数, 隐藏群红包填写红包个数输入框
        getSessionFromIntent()?.let {
            // Only single-chat sessions hide the count field. If the session extra is missing the
            // field stays visible, but sendRedPack then returns without sending anything.
            if (it.type == SessionType.Single.value) {
                binding.secondNumberInput.visibility = View.GONE
            }
        }
    }

    private fun getSessionFromIntent(): Session? {
        // On API 33 and above the typed overload is used, and older versions use the untyped one.
        // Both return null when the extra is absent.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("session", Session::class.java)
        } else intent.getParcelableExtra("session")
    }

    private fun buildDefaultTitle(): String {
        // The session's noteName is used first, then the current user's nickname, then an empty
        // string. The chosen value is formatted into the default-title resource with the device
        // locale.
        var note = getSessionFromIntent()?.noteName ?: ""
        if (note.isEmpty()) {
            note = AppSession.userData.user?.nickname ?: ""
        }
        return String.format(
            Locale.getDefault(),
            getString(R.string.info_red_pack_title_default), note
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun PostRedPackActivity.sendRedPack() {
            val session = getSessionFromIntent() ?: return

            // A missing number counts as 0 and is rejected by the check below.
            val number = binding.firstNumberInput.getNumber() ?: DEFAULT_VALUE.toLong()

            if (number <= 0) return

            val count: Long
            // A single chat always sends a count of 1. A group must have a positive count, so a
            // group entry of 100 coins and count 5 sends coins=100 and count=5.
            if (session.type == SessionType.Single.value) {
                count = 1L
            } else {
                count = binding.secondNumberInput.getNumber()?: DEFAULT_VALUE.toLong()
                if (count <= 0) return
            }

            var title = binding.infoInput.getInputText()
            // A cleared title input falls back to the same default title used to prefill it.
            if (title.isEmpty()) {
                title = buildDefaultTitle()
            }

            showLoadingDialog()

            val subscriber = PostRedPackSubscriber(this)
            // content is always sent empty. coins carries the first input, and count carries
            // the computed count.
            val source = AppSession.redPackApi.postRedPack(
                PostRedPackReq(
                    sessionId = session.id,
                    count = count,
                    coins = number,
                    title = title,
                    content = "",
                )
            ).compose(RxTransform.flowableToMain())
            source.subscribe(subscriber)
            addSubscriber(subscriber)
        }
    }
}
