/*
 * Shows a dialog with a title, a message and three themed buttons, and forwards whichever button
 * is clicked to one View.OnClickListener after closing. show() maps the constructor texts onto the
 * stat views, sizes the container to screen width minus a margin and attaches a numbered click
 * handler to each button. The three click methods behave the same, so the listener can tell the
 * buttons apart only through the view it is given.
 */
package app.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.AppSession
import app.settings.handlers.ActionClickListener
import app.settings.handlers.DispatchClickListener
import app.ui.binding.StatsBinding
import app.ui.handlers.PageClickRouter
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils

class OptionsDialog (
    activity: BaseActivity,
    private val title: String,
    private val firstText: String?,
    private val secondText: String?,
    private val thirdText: String?,
    private val fourthText: String?,
    private val listener: View.OnClickListener?,
) : Dialog(activity, R.style.ComDialog) {

    private val binding = StatsBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        // Coming after setCancelable(false), this turns cancelable back on in the platform Dialog,
        // so back press and outside touches both close the dialog. Calling setCancelable(false)
        // after this line would undo that.
        setCanceledOnTouchOutside(true)
        setContentView(binding.root)
    }

    override fun show() {
        super.show()
        val stats = binding.container
        val textView = binding.fifthStat
        val textView2 = binding.fourthStat
        val textView3 = binding.thirdStat
        val textView4 = binding.secondStat
        val textView5 = binding.firstStat
        stats.layoutParams?.also {
            // Same sizing as the other dialogs: with a screen width of 1080 and dp2px(60f)
            // returning 180, the container is 900 wide.
            it.width = AppUtils.instance().screenWidth - AppUtils.dp2px(60f)
            stats.layoutParams = it
        }
        stats.setShape(AppSession.theme.backgroundColor(2), floatArrayOf(10f, 10f, 10f, 10f), false)
        textView.setTextColor(AppSession.theme.textColor(1))
        textView2.setTextColor(AppSession.theme.textColor(2))
        textView.text = title
        // The text slots are shifted: firstText is the message, secondText and thirdText label the
        // two tinted buttons, and fourthText labels the plain one.
        textView2.text = firstText
        textView5.text = secondText
        textView5.setTextColor(Color.WHITE)
        textView5.setShape(
            AppSession.theme.tintColor(),
            floatArrayOf(18f, 18f, 18f, 18f),
            false
        )
        textView5.setOnClickListener(PageClickRouter(this, 9))
        textView4.text = thirdText
        textView4.setTextColor(Color.WHITE)
        textView4.setShape(
            AppSession.theme.tintColor(),
            floatArrayOf(18f, 18f, 18f, 18f),
            false
        )
        textView4.setOnClickListener(DispatchClickListener(this, 11))
        textView3.text = fourthText
        textView3.setTextColor(AppSession.theme.textColor(1))
        textView3.setShape(
            AppSession.theme.backgroundColor(1),
            floatArrayOf(18f, 18f, 18f, 18f),
            false
        )
        textView3.setOnClickListener(ActionClickListener(this, 10))
        AppUtils.instance().vibrate(50L)
    }

    fun onTertiaryClick(view: View) {
        dismiss()
        // Dismissing before the listener runs means the listener cannot rely on the dialog still
        // showing.
        listener?.onClick(view)
    }

    fun onSecondaryClick(view: View) {
        dismiss()
        listener?.onClick(view)
    }

    fun onPrimaryClick(view: View) {
        dismiss()
        listener?.onClick(view)
    }
}
