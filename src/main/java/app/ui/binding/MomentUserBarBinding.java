/*
 * Binds an app bar, whose root must be an AppBarLayout, to its back image, more image and user
 * layout. bind resolves four children in order, throws naming the first absent ID, and then checks
 * the root type. The toolbar child must exist but is not kept, and neither is the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.appbar.AppBarLayout;
import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.moment.widget.MomentUserLayout;

public final class MomentUserBarBinding {
    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final AppCompatImageView moreImage;

    @NonNull
    public final MomentUserLayout userLayout;

    private MomentUserBarBinding(@NonNull AppCompatImageView backImage,
            @NonNull AppCompatImageView moreImage, @NonNull MomentUserLayout userLayout) {
        this.backImage = backImage;
        this.moreImage = moreImage;
        this.userLayout = userLayout;
    }

    /**
     * bind needs an already inflated view. The lookup order (back image, more image, user layout,
     * toolbar) decides which ID a failure reports.
     */
    @NonNull
    public static MomentUserBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image_one_2;
            AppCompatImageView backImage = (AppCompatImageView) views.ViewFinder.findChildViewById(id, rootView);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.more_image;
            AppCompatImageView moreImage = (AppCompatImageView) views.ViewFinder.findChildViewById(id, rootView);
            if (moreImage == null) {
                break missingId;
            }

            id = R.id.user_layout;
            MomentUserLayout userLayout = (MomentUserLayout) views.ViewFinder.findChildViewById(id, rootView);
            if (userLayout == null) {
                break missingId;
            }

            // Here the toolbar must be present and must be a RelativeLayout; a toolbar of another
            // class throws ClassCastException, not the missing-view error.
            id = R.id.toolbar;
            RelativeLayout toolbar = (RelativeLayout) views.ViewFinder.findChildViewById(id, rootView);
            if (toolbar == null) {
                break missingId;
            }

            // Checks the root type; the root itself is not kept.
            AppBarLayout root = (AppBarLayout) rootView;
            return new MomentUserBarBinding(backImage, moreImage, userLayout);
        }
        // id names the first child whose lookup returned null, for example more_image if the back
        // image was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
