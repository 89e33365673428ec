/*
 * Binds an inflated title row to its icon and label views. Both children are required, the icon is
 * checked first, and the first missing one is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.veldevio.sirius.R;
import views.ViewFinder;

public final class ItemTitleBinding2 {

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView labelText;

    private ItemTitleBinding2(@NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView labelText) {
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @NonNull
    public static ItemTitleBinding2 bind(@NonNull View rootView) {
        int id;
        AppCompatImageView iconImage = (AppCompatImageView) ViewFinder.findChildView(R.id.icon_image_7, rootView);
        if (iconImage != null) {
            AppCompatTextView labelText = (AppCompatTextView) ViewFinder.findChildView(R.id.label_text_2, rootView);
            if (labelText != null) {
                // Fails with ClassCastException if the row's root is not a LinearLayout. The
                // binding does not keep the root.
                LinearLayout root = (LinearLayout) rootView;
                return new ItemTitleBinding2(iconImage, labelText);
            }
            id = R.id.label_text_2;
        } else {
            id = R.id.icon_image_7;
        }
        // id is icon_image_7 or label_text_2, whichever lookup returned null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
