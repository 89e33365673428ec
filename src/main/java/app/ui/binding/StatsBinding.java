package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import views.ViewFinder;

/**
 * Inflates five stat text views inside a LinearLayout root.
 */
public final class StatsBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EmojiTextView secondStat;

    @NonNull
    public final EmojiTextView fifthStat;

    @NonNull
    public final EmojiTextView fourthStat;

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
        View inflate = layoutInflater.inflate(2131558544, null, false);
        // The root is cast before the lookups, so a wrong root type throws ClassCastException
        // before any missing child is reported.
        LinearLayout linearLayout = (LinearLayout) inflate;

        int i = 2131363120;
        EmojiTextView emojiTextView = (EmojiTextView) ViewFinder.findChildViewById(2131363120, inflate);
        if (emojiTextView != null) {
            i = 2131363121;
            EmojiTextView emojiTextView2 = (EmojiTextView) ViewFinder.findChildViewById(2131363121, inflate);
            if (emojiTextView2 != null) {
                i = 2131363122;
                EmojiTextView emojiTextView3 = (EmojiTextView) ViewFinder.findChildViewById(2131363122, inflate);
                if (emojiTextView3 != null) {
                    i = 2131363139;
                    EmojiTextView emojiTextView4 = (EmojiTextView) ViewFinder.findChildViewById(2131363139, inflate);
                    if (emojiTextView4 != null) {
                        i = 2131363141;
                        EmojiTextView emojiTextView5 = (EmojiTextView) ViewFinder.findChildViewById(2131363141, inflate);
                        if (emojiTextView5 != null) {
                            // The root is passed twice, so rootView and container are the same
                            // object. Changes made through container affect getRoot().
                            return new StatsBinding(linearLayout, linearLayout, emojiTextView, emojiTextView2, emojiTextView3, emojiTextView4, emojiTextView5);
                        }
                    }
                }
            }
        }
        // i holds the first ID whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
