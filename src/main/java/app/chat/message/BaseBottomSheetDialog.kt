/*
 * Base bottom sheet that applies a transparent sheet theme, collects Rx subscribers so they are
 * cleared when the dialog is destroyed, and keeps a position that callers set and read. The item
 * limit returned by getMaxItems starts at 10, and nothing in this class changes it.
 */
package app.chat.message

import io.reactivex.disposables.CompositeDisposable
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldevio.sirius.R
import com.zenravan.im.android.core.base.BaseSubscriber

open class BaseBottomSheetDialog : BottomSheetDialogFragment() {
  private var position = 0
  private val subscriptions = CompositeDisposable()
  private var maxItems = 10

  fun addSubscription(baseSubscriber: BaseSubscriber<*>) {
    subscriptions.add(baseSubscriber)
  }

  fun getMaxItems(): Int {
    return maxItems
  }

  fun getPosition(): Int {
    return position
  }

  fun setPosition(position: Int) {
    this.position = position
  }

  override fun getTheme(): Int {
    return R.style.TransparentSheetStyle
  }

  override fun onDestroy() {
    super.onDestroy()
    // Subscriptions added through addSubscription are handed to subscriptions.clear() when the dialog
    // is destroyed.
    subscriptions.clear()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // An empty click listener makes the sheet's root view clickable, so taps on empty parts of the
    // sheet are consumed instead of reaching the views behind it.
    view.setOnClickListener {}
  }
}
