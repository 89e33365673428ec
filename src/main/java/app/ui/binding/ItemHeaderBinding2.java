/*
 * Binds a header item whose root is itself a LinearLayout, exposing that root as contentLayout
 * together with an icon image and a label text. bind looks up the icon, casts the root, then looks
 * up the label, throwing a NullPointerException with the resource name of any absent ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;
import com.veldevio.sirius.R;

public final class ItemHeaderBinding2 {
    @NonNull
    public final AppCompatImageView iconImage;
    /**
     * Unlike the other two fields, this is not a child but the very view passed to bind.
     */
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final EmojiTextView labelText;

    private ItemHeaderBinding2(
            @NonNull AppCompatImageView iconImage,
            @NonNull LinearLayout contentLayout,
            @NonNull EmojiTextView labelText) {
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
    }

    @NonNull
    public static ItemHeaderBinding2 bind(@NonNull View rootView) {
        String missingId;
        int id;
        id = R.id.icon_image_6;
        AppCompatImageView iconImage = (AppCompatImageView) views.ViewFinder.findChildView(id, rootView);
        if (iconImage == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The root cast sits between the two lookups, so a non-LinearLayout root throws
        // ClassCastException even when label_text would have been missing.
        LinearLayout contentLayout = (LinearLayout) rootView;
        id = R.id.label_text;
        EmojiTextView labelText = (EmojiTextView) views.ViewFinder.findChildView(id, rootView);
        if (labelText == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        return new ItemHeaderBinding2(
                iconImage, contentLayout, labelText);
    }
}
