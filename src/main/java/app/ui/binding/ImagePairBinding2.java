package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * Binding class for dual image display layout.
 * 
 * Provides access to two image views and the root layout.
 */
public final class ImagePairBinding2 {
    
    @NonNull
    public final RelativeLayout rootLayout;
    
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
    
    /**
     * Images come first and the root last, unlike the field declaration order.
     */
    private ImagePairBinding2(@NonNull AppCompatImageView appCompatImageView,
                              @NonNull AppCompatImageView appCompatImageView2,
                              @NonNull RelativeLayout rootLayout) {
        this.imageOne = appCompatImageView;
        this.imageTwo = appCompatImageView2;
        this.rootLayout = rootLayout;
    }

    /**
     * Binds an already inflated image pair. pair_image_one is looked up before pair_image_two, and
     * the first missing one is named in a NullPointerException. The root is stored as rootLayout
     * and must be a RelativeLayout; any other type fails with ClassCastException after both images
     * are found.
     */
    @NonNull
    public static ImagePairBinding2 bind(@NonNull View rootView) {
        int id = R.id.pair_image_one;
        AppCompatImageView imageOne = ViewFinder.find(R.id.pair_image_one, rootView);
        if (imageOne != null) {
            id = R.id.pair_image_two;
            AppCompatImageView imageTwo = ViewFinder.find(R.id.pair_image_two, rootView);
            if (imageTwo != null) {
                RelativeLayout container = (RelativeLayout) rootView;
                return new ImagePairBinding2(
                    imageOne,
                    imageTwo,
                    container
                );
            }
            // If second image component not found, fall through to error handling
        }
        // If first image component not found, fall through to error handling
        // Generate detailed error message with missing component name
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
