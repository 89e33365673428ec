/*
 * Builds a bottom sheet that lists the given strings as menu rows and hands the tapped one to a
 * TagClickHandler through TagClickForwarder, which also closes the sheet. All setup happens in
 * init, ending with the peek height set to the content's measured height.
 */
package app.ui.dialog

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.AppSession
import app.hall.TagClickHandler
import app.ui.binding.FrameRecyclerFooterBinding
import app.ui.menu.MenuAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.main.MainActivity
import com.zenravan.im.android.core.base.extension.setShape

class TagBottomSheet(activity: MainActivity, list: ArrayList<String>, val listener: TagClickHandler) :
    BottomSheetDialog(activity, R.style.BottomSheetDialogStyle) {
    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout._frame_recycler_footer, null)
        val binding = FrameRecyclerFooterBinding.bind(rootView)
        setContentView(rootView)
        binding.rootView.setShape(AppSession.theme.backgroundColor(2), floatArrayOf(12f, 12f, 0f, 0f), false)
        // The footer gets its own fill color and small corner radius, separate from the sheet
        // background.
        binding.footerView.setShape(AppSession.theme.fillColor(2), floatArrayOf(4f, 4f, 4f, 4f), false)
        val adapter = MenuAdapter(context)
        adapter.setListener(TagClickForwarder(this))
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@TagBottomSheet.context)
            this.adapter = adapter
        }
        // Each string is copied into a new list of IconMenuItem with 0 as the second argument, and
        // the caller's list is left unchanged.
        adapter.setItems(list.mapTo(ArrayList()) { app.menu.model.IconMenuItem(it, 0) })
        binding.rootView.measure(0, 0)
        val height = binding.rootView.measuredHeight
        behavior.setPeekHeight(height)
    }
}
