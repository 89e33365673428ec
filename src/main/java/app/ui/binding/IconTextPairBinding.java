/*
 * Binds an inflated row that holds two IconTextLayout items and a title text view. bind checks the
 * root type first, then finds the three views in order. It either returns them or throws an
 * exception naming the id that was missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.IconTextLayout;

import views.ViewFinder;

public final class IconTextPairBinding {
    @NonNull
    public final IconTextLayout firstItem;

    @NonNull
    public final IconTextLayout secondItem;

    @NonNull
    public final EmojiTextView titleText;

    private IconTextPairBinding(@NonNull IconTextLayout firstItem,
                                @NonNull IconTextLayout secondItem,
                                @NonNull EmojiTextView titleText) {
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.titleText = titleText;
    }

    @NonNull
    public static IconTextPairBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException before any view is searched for.
        LinearLayout root = (LinearLayout) rootView;
        int id = R.id.first_item;
        IconTextLayout firstItem = (IconTextLayout) ViewFinder.find(id, rootView);
        if (firstItem != null) {
            id = R.id.second_item;
            IconTextLayout secondItem = (IconTextLayout) ViewFinder.find(id, rootView);
            if (secondItem != null) {
                id = R.id.pair_title_text;
                EmojiTextView titleText = (EmojiTextView) ViewFinder.find(id, rootView);
                if (titleText != null) {
                    return new IconTextPairBinding(firstItem, secondItem, titleText);
                }
            }
        }
        // id holds the last id tried. For example, it holds second_item when the second lookup
        // returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
