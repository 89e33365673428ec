/*
 * Binds an already inflated profile header whose root must be a ConstraintLayout, exposing one
 * avatar image and five text views. bind checks six child ids in order and updates id before each
 * lookup. It stops at the first null, so the thrown NullPointerException names the first missing
 * view. The constructor is reached only after every lookup and the root cast succeed.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * Binding class for profile header layout.
 * 
 * This view displays an avatar and five text fields.
 */
public final class ProfileHeaderBinding {
    
    /**
     * Avatar found under R.id.avatar, held as a ShapeableImageView.
     */
    @NonNull
    public final ShapeableImageView avatarImage;
    /**
     * First text field
     */
    @NonNull
    public final AppCompatTextView firstText;
    /**
     * Second text field
     */
    @NonNull
    public final AppCompatTextView secondText;
    /**
     * Third text field
     */
    @NonNull
    public final AppCompatTextView thirdText;
    /**
     * Fourth text field
     */
    @NonNull
    public final AppCompatTextView fourthText;
    /**
     * Fifth text field
     */
    @NonNull
    public final AppCompatTextView fifthText;
    
    /**
     * Arguments are stored in order: the avatar, then the first_text, second_text, third_text,
     * textView1 and textView2 views as firstText through fifthText.
     */
    private ProfileHeaderBinding(@NonNull ShapeableImageView shapeableImageView,
                                 @NonNull AppCompatTextView appCompatTextView,
                                 @NonNull AppCompatTextView appCompatTextView2,
                                 @NonNull AppCompatTextView appCompatTextView3,
                                 @NonNull AppCompatTextView appCompatTextView4,
                                 @NonNull AppCompatTextView appCompatTextView5) {
        this.avatarImage = shapeableImageView;
        this.firstText = appCompatTextView;
        this.secondText = appCompatTextView2;
        this.thirdText = appCompatTextView3;
        this.fourthText = appCompatTextView4;
        this.fifthText = appCompatTextView5;
    }

    @NonNull
    public static ProfileHeaderBinding bind(@NonNull View rootView) {
        int id = R.id.avatar;
        ShapeableImageView avatar = ViewFinder.find(R.id.avatar, rootView);
        if (avatar != null) {
            id = R.id.first_text;
            AppCompatTextView firstText = ViewFinder.find(R.id.first_text, rootView);
            if (firstText != null) {
                id = R.id.second_text;
                AppCompatTextView secondText = ViewFinder.find(R.id.second_text, rootView);
                if (secondText != null) {
                    id = R.id.third_text;
                    AppCompatTextView thirdText = ViewFinder.find(R.id.third_text, rootView);
                    if (thirdText != null) {
                        // The fourth and fifth fields come from the ids textView1 and textView2,
                        // not from ids named after the fields.
                        id = R.id.textView1;
                        AppCompatTextView textView = ViewFinder.find(R.id.textView1, rootView);
                        if (textView != null) {
                            id = R.id.textView2;
                            AppCompatTextView textView2 = ViewFinder.find(R.id.textView2, rootView);
                            if (textView2 != null) {
                                // Root view must be a ConstraintLayout
                                ConstraintLayout container = (ConstraintLayout) rootView;
                                // A root of another type makes the cast above throw
                                // ClassCastException, after all six lookups have passed.
                                return new ProfileHeaderBinding(
                                    avatar,
                                    firstText,
                                    secondText,
                                    thirdText,
                                    textView,
                                    textView2
                                );
                            }
                        }
                    }
                }
            }
        }
        // Example: with avatar, first_text and second_text present but third_text missing, id
        // holds R.id.third_text here and the message names it.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
