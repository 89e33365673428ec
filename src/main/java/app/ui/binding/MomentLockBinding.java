/*
 * Gives typed access to the five views of a moment's lock layout: background image, overlay, lock
 * container, gift image and card view. bind finds them in that order under the given root and
 * throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * The lock over a moment: blurred background, mask, and the gift that unlocks it. The root is the view the layout was inflated into.
 */
public final class MomentLockBinding {
    /**
     * Typed as a plain View and stored without a cast, so bind accepts a root of any view type.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView backgroundImage;

    @NonNull
    public final AppCompatImageView overlay;

    @NonNull
    public final FrameLayout lockContainer;

    @NonNull
    public final AppCompatImageView giftImage;

    @NonNull
    public final AppCompatTextView cardView;

    private MomentLockBinding(@NonNull View rootView,
            @NonNull AppCompatImageView backgroundImage,
            @NonNull AppCompatImageView overlay,
            @NonNull FrameLayout lockContainer,
            @NonNull AppCompatImageView giftImage,
            @NonNull AppCompatTextView cardView) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.overlay = overlay;
        this.lockContainer = lockContainer;
        this.giftImage = giftImage;
        this.cardView = cardView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentLockBinding bind(@NonNull View rootView) {
        int id;
        // A null from any lookup leaves the labelled block with id still set to that view's id.
        // For example, a layout lacking gift_image fails with a message naming gift_image, even
        // though the three views before it were found.
        missingId: {
            id = R.id.background_image;
            AppCompatImageView backgroundImage = ViewFinder.findChildViewById(id, rootView);
            if (backgroundImage == null) {
                break missingId;
            }
            id = R.id.overlay;
            AppCompatImageView overlay = ViewFinder.findChildViewById(id, rootView);
            if (overlay == null) {
                break missingId;
            }
            id = R.id.lock_container;
            FrameLayout lockContainer = ViewFinder.findChildViewById(id, rootView);
            if (lockContainer == null) {
                break missingId;
            }
            id = R.id.gift_image;
            AppCompatImageView giftImage = ViewFinder.findChildViewById(id, rootView);
            if (giftImage == null) {
                break missingId;
            }
            id = R.id.card_view;
            AppCompatTextView cardView = ViewFinder.findChildViewById(id, rootView);
            if (cardView == null) {
                break missingId;
            }
            // No cast is needed here, so bind fails only on a missing child, never on a root of
            // the wrong type.
            return new MomentLockBinding(rootView, backgroundImage, overlay, lockContainer, giftImage, cardView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
