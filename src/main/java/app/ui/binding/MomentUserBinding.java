/*
 * Binds an inflated view that holds an image and a MomentCellUserLayout. It returns both, or
 * throws an exception with the name of the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.moment.widget.MomentCellUserLayout;

import views.ViewFinder;

public final class MomentUserBinding {
    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final MomentCellUserLayout momentUserLayout;

    private MomentUserBinding(@NonNull AppCompatImageView avatarImage,
                              @NonNull MomentCellUserLayout momentUserLayout) {
        this.avatarImage = avatarImage;
        this.momentUserLayout = momentUserLayout;
    }

    @NonNull
    public static MomentUserBinding bind(@NonNull View rootView) {
        // The avatarImage field is filled from the moment_image id.
        int id = R.id.moment_image;
        AppCompatImageView avatarImage = (AppCompatImageView) ViewFinder.find(id, rootView);
        if (avatarImage != null) {
            // The root is cast only after the image is found. If the image is missing, the
            // missing-view error is thrown instead of a ClassCastException for a wrong root type.
            RelativeLayout root = (RelativeLayout) rootView;
            id = R.id.user_layout;
            MomentCellUserLayout momentUserLayout = (MomentCellUserLayout) ViewFinder.find(id,
                    rootView);
            if (momentUserLayout != null) {
                return new MomentUserBinding(avatarImage, momentUserLayout);
            }
        }
        // id is moment_image or user_layout, whichever lookup last returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
