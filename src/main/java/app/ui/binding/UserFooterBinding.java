/*
 * Binds a user footer view by looking up user_layout and then divider. It returns a holder that
 * exposes both; the root view is not kept. A missing child ends the method with a
 * NullPointerException that names it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.user.layout.BasisUserLayout;

import views.ViewFinder;

public final class UserFooterBinding {
    @NonNull
    public final BasisUserLayout userLayout;
    /**
     * Holds the view found under the divider id.
     */
    @NonNull
    public final View footerView;

    private UserFooterBinding(@NonNull BasisUserLayout userLayout,
                              @NonNull View view) {
        this.userLayout = userLayout;
        this.footerView = view;
    }

    @NonNull
    public static UserFooterBinding bind(@NonNull View view) {

        // i stays user_layout unless that lookup succeeds. It is switched to divider only on the
        // path where divider is missing.
        int i = R.id.user_layout;
        BasisUserLayout findViewById = (BasisUserLayout) ViewFinder.findChild(R.id.user_layout, view);
        if (findViewById != null) {
            View findViewById2 = ViewFinder.findChild(R.id.divider, view);
            if (findViewById2 != null) {
                // The root view must be a RelativeLayout
                RelativeLayout relativeLayout = (RelativeLayout) view;
                // The root cast above happens only after both children are found, so a missing
                // child is reported before a root of the wrong type.
                return new UserFooterBinding(findViewById, findViewById2);
            }
            i = R.id.divider;
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
