/*
 * Binds an inflated view whose single required child is a PlotLayout; the root must be a
 * LinearLayout and is not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.plot.layout.PlotLayout;

import views.ViewFinder;

public final class ViewPlotBinding {

    @NonNull
    public final PlotLayout plotLayout;

    private ViewPlotBinding(@NonNull PlotLayout plotLayout) {
        this.plotLayout = plotLayout;
    }

    @NonNull
    public static ViewPlotBinding bind(@NonNull View rootView) {
        // The root cast runs first, so a wrong root type throws ClassCastException before
        // plot_layout is searched.
        LinearLayout root = (LinearLayout) rootView;
        PlotLayout plotLayout = (PlotLayout) ViewFinder.findChildView(R.id.plot_layout, rootView);
        if (plotLayout != null) {
            return new ViewPlotBinding(plotLayout);
        }
        // Only plot_layout can be missing here, so its id is used directly.
        String missingId = rootView.getResources().getResourceName(R.id.plot_layout);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
