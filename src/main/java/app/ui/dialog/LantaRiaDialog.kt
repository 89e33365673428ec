/*
 * Presents a non-cancelable prompt with a confirm button, a cancel button and a toggle image, and
 * reports the decision together with the toggle state to a LantaRiaSwitchListener. The root view
 * itself is sized and shaped as the card. show() reapplies texts, colors and click handlers each
 * time but never resets the toggle, so its selected state carries over if the same dialog is shown
 * again.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.AppSession
import app.settings.handlers.MessageActionClickListener
import app.ui.action.ClickRouter
import app.ui.action.SecondaryClickRouter
import app.ui.binding.ListItemBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.message.lantaRia.LantaRiaSwitchListener
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils

class LantaRiaDialog(
    context: Context,
    private val title: String?,
    private val message: String?,
    private val hint: String?,
    private val listener: LantaRiaSwitchListener?,
) : Dialog(context, R.style.ComDialog) {

    private val binding = ListItemBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(binding.root)
    }

    override fun show() {
        super.show()
        val rootLayout = binding.root
        val titleTextView = binding.thirdText
        val confirmTextView = binding.secondText
        val cancelTextView = binding.firstText
        // The root is both the content view and the card, so its width is set to screen width
        // minus dp2px(60f), for example 1080 minus 180 gives 900.
        rootLayout.layoutParams?.apply {
            this.width = AppUtils.instance().screenWidth - AppUtils.dp2px(60f)
            rootLayout.layoutParams = this
        }
        rootLayout.setShape(AppSession.theme.backgroundColor(2), floatArrayOf(10f, 10f, 10f, 10f), false)
        titleTextView.setTextColor(AppSession.theme.textColor(1))
        confirmTextView.setTextColor(Color.WHITE)
        cancelTextView.setTextColor(AppSession.theme.textColor(1))
        titleTextView.text = title
        // The confirm button shows message and the cancel button shows hint; title is the only
        // other text set here.
        confirmTextView.text = message
        cancelTextView.visibility = View.VISIBLE
        cancelTextView.text = hint
        confirmTextView.setShape(
            AppSession.theme.tintColor(),
            floatArrayOf(20f, 20f, 20f, 20f),
            false
        )
        confirmTextView.setOnClickListener(ClickRouter(this, 11))
        cancelTextView.setShape(
            AppSession.theme.backgroundColor(1),
            floatArrayOf(20f, 20f, 20f, 20f),
            false
        )
        cancelTextView.setOnClickListener(SecondaryClickRouter(this, 8))
        binding.avatarImage.setOnClickListener(MessageActionClickListener(this, 7))
        binding.actionText.setTextColor(AppSession.theme.textColor(2))
        AppUtils.instance().vibrate(50L)
    }

    fun onCancelClick() {
        // Cancel notifies before dismissing, while confirm dismisses first. Either way the
        // listener gets false or true plus the toggle's current selected state.
        listener?.onToggleChanged(false, binding.avatarImage.isSelected)
        dismiss()
    }

    fun onConfirmClick() {
        dismiss()
        listener?.onToggleChanged(true, binding.avatarImage.isSelected)
    }

    fun onToggleClick() {
        // This is the only place the toggle changes, and both button callbacks pass its value as
        // the second argument.
        binding.avatarImage.isSelected = !binding.avatarImage.isSelected
    }
}
