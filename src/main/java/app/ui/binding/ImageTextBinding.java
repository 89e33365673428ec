/*
 * Binds an existing item view to its icon, text and divider children, checked in that order, and
 * requires the root to be a RelativeLayout. No root reference is stored, so the caller keeps the
 * view it passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * 图标、文字与分隔线条目的视图绑定。
 */
@SuppressWarnings("unused")
public final class ImageTextBinding {
    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final EmojiTextView text;

    @NonNull
    public final View divider;

    private ImageTextBinding(@NonNull AppCompatImageView image, @NonNull EmojiTextView text,
                             @NonNull View divider) {
        this.image = image;
        this.text = text;
        this.divider = divider;
    }

    @NonNull
    public static ImageTextBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks here with id holding that view's ID, and the code after the
        // block turns that ID into the exception message.
        missingId:
        {
            id = R.id.image;
            AppCompatImageView image = ((AppCompatImageView) ViewFinder.findChildViewById(id, rootView));
            if (image == null) {
                break missingId;
            }

            // The text field is looked up under item_text, not text, so the layout must use that
            // ID.
            id = R.id.item_text;
            EmojiTextView text = ((EmojiTextView) ViewFinder.findChildViewById(id, rootView));
            if (text == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewFinder.findChildViewById(id, rootView);
            if (divider == null) {
                break missingId;
            }

            // 根视图须为 RelativeLayout
            RelativeLayout root = (RelativeLayout) rootView;
            // The root cast just above runs only after all three lookups, so a missing child is
            // reported before a root of the wrong type causes ClassCastException.
            return new ImageTextBinding(image, text, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
