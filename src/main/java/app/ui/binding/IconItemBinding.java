/*
 * Wraps an inflated icon item view, exposing its single image child and requiring the root to be a
 * LinearLayoutCompat.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.veldevio.sirius.R;
import views.ViewFinder;

public final class IconItemBinding {
    @NonNull
    public final AppCompatImageView iconImage;

    private IconItemBinding(@NonNull AppCompatImageView iconImage) {
        this.iconImage = iconImage;
    }

    /**
     * Throws NullPointerException naming the icon ID if the lookup returns null, or
     * ClassCastException if the child or the root has another type.
     */
    @NonNull
    public static IconItemBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.icon_image_2;
            AppCompatImageView iconImage = (AppCompatImageView) ViewFinder.findView(id, view);
            if (iconImage == null) {
                break missingId;
            }

            // The root view must be a LinearLayoutCompat; it is not kept.
            LinearLayoutCompat rootLayout = (LinearLayoutCompat) view;
            return new IconItemBinding(iconImage);
        }
        // Reached only when the single icon lookup returned null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
