/*
 * Binds a text row by finding its text view and divider under a LinearLayout root. The divider is
 * held only as a View, so any view type in the layout satisfies it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * A text row with a divider below it.
 */
public final class ItemTextDividerBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView text;

    @NonNull
    public final View divider;

    private ItemTextDividerBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView text,
            @NonNull View divider) {
        this.rootView = rootView;
        this.text = text;
        this.divider = divider;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTextDividerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // text is looked up before divider, and id is set before each lookup, so the exception
            // after the block names whichever of the two was missing first.
            id = R.id.text;
            AppCompatTextView text = ViewFinder.findChildViewById(id, rootView);
            if (text == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewFinder.findChildViewById(id, rootView);
            if (divider == null) {
                break missingId;
            }
            // The root must be a LinearLayout.
            return new ItemTextDividerBinding((LinearLayout) rootView, text, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
