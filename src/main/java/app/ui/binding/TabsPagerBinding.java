/*
 * Inflates the tabs_pager layout against an optional parent and binds a tab layout, a title text
 * and a pager, keeping the LinearLayout root for getRoot. The three lookups run in order and stop
 * at the first missing id, which is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldevio.sirius.R;

import views.ViewFinder;

public final class TabsPagerBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final EmojiTextView titleText;

    @NonNull
    public final ViewPager2 viewPager;

    private TabsPagerBinding(@NonNull LinearLayout linearLayout,
                             @NonNull TabLayout tabLayout,
                             @NonNull EmojiTextView emojiTextView,
                             @NonNull ViewPager2 viewPager2) {
        this.rootView = linearLayout;
        this.tabLayout = tabLayout;
        this.titleText = emojiTextView;
        this.viewPager = viewPager2;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TabsPagerBinding inflate(@NonNull LayoutInflater layoutInflater,
                                           @Nullable ViewGroup viewGroup) {
        // attachToRoot is false, so the parent, which may be null, only supplies layout params,
        // and the caller adds getRoot to a hierarchy itself.
        View inflate = layoutInflater.inflate(R.layout.tabs_pager, viewGroup, false);
        // i is updated before each lookup; for example, when emoji_text is absent, view_pager2 is
        // never searched and the message names emoji_text.
        int i = R.id.tab_layout_3;
        TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(R.id.tab_layout_3, inflate);
        if (tabLayout != null) {
            i = R.id.emoji_text;
            EmojiTextView emojiTextView = (EmojiTextView) ViewFinder.findChildViewById(R.id.emoji_text, inflate);
            if (emojiTextView != null) {
                i = R.id.view_pager2;
                ViewPager2 viewPager2 = (ViewPager2) ViewFinder.findChildViewById(R.id.view_pager2, inflate);
                if (viewPager2 != null) {
                    // The root is cast to LinearLayout only after all three children exist.
                    return new TabsPagerBinding((LinearLayout) inflate, tabLayout, emojiTextView, viewPager2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
