/*
 * Inflates the stats layout with no parent and binds five required emoji text views, exposing the
 * root both through getRoot and as the public container field. The lookups are nested, so each
 * runs only when the earlier ones succeeded. The first missing id is reported by name in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import views.ViewFinder;

public final class StatsBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EmojiTextView secondStat;

    @NonNull
    public final EmojiTextView fifthStat;

    @NonNull
    public final EmojiTextView fourthStat;

    /**
     * Same object as rootView: inflate passes the root for both parameters.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final EmojiTextView thirdStat;

    @NonNull
    public final EmojiTextView firstStat;

    private StatsBinding(@NonNull LinearLayout linearLayout,
                         @NonNull LinearLayout linearLayout2, @NonNull EmojiTextView emojiTextView,
                         @NonNull EmojiTextView emojiTextView2, @NonNull EmojiTextView emojiTextView3,
                         @NonNull EmojiTextView emojiTextView4, @NonNull EmojiTextView emojiTextView5) {
        this.rootView = linearLayout;
        this.container = linearLayout2;
        this.firstStat = emojiTextView;
        this.secondStat = emojiTextView2;
        this.thirdStat = emojiTextView3;
        this.fourthStat = emojiTextView4;
        this.fifthStat = emojiTextView5;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.stats, null, false);
        // The root is cast before any lookup, so a root of another type fails with
        // ClassCastException even when every child is present.
        LinearLayout linearLayout = (LinearLayout) inflate;

        // Lookup order sets field order: emoji_text_view_2 goes to firstStat, emoji_text_view2_3
        // to secondStat, emoji_text_view3 to thirdStat, second_text_2 to fourthStat and
        // fourth_text_2 to fifthStat; the numbering in the ids does not follow the field names.
        int i = R.id.emoji_text_view_2;
        EmojiTextView emojiTextView = (EmojiTextView) ViewFinder.findChildViewById(R.id.emoji_text_view_2, inflate);
        if (emojiTextView != null) {
            i = R.id.emoji_text_view2_3;
            EmojiTextView emojiTextView2 = (EmojiTextView) ViewFinder.findChildViewById(R.id.emoji_text_view2_3, inflate);
            if (emojiTextView2 != null) {
                i = R.id.emoji_text_view3;
                EmojiTextView emojiTextView3 = (EmojiTextView) ViewFinder.findChildViewById(R.id.emoji_text_view3, inflate);
                if (emojiTextView3 != null) {
                    i = R.id.second_text_2;
                    EmojiTextView emojiTextView4 = (EmojiTextView) ViewFinder.findChildViewById(R.id.second_text_2, inflate);
                    if (emojiTextView4 != null) {
                        i = R.id.fourth_text_2;
                        EmojiTextView emojiTextView5 = (EmojiTextView) ViewFinder.findChildViewById(R.id.fourth_text_2, inflate);
                        if (emojiTextView5 != null) {
                            return new StatsBinding(linearLayout, linearLayout, emojiTextView, emojiTextView2, emojiTextView3, emojiTextView4, emojiTextView5);
                        }
                    }
                }
            }
        }
        // i holds whichever id was last tried, for example R.id.second_text_2 when that view is
        // absent, and getResourceName turns it into its readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
