/*
 * Shows a fixed-width confirmation card with a title, a message and two themed buttons, and
 * reports the user's choice to a TagListener as a tag string. The binding is inflated when the
 * dialog is built and attached in onCreate. show() restyles and rewires every view on each call,
 * so texts and theme colors are refreshed whenever the same dialog is shown again. Both click
 * methods dismiss first and then notify, so the listener always runs with the dialog already
 * closed.
 */
package app.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.AppSession
import app.settings.handlers.ViewClickListener
import app.ui.binding.ItemStatsBinding3
import app.ui.handlers.NavigationClickListener
import app.ui.tag.TagListener
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils

class ConfirmDialog(
    activity: BaseActivity,
    private val title: String?,
    private val content: String,
    private val okText: String?,
    private val cancelText: String?,
    private val listener: TagListener?,
) : Dialog(activity, R.style.ComDialog) {

    private val binding = ItemStatsBinding3.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Neither back press nor an outside touch closes it, so only the button paths below
        // dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(binding.root)
    }

    override fun show() {
        // super.show() runs onCreate on the first show, so the content view is attached before the
        // views below are styled.
        super.show()
        val stats = binding.container
        val textView = binding.fourthText
        val textView2 = binding.secondText
        val textView3 = binding.firstText
        val textView4 = binding.thirdText
        stats.layoutParams?.apply {
            // The width is screen width minus dp2px(60f): with a screen width of 1080 and a result
            // of 180, the card is 900 wide. Nothing changes when the view has no layout params
            // yet.
            this.width = AppUtils.instance().screenWidth - AppUtils.dp2px(60f)
            stats.layoutParams = this
        }
        stats.setShape(AppSession.theme.backgroundColor(2), floatArrayOf(10f, 10f, 10f, 10f), false)
        textView.setTextColor(AppSession.theme.textColor(1))
        textView2.setTextColor(AppSession.theme.textColor(2))
        textView4.setTextColor(Color.WHITE)
        textView3.setTextColor(AppSession.theme.textColor(1))
        textView.text = title
        textView4.text = okText
        textView2.text = content
        textView3.visibility = View.VISIBLE
        textView3.text = cancelText
        textView4.setTextColor(Color.WHITE)
        textView4.setShape(
            AppSession.theme.tintColor(),
            floatArrayOf(20f, 20f, 20f, 20f),
            false
        )
        textView4.setOnClickListener(NavigationClickListener(this, 12))
        textView3.setShape(
            AppSession.theme.backgroundColor(1),
            floatArrayOf(20f, 20f, 20f, 20f),
            false
        )
        textView3.setOnClickListener(ViewClickListener(this, 11))
        AppUtils.instance().vibrate(50L)
    }

    fun onOkClick() {
        dismiss()
        // Sends exactly "Ok", while UpdateDialog sends "OK", so a listener comparing strings must
        // match each dialog's case.
        listener?.onTagSelected("Ok")
    }

    fun onCancelClick() {
        dismiss()
        listener?.onTagSelected("Cancel")
    }
}
