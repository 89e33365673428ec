/*
 * Holds a CardView and the image view inside it, taken from a root view that is already inflated.
 * bind looks each one up by id and either returns the pair or throws an exception naming the id it
 * could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.veldevio.sirius.R;

import views.ViewFinder;

public final class CardImageBinding {
    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatImageView iconImage;

    private CardImageBinding(@NonNull CardView cardView,
                             @NonNull AppCompatImageView iconImage) {
        this.cardView = cardView;
        this.iconImage = iconImage;
    }

    @NonNull
    public static CardImageBinding bind(@NonNull View rootView) {
        // id is kept in a variable so that the exception below can name whichever lookup failed
        // last.
        int id = R.id.card_view;
        CardView cardView = (CardView) ViewFinder.find(id, rootView);
        if (cardView != null) {
            id = R.id.icon_image;
            AppCompatImageView iconImage = (AppCompatImageView) ViewFinder.find(id, rootView);
            if (iconImage != null) {
                // This line runs only when both views exist. The cast throws ClassCastException
                // unless the root is a LinearLayout.
                LinearLayout root = (LinearLayout) rootView;
                return new CardImageBinding(cardView, iconImage);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
