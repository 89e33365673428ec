package gift.tip

import android.view.View

/** The tip list scrolled: the enclosing bottom sheet may be dragged only while the list is at its top. */
class TipRecordScrollListener(private val fragment: TipRecordFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        TipRecordFragment.updateSheetDraggable(fragment)
    }
}
