/*
 * Binds an inflated user card item, with a RelativeLayout root, to its avatar, inner container and
 * four text views. Six children are searched in a fixed order, and the first one missing raises a
 * NullPointerException with its resource name. The root is only type-checked, not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;

import views.ViewFinder;

public final class ItemUserCardBinding {

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final EmojiTextView titleText;

    @NonNull
    public final EmojiTextView subtitleText;

    @NonNull
    public final EmojiTextView countText;

    @NonNull
    public final EmojiTextView timeText;

    private ItemUserCardBinding(@NonNull ShapeableImageView avatarImage, @NonNull LinearLayout container, @NonNull EmojiTextView titleText, @NonNull EmojiTextView subtitleText, @NonNull EmojiTextView countText, @NonNull EmojiTextView timeText) {
        this.avatarImage = avatarImage;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.timeText = timeText;
    }

    @NonNull
    public static ItemUserCardBinding bind(@NonNull View rootView) {
        // Written by the else branch of the lookup that failed first, then read by the name lookup
        // below.
        int id;
        ShapeableImageView avatarImage = (ShapeableImageView) ViewFinder.findChildView(R.id.iv_avatar, rootView);
        if (avatarImage != null) {
            LinearLayout container = (LinearLayout) ViewFinder.findChildView(R.id.frame_container, rootView);
            if (container != null) {
                // Ids and fields do not line up by name: name feeds titleText, text_four feeds
                // subtitleText, label_text feeds countText and third_text feeds timeText.
                EmojiTextView titleText = (EmojiTextView) ViewFinder.findChildView(R.id.name, rootView);
                if (titleText != null) {
                    EmojiTextView subtitleText = (EmojiTextView) ViewFinder.findChildView(R.id.text_four, rootView);
                    if (subtitleText != null) {
                        EmojiTextView countText = (EmojiTextView) ViewFinder.findChildView(R.id.label_text, rootView);
                        if (countText != null) {
                            EmojiTextView timeText = (EmojiTextView) ViewFinder.findChildView(R.id.third_text, rootView);
                            if (timeText != null) {
                                // The root's type is checked only after all six lookups succeed,
                                // so a missing child is reported before a wrong root type.
                                RelativeLayout root = (RelativeLayout) rootView;
                                // The four text views share a type, so keep this order matching
                                // the constructor or text lands in the wrong field.
                                return new ItemUserCardBinding(avatarImage, container, titleText, subtitleText, countText, timeText);
                            } else {
                                id = R.id.third_text;
                            }
                        } else {
                            id = R.id.label_text;
                        }
                    } else {
                        id = R.id.text_four;
                    }
                } else {
                    id = R.id.name;
                }
            } else {
                id = R.id.frame_container;
            }
        } else {
            // Example: without iv_avatar, id is iv_avatar and the other five lookups never run.
            id = R.id.iv_avatar;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
