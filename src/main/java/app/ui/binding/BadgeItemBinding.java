/*
 * Wraps an inflated badge item view and exposes its icon and two text children as final fields.
 * bind looks up the three children in order and throws a NullPointerException naming the first
 * absent ID. It then requires the root to be a RelativeLayout before building the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import views.ViewFinder;

public final class BadgeItemBinding {
    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final EmojiTextView labelText;

    @NonNull
    public final EmojiTextView countText;

    private BadgeItemBinding(@NonNull AppCompatImageView iconImage, @NonNull EmojiTextView labelText,
            @NonNull EmojiTextView countText) {
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.countText = countText;
    }

    @NonNull
    public static BadgeItemBinding bind(@NonNull View view) {
        // Set before each lookup so the error path reports the ID that failed; for example, it
        // names the label's ID when the icon is found but the label is not.
        int id;
        missingId: {
            id = R.id.icon_image;
            AppCompatImageView iconImage = (AppCompatImageView) ViewFinder.findView(id, view);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.label_text;
            EmojiTextView labelText = (EmojiTextView) ViewFinder.findView(id, view);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.count_text;
            EmojiTextView countText = (EmojiTextView) ViewFinder.findView(id, view);
            if (countText == null) {
                break missingId;
            }

            // The root view must be a RelativeLayout; it is not kept.
            RelativeLayout rootLayout = (RelativeLayout) view;
            // Reached only when all three lookups succeeded and the root cast did not throw.
            return new BadgeItemBinding(iconImage, labelText, countText);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
