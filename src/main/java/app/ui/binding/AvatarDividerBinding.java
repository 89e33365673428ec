/*
 * Binds a view tree that holds an avatar image and a divider, and keeps only those two children,
 * not the root. bind looks up the avatar, then the divider, and casts the root to RelativeLayout
 * only after both are found. A missing child or a root of another type therefore fails at bind
 * time rather than at first use.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;

import views.ViewFinder;

public final class AvatarDividerBinding {
    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final View divider;

    private AvatarDividerBinding(@NonNull ShapeableImageView avatar, @NonNull View divider) {
        this.avatar = avatar;
        this.divider = divider;
    }

    @NonNull
    public static AvatarDividerBinding bind(@NonNull View rootView) {
        int id;
        ShapeableImageView imageView = ((ShapeableImageView) ViewFinder.findChildViewById(R.id.avatar, rootView));

        if (imageView != null) {
            View view = ViewFinder.findChildViewById(R.id.divider, rootView);

            if (view != null) {
                // checks the root view type
                RelativeLayout rootLayout = (RelativeLayout) rootView;
                return new AvatarDividerBinding(imageView, view);
            } else
                id = R.id.divider;
        } else
            id = R.id.avatar;

        // Reached only when a lookup returned null, and id holds the first missing ID. For
        // example, if the avatar is found but the divider is not, the message names divider.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
