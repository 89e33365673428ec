/*
 * Binds an inflated item layout, rooted in a NestedScrollableConstraintLayout, to its image and
 * inner RelativeLayout. bind checks the two children in order and throws naming the first missing
 * ID. It then checks the root type and returns the holder; the root itself is not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.veldevio.sirius.R;
import com.zenravan.im.preview.view.NestedScrollableConstraintLayout;

public final class ImageItemBinding {
    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final RelativeLayout rootLayout;

    private ImageItemBinding(@NonNull AppCompatImageView image,
            @NonNull RelativeLayout rootLayout) {
        this.image = image;
        this.rootLayout = rootLayout;
    }

    /**
     * Lookup order decides which ID is reported: if both children are absent, icon_image_2 is
     * named because it is checked first.
     */
    @NonNull
    public static ImageItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.icon_image_2;
            AppCompatImageView image = (AppCompatImageView) views.ViewFinder.findChildViewById(id, rootView);
            if (image == null) {
                break missingId;
            }

            id = R.id.root_layout;
            RelativeLayout rootLayout = (RelativeLayout) views.ViewFinder.findChildViewById(id, rootView);
            if (rootLayout == null) {
                break missingId;
            }

            // Checks the root type; the root itself is not kept.
            NestedScrollableConstraintLayout root = (NestedScrollableConstraintLayout) rootView;
            return new ImageItemBinding(image, rootLayout);
        }
        // id here is the child whose lookup returned null, so the message names icon_image_2 or
        // root_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
