/*
 * Each emitted string finishes the given activity with that string as a toast.
 */
package app.chat.message

import androidx.lifecycle.Observer
import com.veldevio.sirius.ui.base.BaseActivity

class StringObserver(val activity: BaseActivity) : Observer<String> {
  override fun onChanged(t: String) {
    activity.finishWithToast(t)
  }
}
