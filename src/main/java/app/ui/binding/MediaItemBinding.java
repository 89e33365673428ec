/*
 * Binds an already inflated item view by looking up four required children in a fixed order:
 * image_left, image_right, image_shape, then text_emoji. It then builds a holder that exposes
 * those children as public fields. The holder does not keep the root view. Whichever lookup first
 * returns null ends the method with a NullPointerException that names that id.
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

public final class MediaItemBinding {
    @NonNull
    public final AppCompatImageView imageLeft;
    @NonNull
    public final AppCompatImageView imageRight;
    @NonNull
    public final ShapeableImageView imageShape;
    @NonNull
    public final EmojiTextView textEmoji;

    private MediaItemBinding(@NonNull AppCompatImageView appCompatImageView,
                             @NonNull AppCompatImageView appCompatImageView2, @NonNull ShapeableImageView shapeableImageView,
                             @NonNull EmojiTextView emojiTextView) {
        this.imageLeft = appCompatImageView;
        this.imageRight = appCompatImageView2;
        this.imageShape = shapeableImageView;
        this.textEmoji = emojiTextView;
    }

    @NonNull
    public static MediaItemBinding bind(@NonNull View view) {

        // i always holds the id currently being looked up. So when the method falls through to the
        // throw, it points at the first missing child.
        int i = R.id.image_left;
        AppCompatImageView findViewById = (AppCompatImageView) ViewFinder.findChild(R.id.image_left, view);
        if (findViewById != null) {
            // i is advanced before each lookup rather than after a failure. This keeps the failing
            // id in i on every early exit.
            i = R.id.image_right;
            AppCompatImageView findViewById2 = (AppCompatImageView) ViewFinder.findChild(R.id.image_right, view);
            if (findViewById2 != null) {
                i = R.id.image_shape;
                ShapeableImageView findViewById3 = (ShapeableImageView) ViewFinder.findChild(R.id.image_shape, view);
                if (findViewById3 != null) {
                    i = R.id.text_emoji;
                    EmojiTextView findViewById4 = (EmojiTextView) ViewFinder.findChild(R.id.text_emoji, view);
                    if (findViewById4 != null) {
                        // The root view must be a RelativeLayout
                        RelativeLayout relativeLayout = (RelativeLayout) view;
                        // The root check above runs only once all four children are found. A
                        // missing child is therefore reported before a root of the wrong type.
                        return new MediaItemBinding(findViewById, findViewById2, findViewById3, findViewById4);
                    }
                }
            }
        }

        // If image_left and image_right exist but image_shape does not, i is image_shape and the
        // message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
