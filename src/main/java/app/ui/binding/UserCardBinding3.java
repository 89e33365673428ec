/*
 * Wraps an inflated user card view and exposes a badge icon, an avatar and three text views as
 * final fields. bind looks the five children up in order and throws a NullPointerException naming
 * the first ID that yields null. It then requires the root to be a RelativeLayout. The root itself
 * is not kept by the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;

import views.ViewFinder;

public final class UserCardBinding3 {
    /**
     * Bound from R.id.image_one.
     */
    @NonNull
    public final AppCompatImageView badgeIcon;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final EmojiTextView nameText;

    @NonNull
    public final EmojiTextView subText;

    /**
     * Bound from R.id.label_text, the same ID BadgeItemBinding looks up for its labelText.
     */
    @NonNull
    public final EmojiTextView valueText;

    private UserCardBinding3(@NonNull AppCompatImageView badgeIcon,
            @NonNull ShapeableImageView avatarImage,
            @NonNull EmojiTextView nameText,
            @NonNull EmojiTextView subText,
            @NonNull EmojiTextView valueText) {
        this.badgeIcon = badgeIcon;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.subText = subText;
        this.valueText = valueText;
    }

    /**
     * Never returns null. For example, with the badge and avatar present but R.id.name missing,
     * the block breaks after the third lookup and the error names R.id.name's resource entry; the
     * remaining two IDs are not checked.
     */
    @NonNull
    public static UserCardBinding3 bind(@NonNull View view) {
        // Holds the ID being looked up, read by the error path after a break.
        int id;
        missingId: {
            id = R.id.image_one;
            AppCompatImageView badgeIcon = (AppCompatImageView) ViewFinder.findView(id, view);
            if (badgeIcon == null) {
                break missingId;
            }

            id = R.id.avatar_image_6;
            ShapeableImageView avatarImage = (ShapeableImageView) ViewFinder.findView(id, view);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.name;
            EmojiTextView nameText = (EmojiTextView) ViewFinder.findView(id, view);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.first_text_2;
            EmojiTextView subText = (EmojiTextView) ViewFinder.findView(id, view);
            if (subText == null) {
                break missingId;
            }

            id = R.id.label_text;
            EmojiTextView valueText = (EmojiTextView) ViewFinder.findView(id, view);
            if (valueText == null) {
                break missingId;
            }

            // The root view must be a RelativeLayout; it is not kept.
            RelativeLayout rootLayout = (RelativeLayout) view;
            return new UserCardBinding3(badgeIcon, avatarImage, nameText, subText, valueText);
        }
        // Resolves the numeric ID to its resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
