/*
 * Binds an already inflated item view, exposing its card container and content image; the root
 * itself is not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.veldevio.sirius.R;
import views.ViewFinder;

public final class ItemCardImageBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatImageView iconImage;

    private ItemCardImageBinding(@NonNull CardView cardView, @NonNull AppCompatImageView iconImage) {
        this.cardView = cardView;
        this.iconImage = iconImage;
    }

    /**
     * Throws a NullPointerException naming the first of the two children that is missing;
     * card_msg_container is checked before iv_msg_content.
     */
    @NonNull
    public static ItemCardImageBinding bind(@NonNull View rootView) {
        int id;
        CardView cardView = (CardView) ViewFinder.findChildView(R.id.card_msg_container, rootView);
        if (cardView != null) {
            AppCompatImageView iconImage = (AppCompatImageView) ViewFinder.findChildView(R.id.iv_msg_content, rootView);
            if (iconImage != null) {
                // The cast makes bind fail with ClassCastException when the given view is not a
                // LinearLayout, even though the result does not use it.
                LinearLayout root = (LinearLayout) rootView;
                return new ItemCardImageBinding(cardView, iconImage);
            }
            id = R.id.iv_msg_content;
        } else {
            id = R.id.card_msg_container;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
