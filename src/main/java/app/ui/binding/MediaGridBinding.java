/*
 * Binds an already inflated media grid layout whose root must be a ConstraintLayout, keeping five
 * images, two row layouts and one caption. bind looks up twelve child ids in a fixed order and
 * records each id just before its lookup, so the first null from ViewFinder.find leaves that id in
 * place for the error message. Only when every lookup succeeds is the root cast and the
 * constructor called, and the constructor stores only some of the views that were found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * Binding class for the media grid layout.
 * 
 * This class implements the ViewBinding pattern to provide type-safe access to views
 * in the media grid layout, which holds five image views.
 */
public final class MediaGridBinding {
    
    /**
     * First image view
     */
    @NonNull
    public final AppCompatImageView firstImage;
    
    /**
     * Second image view
     */
    @NonNull
    public final AppCompatImageView secondImage;
    
    /**
     * Third image view
     */
    @NonNull
    public final AppCompatImageView thirdImage;
    
    /**
     * Fourth image view
     */
    @NonNull
    public final AppCompatImageView fourthImage;
    
    /**
     * Fifth image view
     */
    @NonNull
    public final AppCompatImageView fifthImage;
    
    /**
     * Second container layout
     */
    @NonNull
    public final LinearLayout secondLayout;
    
    /**
     * Third container layout
     */
    @NonNull
    public final LinearLayout thirdLayout;
    
    /**
     * Third caption text
     */
    @NonNull
    public final EmojiTextView thirdCaptionText;
    
    /**
     * Parameters map one to one onto the fields; the caller passes the second_layout and
     * third_layout views as linearLayout and linearLayout2, and the third_caption_text view as
     * emojiTextView.
     */
    private MediaGridBinding(@NonNull AppCompatImageView image,
                             @NonNull AppCompatImageView image2,
                             @NonNull AppCompatImageView image3,
                             @NonNull AppCompatImageView image4,
                             @NonNull AppCompatImageView image5,
                             @NonNull LinearLayout linearLayout,
                             @NonNull LinearLayout linearLayout2,
                             @NonNull EmojiTextView emojiTextView) {
        this.firstImage = image;
        this.secondImage = image2;
        this.thirdImage = image3;
        this.fourthImage = image4;
        this.fifthImage = image5;
        this.secondLayout = linearLayout;
        this.thirdLayout = linearLayout2;
        this.thirdCaptionText = emojiTextView;
    }

    @NonNull
    public static MediaGridBinding bind(@NonNull View rootView) {
        // id always names the view being looked up, so a null result skips every later branch and
        // reaches the throw with that id. For example, if all five images exist but
        // third_and_fourth_layout is missing, id is R.id.third_and_fourth_layout at the throw.
        int id = R.id.first_image;
        AppCompatImageView img1 = ViewFinder.find(R.id.first_image, rootView);
        if (img1 != null) {
            id = R.id.second_image;
            AppCompatImageView img2 = ViewFinder.find(R.id.second_image, rootView);
            if (img2 != null) {
                id = R.id.third_image;
                AppCompatImageView img3 = ViewFinder.find(R.id.third_image, rootView);
                if (img3 != null) {
                    id = R.id.fourth_image;
                    AppCompatImageView img4 = ViewFinder.find(R.id.fourth_image, rootView);
                    if (img4 != null) {
                        id = R.id.fifth_image;
                        AppCompatImageView img5 = ViewFinder.find(R.id.fifth_image, rootView);
                        if (img5 != null) {
                            id = R.id.third_and_fourth_layout;
                            // This LinearLayoutCompat, first_layout, caption_text and
                            // second_caption_text must all be present for the bind to succeed, yet
                            // none of them is passed to the constructor.
                            LinearLayoutCompat linearLayoutCompat = ViewFinder.find(R.id.third_and_fourth_layout, rootView);
                            if (linearLayoutCompat != null) {
                                id = R.id.first_layout;
                                LinearLayout first = ViewFinder.find(R.id.first_layout, rootView);
                                if (first != null) {
                                    id = R.id.second_layout;
                                    LinearLayout second = ViewFinder.find(R.id.second_layout, rootView);
                                    if (second != null) {
                                        id = R.id.third_layout;
                                        LinearLayout third = ViewFinder.find(R.id.third_layout, rootView);
                                        if (third != null) {
                                            id = R.id.caption_text;
                                            EmojiTextView caption = ViewFinder.find(R.id.caption_text, rootView);
                                            if (caption != null) {
                                                id = R.id.second_caption_text;
                                                EmojiTextView captionText2 = ViewFinder.find(R.id.second_caption_text, rootView);
                                                if (captionText2 != null) {
                                                    id = R.id.third_caption_text;
                                                    EmojiTextView captionText3 = ViewFinder.find(R.id.third_caption_text, rootView);
                                                    // Once this last lookup passes, all twelve children
                                                    // are known to be non-null, which matches the
                                                    // @NonNull fields.
                                                    if (captionText3 != null) {
                                                        // Root view must be a ConstraintLayout
                                                        ConstraintLayout container = (ConstraintLayout) rootView;
                                                        // If the root is not a ConstraintLayout, the cast
                                                        // above throws ClassCastException after every lookup
                                                        // has passed, rather than the NullPointerException
                                                        // used for missing views.
                                                        return new MediaGridBinding(
                                                            img1,
                                                            img2,
                                                            img3,
                                                            img4,
                                                            img5,
                                                            second,
                                                            third,
                                                            captionText3
                                                        );
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the recorded id into its full package:type/entry name for the
        // message; for an id that is not a known resource it throws Resources.NotFoundException
        // instead.
        String missingResourceName = rootView.getResources().getResourceName(id);
        // Every missing child is reported with this same NullPointerException type, and only the
        // resource name in the message differs.
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
