package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * Binding class for the card images layout.
 * 
 * This class implements the ViewBinding pattern to provide type-safe access to views
 * in the card images layout, which holds a card view and two images.
 */
public final class CardImagesBinding {
    
    /**
     * First image view
     */
    @NonNull
    public final AppCompatImageView imageOne;
    
    /**
     * Second image view
     */
    @NonNull
    public final AppCompatImageView imageTwo;
    
    private CardImagesBinding(@NonNull AppCompatImageView appCompatImageView,
                              @NonNull AppCompatImageView appCompatImageView2) {
        this.imageOne = appCompatImageView;
        this.imageTwo = appCompatImageView2;
    }
    
    /**
     * card_view is required but is not kept in the binding. Lookup order is card_view, image_one,
     * image_two, and the first missing one is named in the NullPointerException. The root must be
     * a RelativeLayout, and this is checked only once both images are found.
     */
    @NonNull
    public static CardImagesBinding bind(@NonNull View rootView) {
        // Assigned only on the failure branches, so every path that reaches the throw has set it.
        int id;
        // Check if CardView exists in the layout
        CardView cardView = ViewFinder.find(R.id.card_view, rootView);
        if (cardView != null) {
            // Find and bind first image
            AppCompatImageView img1 = ViewFinder.find(R.id.image_one, rootView);
            if (img1 != null) {
                // Find and bind second image
                AppCompatImageView img2 = ViewFinder.find(R.id.image_two, rootView);
                if (img2 != null) {
                    // Root view must be a RelativeLayout
                    RelativeLayout container = (RelativeLayout) rootView;
                    // Return the new binding instance
                    return new CardImagesBinding(img1, img2);
                }
                id = R.id.image_two;
            } else {
                id = R.id.image_one;
            }
        } else {
            id = R.id.card_view;
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
