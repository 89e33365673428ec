/*
 * A screen for editing one text value under a character limit and handing it back to the caller.
 * Starter.start packs title, placeholder and maxCount into an Intent and launches it through an
 * ActivityResultLauncher, and onCreate reads those extras back to configure the input. The submit
 * button's alpha acts as shared state: updateSubmitAlpha sets it from whether the input is empty,
 * and confirm only returns the text as a RESULT_OK result when it is fully opaque.
 */
package com.veldevio.sirius.ui.text

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import app.AppSession
import app.group.ClickDispatcher
import app.ui.binding.MaxCountInputBinding
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.component.widget.MaxCountEditText
import com.zenravan.im.android.core.base.extension.setShape

class TextEditActivity : BaseActivity() {

    /**
     * Assigned at the top of onCreate, so getToolbar and the companion functions throw if they run
     * before that.
     */
    private lateinit var binding: MaxCountInputBinding

    override fun getToolbar(): Toolbar = binding.toolbarLayout.toolbar

    override fun getTitleText(): String? =
        intent.getStringExtra("title")

    companion object {

        const val REQUEST_CODE = 0

        @JvmStatic
        fun refreshSubmitAlpha(activity: TextEditActivity) {
            activity.updateSubmitAlpha()
        }

        @JvmStatic
        fun confirm(activity: TextEditActivity) {
            // A dimmed submit button means there is no text to return yet
            if (activity.binding.counterText.alpha < 1f) {
                return
            }
            // Get the text from input
            val text = activity.binding.input.text
            val result = Intent().apply {
                putExtra("text", text)
            }
            activity.setResult(Activity.RESULT_OK, result)
            activity.finish()
        }
    }

    object Starter {
        @JvmStatic
        fun start(ctx: Context?, title: String?, placeholder: String, maxCount: Int, launcher: ActivityResultLauncher<Intent>) {
            val intent = Intent(ctx, TextEditActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("placeholder", placeholder)
            intent.putExtra("maxCount", maxCount)
            launcher.launch(intent)
        }
    }

    /**
     * Alpha doubles as the enabled flag that confirm reads, so any other alpha value would change
     * whether submitting works.
     */
    private fun updateSubmitAlpha() {
        if (binding.input.text.isNotEmpty()) {
            binding.counterText.alpha = 1f
        } else {
            binding.counterText.alpha = 0.5f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = MaxCountInputBinding.inflate(layoutInflater)
        // The binding is inflated before super.onCreate so it already exists for any overridden
        // hooks.
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        updateSubmitAlpha()

        binding.input.setShape(AppSession.theme.backgroundColor(1), floatArrayOf(12f, 12f, 12f, 12f), false)
        MaxCountEditText.setup(
            binding.input,
            title = intent.getStringExtra("title") ?: "",
            maxCount = intent.getIntExtra("maxCount", 12),
            selectTextColor = AppSession.theme.textColor(3),
            hint = intent.getStringExtra("placeholder") ?: "",
            AppSession.theme.textColor(1),
            14,
            416
        )
        binding.input.setTextChangeListener(TextEditActivityListener(this))

        binding.counterText.setShape(AppSession.theme.tintColor(), floatArrayOf(21f, 21f, 21f, 21f), false)
        binding.counterText.setOnClickListener(ClickDispatcher(this, 3))
    }
}
