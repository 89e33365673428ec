/*
 * Binds an inflated preview layout to its zoomable image, badge and inner RelativeLayout. bind
 * resolves the three children in order and reports the first absent one by resource name. It
 * requires the root to be a NestedScrollableConstraintLayout before building the holder, and the
 * root is not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.veldevio.sirius.R;
import com.zenravan.im.preview.view.NestedScrollableConstraintLayout;
import com.zenravan.im.preview.view.ZoomableImageView;

public final class ImagePreviewBinding {
    @NonNull
    public final ZoomableImageView image;

    @NonNull
    public final AppCompatImageView imageBadge;

    @NonNull
    public final RelativeLayout rootLayout;

    private ImagePreviewBinding(@NonNull ZoomableImageView image,
            @NonNull AppCompatImageView imageBadge, @NonNull RelativeLayout rootLayout) {
        this.image = image;
        this.imageBadge = imageBadge;
        this.rootLayout = rootLayout;
    }

    /**
     * icon_image_2 is cast to ZoomableImageView here. A view of another type under that ID makes
     * the cast throw ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public static ImagePreviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.icon_image_2;
            ZoomableImageView image = (ZoomableImageView) views.ViewFinder.findChildViewById(id, rootView);
            if (image == null) {
                break missingId;
            }

            id = R.id.image_badge;
            AppCompatImageView imageBadge = (AppCompatImageView) views.ViewFinder.findChildViewById(id, rootView);
            if (imageBadge == null) {
                break missingId;
            }

            id = R.id.root_layout;
            RelativeLayout rootLayout = (RelativeLayout) views.ViewFinder.findChildViewById(id, rootView);
            if (rootLayout == null) {
                break missingId;
            }

            // Checks the root type; the root itself is not kept.
            NestedScrollableConstraintLayout root = (NestedScrollableConstraintLayout) rootView;
            return new ImagePreviewBinding(image, imageBadge, rootLayout);
        }
        // id is the value left by the break; for example, image_badge if the image was found but
        // the badge was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
