/*
 * Inflates the item_stats3 layout and binds four text views under a LinearLayout root, which
 * doubles as the container field. The four lookups run in order, and the first missing one aborts
 * inflation with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import views.ViewFinder;

public final class ItemStatsBinding3 {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final EmojiTextView firstText;

    @NonNull
    public final EmojiTextView secondText;

    @NonNull
    public final EmojiTextView thirdText;

    @NonNull
    public final EmojiTextView fourthText;

    private ItemStatsBinding3(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull EmojiTextView firstText, @NonNull EmojiTextView secondText, @NonNull EmojiTextView thirdText, @NonNull EmojiTextView fourthText) {
        this.rootView = rootView;
        this.container = container;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @NonNull
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemStatsBinding3 inflate(@NonNull LayoutInflater inflater) {
        int id;
        // Inflated with no parent and not attached, so the caller decides where the root goes.
        View root = inflater.inflate(R.layout.item_stats3, null, false);
        // The root is cast before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException even when all four text views exist.
        LinearLayout container = (LinearLayout) root;
        EmojiTextView firstText = (EmojiTextView) ViewFinder.findChildView(R.id.first_text_4, root);
        if (firstText != null) {
            EmojiTextView secondText = (EmojiTextView) ViewFinder.findChildView(R.id.second_text_2, root);
            if (secondText != null) {
                EmojiTextView thirdText = (EmojiTextView) ViewFinder.findChildView(R.id.third_text_2, root);
                if (thirdText != null) {
                    EmojiTextView fourthText = (EmojiTextView) ViewFinder.findChildView(R.id.fourth_text_2, root);
                    if (fourthText != null) {
                        // container fills both the private root and the public container field, so
                        // getRoot() and container return the same view.
                        return new ItemStatsBinding3(container, container, firstText, secondText, thirdText, fourthText);
                    }
                    id = R.id.fourth_text_2;
                } else {
                    id = R.id.third_text_2;
                }
            } else {
                id = R.id.second_text_2;
            }
        } else {
            // Example: if first_text_4 and second_text_2 exist but third_text_2 does not, id is
            // third_text_2 and fourth_text_2 is never searched.
            id = R.id.first_text_4;
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
