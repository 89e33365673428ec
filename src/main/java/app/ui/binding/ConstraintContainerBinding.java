/*
 * Inflates the constraint_container layout and collects its frame, image view and included header
 * into one holder, stopping at the first child that is absent. inflate looks up each child by ID
 * in a fixed order. It wraps the included view with AppBarHeaderBinding.bind and hands all the
 * views to the private constructor. getRoot then returns the inflated ConstraintLayout for the
 * caller to place in a hierarchy.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.veldevio.sirius.R;

public final class ConstraintContainerBinding {
    /**
     * Kept so getRoot can return the whole inflated tree; the public fields are children inside
     * it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppBarHeaderBinding includedLayout;

    @NonNull
    public final FrameLayout frame;

    private ConstraintContainerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppBarHeaderBinding includedLayout,
            @NonNull AppCompatImageView imageView,
            @NonNull FrameLayout frame) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.includedLayout = includedLayout;
        this.frame = frame;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false the tree comes back detached, so the caller
        // must add getRoot() to a container itself.
        View rootView = inflater.inflate(R.layout.constraint_container, null, false);
        int id;
        // A null lookup breaks out of this block with id still naming that child. For example, if
        // frame is found but avatar_image_2 is not, id holds R.id.avatar_image_2 and the message
        // below names that resource.
        missingId: {
            id = R.id.frame;
            FrameLayout frame = (FrameLayout) views.ViewFinder.findChildViewById(id, rootView);
            if (frame == null) {
                break missingId;
            }

            id = R.id.avatar_image_2;
            AppCompatImageView imageView = (AppCompatImageView) views.ViewFinder.findChildViewById(id, rootView);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.included_layout;
            View includedLayout = views.ViewFinder.findChildViewById(id, rootView);
            if (includedLayout == null) {
                break missingId;
            }
            // Nothing here catches exceptions, so any exception thrown while binding the included
            // header propagates out of inflate.
            AppBarHeaderBinding binding_includedLayout = AppBarHeaderBinding.bind(includedLayout);

            return new ConstraintContainerBinding((ConstraintLayout) rootView,
                    binding_includedLayout, imageView, frame);
        }
        // getResourceName gives the full package:type/entry name, so the message shows which child
        // of the layout is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
