/*
 * Keeps link taps working in a TextView while consuming every move event before LinkMovementMethod
 * sees it; other actions pass through, and one shared instance is exposed through the companion.
 */
package app.chat.text

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

class NoMoveLinkMovementMethod : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> return true
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    companion object {
        private val sInstance = NoMoveLinkMovementMethod()
        val instance: NoMoveLinkMovementMethod
            get() = sInstance
    }

}
