/*
 * Inflates a list item layout with three text views and wraps it together with its root
 * LinearLayout. inflate finds the title, subtitle and value texts in that order and throws an
 * exception naming the first id it cannot find. The root is stored twice, as the private
 * rootLayout and as the public contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;

import views.ViewFinder;

public final class ItemTripleTextBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final EmojiTextView titleText;

    @NonNull
    public final EmojiTextView subtitleText;

    @NonNull
    public final EmojiTextView valueText;

    private ItemTripleTextBinding(@NonNull LinearLayout rootLayout,
                                  @NonNull LinearLayout contentLayout,
                                  @NonNull EmojiTextView titleText,
                                  @NonNull EmojiTextView subtitleText,
                                  @NonNull EmojiTextView valueText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @NonNull
    public static ItemTripleTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the item root's layout attributes are not
        // converted to LayoutParams here.
        View rootView = inflater.inflate(R.layout.item_triple_text, null, false);
        // The root is cast before the lookups, so a root that is not a LinearLayout throws
        // ClassCastException first.
        LinearLayout contentLayout = (LinearLayout) rootView;
        int id = R.id.item_title_text;
        EmojiTextView titleText = (EmojiTextView) ViewFinder.find(id, rootView);
        if (titleText != null) {
            // The dialogs' listeners tell this view (the action button of MessageDialog) by this id.
            id = R.id.third_text_2;
            // subtitleText takes the view with the third_text_2 id.
            EmojiTextView subtitleText = (EmojiTextView) ViewFinder.find(id, rootView);
            if (subtitleText != null) {
                id = R.id.value_text;
                EmojiTextView valueText = (EmojiTextView) ViewFinder.find(id, rootView);
                if (valueText != null) {
                    // The same root object fills both rootLayout and contentLayout, so the two
                    // fields always refer to one view.
                    return new ItemTripleTextBinding(contentLayout, contentLayout, titleText, subtitleText,
                            valueText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public final LinearLayout getRootLayout() {
        return this.rootLayout;
    }
}
