/*
 * Lets the user type a group notice in a MaxCountEditText and post it to the group taken from the
 * "session" extra. The counter view also acts as the submit button. Every text change reruns
 * updateSubmitAlpha, and a tap calls submitNotice. submitNotice sends an AddGroupNoticeReq through
 * groupApi and, once a reply arrives, sets RESULT_OK and finishes.
 */
package com.veldevio.sirius.ui.group

import com.veldevio.sirius.ui.component.widget.MaxCountEditText

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.AppSession
import app.ui.binding.MaxCountInputBinding2
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.group.vo.AddGroupNoticeReq
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.db.entity.Session

class CreateGroupNoticeActivity : BaseActivity() {

    private lateinit var binding: MaxCountInputBinding2

    override fun getToolbar(): Toolbar = binding.includedPanel.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = MaxCountInputBinding2.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        MaxCountEditText.setup(
            binding.input, ContextCompat.getString(this, R.string.group_notice_hint),
            500,
            AppSession.theme.textColor(3), null,
            AppSession.theme.textColor(1),
            14, 0
        )
        binding.input.setTextChangeListener { updateSubmitAlpha() }
        binding.input.setShape(AppSession.theme.backgroundColor(1), floatArrayOf(12f, 12f, 12f, 12f), false)
        // Called once here so the button starts dimmed when the field opens empty.
        updateSubmitAlpha()
        binding.counterText.setOnClickListener { submitNotice() }
        binding.counterText.setTextColor(Color.WHITE)
        binding.counterText.setShape(
            ContextCompat.getColor(this, R.color.red),
            floatArrayOf(21f, 21f, 21f, 21f), false
        )
    }

    fun submitNotice() {
        val content = binding.input.text
        // Empty text or a missing "session" extra ends the call silently, with no dialog and no
        // request.
        if (content.isEmpty()) return
        // Android 13 (TIRAMISU) and newer use the class-typed getParcelableExtra, and older
        // releases fall back to the deprecated untyped one.
        val session = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("session", Session::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Session>("session")
        } ?: return
        val groupId = session.entityId
        showLoadingDialog()
        val subscriber = object : BaseSubscriber<String>() {
            override fun onNext(t: String?) {
                setResult(RESULT_OK)
                finish()
            }
        }
        val req = AddGroupNoticeReq(groupId, "", content, 0L)
        AppSession.groupApi.addGroupNotice(req)
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        addSubscriber(subscriber)
    }

    private fun updateSubmitAlpha() {
        // The button is fully opaque only when there is text: "" gives 0.5 and "Hi" gives 1,
        // matching the empty check in submitNotice. Dimming does not remove the click listener.
        val alpha = if (binding.input.text.isNotEmpty()) 1f else 0.5f
        binding.counterText.setAlpha(alpha)
    }

    override fun getTitleText(): String = ContextCompat.getString(this, R.string.group_notice_title)
}
