/*
 * A non-cancellable themed dialog showing a title, a message and a confirm label. Its binding is
 * inflated at construction and set as the content in onCreate. Styling and texts are applied in
 * show() after super.show(), so theme colours are read again each time the dialog is shown. The
 * message area and the confirm label both forward clicks to the optional listener, but in opposite
 * orders relative to dismiss(). onViewClick and onConfirmClick reproduce those two orders for
 * outside callers.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.AppSession
import app.ui.binding.ItemTripleTextBinding
import com.veldevio.sirius.R
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils

class MessageDialog(context: Context, private val title: String, private val message: String, private val confirmText: String, private val listener: View.OnClickListener?):Dialog(context,R.style.NoBackgroundDialogTheme) {

    /**
     * The binding is inflated eagerly, so its views exist before onCreate and can be reused across
     * repeated show() calls.
     */
    private val viewBinding: ItemTripleTextBinding = ItemTripleTextBinding.inflate(layoutInflater)



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(false)
        setCanceledOnTouchOutside(false)

        setContentView(viewBinding.rootLayout)

    }

    override fun show() {
        super.show()

        viewBinding.run {
            // The binding names do not match their roles: valueText shows the title, subtitleText
            // shows the message, and titleText shows the confirm label.
            var mainView = rootLayout
            var topText = valueText
            var contentText = subtitleText
            var bottomText = titleText

            mainView.layoutParams?.let {
                // Width is the screen width minus 60dp. For example, on a 1080px screen with
                // density 3, this gives 1080 − 180 = 900px. The let block skips the resize if the
                // root has no layout params yet.
                it.width = AppUtils.instance().screenWidth - AppUtils.dp2px(60f)
                mainView.layoutParams = it
            }
            mainView.setShape(
                color = AppSession.theme.backgroundColor(2),
                radii = floatArrayOf(10f, 10f, 10f, 10f),
                false
            )
            topText.setTextColor(AppSession.theme.textColor(1))
            contentText.setTextColor(Color.WHITE)
            bottomText.setTextColor(AppSession.theme.textColor(1))

            topText.text = title
            contentText.text = message
            bottomText.visibility = View.VISIBLE
            bottomText.text = confirmText

            contentText.setShape(
                color = AppSession.theme.tintColor(),
                radii = floatArrayOf(20f, 20f, 20f, 20f),
                false
            )
            // Dismisses first and then notifies, so the listener runs after the dialog is already
            // closed.
            contentText.setOnClickListener {
                this@MessageDialog.dismiss()
                listener?.onClick(it)
            }
            bottomText.setShape(
                color = AppSession.theme.backgroundColor(1),
                radii = floatArrayOf(20f, 20f, 20f, 20f),
                false
            )
            // The reverse order from the message area: the listener runs while the dialog is still
            // showing, then the dialog closes.
            bottomText.setOnClickListener {
                listener?.onClick(it)
                this@MessageDialog.dismiss()
            }
        }
        AppUtils.instance().vibrate(50)

    }

    /** A click on the body as ActionClickRouter kind 7 gives it: closes, then tells the listener. */
    fun onViewClick(view: View) {
        dismiss()
        listener?.onClick(view)
    }

    companion object {
        /** The confirm button's click: tells the listener, then closes (as bottomText does). */
        @JvmStatic
        fun onConfirmClick(dialog: MessageDialog, view: View) {
            dialog.listener?.onClick(view)
            dialog.dismiss()
        }
    }
}
