/*
 * Wraps a view that is itself the layout root as a RelativeLayout binding, with no child lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class RootLayoutBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    private RootLayoutBinding(@NonNull RelativeLayout relativeLayout) {
        this.rootLayout = relativeLayout;
    }

    @NonNull
    public static RootLayoutBinding bind(@NonNull View view) {
        // A null view throws NullPointerException with the message "rootView". A view of another
        // type throws ClassCastException at the cast.
        if (view != null) {
            RelativeLayout relativeLayout = (RelativeLayout) view;
            return new RootLayoutBinding(relativeLayout);
        }
        throw new NullPointerException("rootView");
    }
}
