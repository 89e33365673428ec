package app.hall

import android.content.Context
import android.content.Intent
import com.veldevio.sirius.ui.plot.PlotHallActivity

class PlotHallAction(private val fragment: HallFragment) : () -> Unit {
    override fun invoke() {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the menu entry fires.
        val context: Context = fragment.requireActivity()
        // Opens PlotHallActivity with an explicit intent from the host activity.
        context.startActivity(Intent(context, PlotHallActivity::class.java))
    }
}
