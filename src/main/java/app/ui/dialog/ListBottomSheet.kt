/*
 * Shows a bottom sheet listing strings through TextListAdapter and passes the chosen string to
 * callback via ListItemForwarder, which then dismisses the sheet. Launcher.show builds and shows
 * one in a single call.
 */
package app.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.AppSession
import app.ui.binding.FrameRecyclerBinding
import app.ui.menu.TextListAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.veldevio.sirius.R
import com.zenravan.im.android.core.base.extension.setShape

class ListBottomSheet(
    ctx: Context,
    val items: List<String>,
    style: Int?,
    val callback: (String) -> Unit
) :
    BottomSheetDialog(ctx, R.style.BottomSheetDialogStyle) {

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout._frame_recycler, null)
        val binding = FrameRecyclerBinding.bind(rootView)
        setContentView(rootView)
        binding.rootView.setShape(AppSession.theme.backgroundColor(1), floatArrayOf(12f, 12f, 0f, 0f), false)
        val adapter = TextListAdapter(context, style)
        // The forwarder needs this sheet so it can reach callback and dismiss it after a pick.
        adapter.setListener(ListItemForwarder(this))
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ListBottomSheet.context)
            this.adapter = adapter
        }
        adapter.setItems(items)
        // Measuring with both specs 0, which is unspecified, gives the content's unconstrained
        // height. That height becomes the peek height of the collapsed sheet.
        binding.rootView.measure(0, 0)
        val height = binding.rootView.measuredHeight
        behavior.setPeekHeight(height)
    }

    object Launcher {
        fun show(context: Context, list: List<String>, styleId: Int?, listener: (String) -> Unit) {
            val dialog = ListBottomSheet(context, list, styleId, listener)
            dialog.show()
        }
    }
}
