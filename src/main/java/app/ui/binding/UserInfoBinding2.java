/*
 * Binds an inflated user info view: bind searches for nine required children, an avatar image, a
 * BasisUserLayout and seven emoji text views, and stores them in public final fields. Each lookup
 * is nested inside the success of the one before, and i is advanced first so the
 * NullPointerException on failure names the missing id. The root must be a LinearLayout but is
 * neither stored nor reachable from the holder.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.user.layout.BasisUserLayout;

import views.ViewFinder;

public final class UserInfoBinding2 {

    @NonNull
    public final EmojiTextView ageText;

    @NonNull
    public final EmojiTextView idText;

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final EmojiTextView locationText;

    @NonNull
    public final BasisUserLayout userLayout;

    @NonNull
    public final EmojiTextView tagText;

    @NonNull
    public final EmojiTextView nameText;

    @NonNull
    public final EmojiTextView genderText;

    @NonNull
    public final EmojiTextView signatureText;

    /**
     * The seven EmojiTextView parameters share one type, so their order alone decides which view
     * lands in which field; that order follows lookup order.
     */
    private UserInfoBinding2(@NonNull ShapeableImageView shapeableImageView,
                                 @NonNull BasisUserLayout basisUserLayout,
                                 @NonNull EmojiTextView emojiTextView,
                                 @NonNull EmojiTextView emojiTextView2,
                                 @NonNull EmojiTextView emojiTextView3,
                                 @NonNull EmojiTextView emojiTextView4,
                                 @NonNull EmojiTextView emojiTextView5,
                                 @NonNull EmojiTextView emojiTextView6,
                                 @NonNull EmojiTextView emojiTextView7) {
        this.avatar = shapeableImageView;
        this.userLayout = basisUserLayout;
        this.nameText = emojiTextView;
        this.idText = emojiTextView2;
        this.genderText = emojiTextView3;
        this.ageText = emojiTextView4;
        this.locationText = emojiTextView5;
        this.signatureText = emojiTextView6;
        this.tagText = emojiTextView7;
    }

    @NonNull
    public static UserInfoBinding2 bind(@NonNull View view) {
        // first_image_2 is the avatar; it is searched first, so a missing avatar is reported even
        // when other children are also absent.
        int i = R.id.first_image_2;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewFinder.findChildViewById(R.id.first_image_2, view);
        if (shapeableImageView != null) {
            i = R.id.user_info_preview_layout;
            BasisUserLayout basisUserLayout = (BasisUserLayout) ViewFinder.findChildViewById(R.id.user_info_preview_layout, view);
            if (basisUserLayout != null) {
                // Text views map to fields by position: name_text_8 goes to nameText, name to
                // idText, level_text_2 to genderText, emoji_text_view4 to ageText, name_text_4 to
                // locationText, more_text to signatureText and v_line to tagText; the field names
                // do not follow the ids.
                i = R.id.name_text_8;
                EmojiTextView emojiTextView = (EmojiTextView) ViewFinder.findChildViewById(R.id.name_text_8, view);
                if (emojiTextView != null) {
                    i = R.id.name;
                    EmojiTextView emojiTextView2 = (EmojiTextView) ViewFinder.findChildViewById(R.id.name, view);
                    if (emojiTextView2 != null) {
                        i = R.id.level_text_2;
                        EmojiTextView emojiTextView3 = (EmojiTextView) ViewFinder.findChildViewById(R.id.level_text_2, view);
                        if (emojiTextView3 != null) {
                            i = R.id.emoji_text_view4;
                            EmojiTextView emojiTextView4 = (EmojiTextView) ViewFinder.findChildViewById(R.id.emoji_text_view4, view);
                            if (emojiTextView4 != null) {
                                i = R.id.name_text_4;
                                EmojiTextView emojiTextView5 = (EmojiTextView) ViewFinder.findChildViewById(R.id.name_text_4, view);
                                if (emojiTextView5 != null) {
                                    i = R.id.more_text;
                                    EmojiTextView emojiTextView6 = (EmojiTextView) ViewFinder.findChildViewById(R.id.more_text, view);
                                    if (emojiTextView6 != null) {
                                        // v_line must resolve to an EmojiTextView; a view of
                                        // another type under that id throws ClassCastException at
                                        // this cast instead of the missing-view error.
                                        i = R.id.v_line;
                                        EmojiTextView emojiTextView7 = (EmojiTextView) ViewFinder.findChildViewById(R.id.v_line, view);
                                        if (emojiTextView7 != null) {
                                            // the root view must be a LinearLayout
                                            LinearLayout rootView = (LinearLayout) view;
                                            return new UserInfoBinding2(shapeableImageView, basisUserLayout, emojiTextView, emojiTextView2, emojiTextView3, emojiTextView4, emojiTextView5, emojiTextView6, emojiTextView7);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, with everything present except more_text, i holds R.id.more_text, v_line is
        // never searched, and the message ends with the more_text resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
