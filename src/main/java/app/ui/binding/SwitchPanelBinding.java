/*
 * Inflates the switch panel layout with no parent and exposes its root, two switch rows, a nested
 * binding for an included layout and a divider. inflate looks up four IDs in order. For the
 * included layout, it finds the view and then passes it to EmptyStateBinding.bind, keeping the
 * binding that call returns. The first null lookup ends in a NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.SettingSwitchLayout;

import views.ViewFinder;

public final class SwitchPanelBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final SettingSwitchLayout switchFirst;

    @NonNull
    public final SettingSwitchLayout switchSecond;

    /**
     * A nested binding rather than a view, built from the view found under R.id.included_layout.
     */
    @NonNull
    public final EmptyStateBinding includedTitle;

    @NonNull
    public final View footerDivider;

    private SwitchPanelBinding(@NonNull LinearLayout root,
            @NonNull SettingSwitchLayout switchFirst,
            @NonNull SettingSwitchLayout switchSecond,
            @NonNull EmptyStateBinding includedTitle,
            @NonNull View footerDivider) {
        this.root = root;
        this.switchFirst = switchFirst;
        this.switchSecond = switchSecond;
        this.includedTitle = includedTitle;
        this.footerDivider = footerDivider;
    }

    @NonNull
    public final LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SwitchPanelBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.switch_panel, null, false);
        int id;
        missingId: {
            id = R.id.switch_first;
            SettingSwitchLayout switchFirst = (SettingSwitchLayout) ViewFinder.findView(id, rootView);
            if (switchFirst == null) {
                break missingId;
            }

            id = R.id.switch_second;
            SettingSwitchLayout switchSecond = (SettingSwitchLayout) ViewFinder.findView(id, rootView);
            if (switchSecond == null) {
                break missingId;
            }

            // Only the presence of the included view is checked here; whatever
            // EmptyStateBinding.bind requires of that view is left to that call.
            id = R.id.included_layout;
            View includedTitleView = ViewFinder.findView(id, rootView);
            if (includedTitleView == null) {
                break missingId;
            }
            // Runs before the divider lookup, so any exception thrown by this call surfaces before
            // a missing v_line could be reported.
            EmptyStateBinding includedTitle = EmptyStateBinding.bind(includedTitleView);

            id = R.id.v_line;
            View footerDivider = ViewFinder.findView(id, rootView);
            if (footerDivider == null) {
                break missingId;
            }

            // The root cast happens last; it throws ClassCastException if the layout's top view is
            // not a LinearLayout.
            return new SwitchPanelBinding((LinearLayout) rootView, switchFirst, switchSecond, includedTitle, footerDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
