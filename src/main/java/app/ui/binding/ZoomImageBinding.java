/*
 * Binds an already inflated zoomable image page, whose root must be a
 * NestedScrollableConstraintLayout, to its zoomable image and circular progress bar. bind checks
 * the image and then the progress bar, and throws with the name of the first missing ID, so a
 * returned binding always has both views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.veldevio.sirius.R;
import com.zenravan.im.preview.view.CircleProgressBar;
import com.zenravan.im.preview.view.NestedScrollableConstraintLayout;
import com.zenravan.im.preview.view.ZoomableImageView;

import views.ViewFinder;

/**
 * Keeps no root reference, so the caller holds the view it passed to bind.
 */
public final class ZoomImageBinding {
    
    @NonNull
    public final ZoomableImageView image;
    
    @NonNull
    public final CircleProgressBar progressBar;

    private ZoomImageBinding(@NonNull ZoomableImageView image, @NonNull CircleProgressBar progressBar) {
        this.image = image;
        this.progressBar = progressBar;
    }

    @NonNull
    public static ZoomImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image;
            ZoomableImageView image = ViewFinder.findView(R.id.image, rootView);
            if (image != null) {
                id = R.id.progress_bar;
                CircleProgressBar progressBar = ViewFinder.findView(R.id.progress_bar, rootView);
                if (progressBar != null) {
                    // The root view must be a NestedScrollableConstraintLayout.
                    NestedScrollableConstraintLayout root = (NestedScrollableConstraintLayout) rootView;
                    // Created only after both views are found and the root has passed the type
                    // check.
                    return new ZoomImageBinding(image, progressBar);
                }
            }
            break missingId;
        }
        // For example, a missing progress_bar gives "Missing required view with ID:
        // com.veldevio.sirius:id/progress_bar".
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
