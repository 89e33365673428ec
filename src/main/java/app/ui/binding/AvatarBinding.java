/*
 * Binds an inflated avatar view into typed fields: the picture and a badge image are found by id,
 * and the root itself is cast to RelativeLayout and kept as container. The lookups run in order
 * and stop at the first null, which is reported as a NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;

import views.ViewFinder;

public final class AvatarBinding {

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final AppCompatImageView badgeImage;

    @NonNull
    public final RelativeLayout container;

    private AvatarBinding(@NonNull ShapeableImageView shapeableImageView,
                              @NonNull AppCompatImageView appCompatImageView,
                              @NonNull RelativeLayout relativeLayout) {
        this.avatarImage = shapeableImageView;
        this.badgeImage = appCompatImageView;
        this.container = relativeLayout;
    }

    @NonNull
    public static AvatarBinding bind(@NonNull View view) {
        int i = R.id.iv_avatar;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewFinder.findChildViewById(R.id.iv_avatar, view);
        if (shapeableImageView != null) {
            i = R.id.iv_status;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(R.id.iv_status, view);
            if (appCompatImageView != null) {
                // The root is cast only after both children are found, so a root that is not a
                // RelativeLayout raises ClassCastException rather than the missing-view error.
                return new AvatarBinding(shapeableImageView, appCompatImageView, (RelativeLayout) view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
