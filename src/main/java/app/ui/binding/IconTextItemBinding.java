/*
 * Binds a row made of left and right icons and a title text, found by id under the given root.
 * bind throws NullPointerException naming the first id whose lookup returns null. The instance
 * keeps no root reference, so callers hold on to the View they passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;

import views.ViewFinder;

public final class IconTextItemBinding {

    @NonNull
    public final AppCompatImageView iconLeft;
    @NonNull
    public final AppCompatImageView iconRight;
    @NonNull
    public final EmojiTextView titleText;

    private IconTextItemBinding(@NonNull AppCompatImageView iconLeft, @NonNull AppCompatImageView iconRight, @NonNull EmojiTextView titleText) {
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.titleText = titleText;
    }

    /**
     * Lookup order is icon_left, icon_right, text_title. The message reports whichever of these is
     * the first to be missing.
     */
    @NonNull
    public static IconTextItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Recording id before each lookup is what lets the code after the block name the
            // failing view.
            id = R.id.icon_left;
            AppCompatImageView iconLeft = (AppCompatImageView) ViewFinder.findViewById(R.id.icon_left, rootView);
            if (iconLeft == null) {
                break missingId;
            }

            id = R.id.icon_right;
            AppCompatImageView iconRight = (AppCompatImageView) ViewFinder.findViewById(R.id.icon_right, rootView);
            if (iconRight == null) {
                break missingId;
            }

            id = R.id.text_title;
            EmojiTextView titleText = (EmojiTextView) ViewFinder.findViewById(R.id.text_title, rootView);
            if (titleText == null) {
                break missingId;
            }

            LinearLayout rootView1 = (LinearLayout) rootView;
            return new IconTextItemBinding(iconLeft, iconRight, titleText);
        }
        // For example, if icon_right is absent, the break leaves id at R.id.icon_right, and the
        // message ends with that id's package:id/icon_right name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
