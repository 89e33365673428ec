package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.veldevio.sirius.ui.component.widget.CustomProgressBar;

import views.ViewFinder;

/**
 * Typed references to a progress card's children: two icons, a content layout, a progress bar, two
 * spinners and two text views. All are required.
 */
public final class ProgressCardBinding {

    @NonNull
    public final SpinKitView loadingView;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final EmojiTextView titleText;

    @NonNull
    public final CustomProgressBar progressBar;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final SpinKitView loadingSpinner;

    @NonNull
    public final EmojiTextView messageText;

    @NonNull
    public final AppCompatImageView rightIcon;

    /**
     * The order is left icon, right icon, content layout and progress bar, then the two spinners
     * and two text views in lookup order. Same-typed pairs can be swapped without any compile
     * error.
     */
    private ProgressCardBinding(@NonNull AppCompatImageView appCompatImageView,
                                    @NonNull AppCompatImageView appCompatImageView2,
                                    @NonNull RelativeLayout relativeLayout,
                                    @NonNull CustomProgressBar customProgressBar,
                                    @NonNull SpinKitView spinKitView,
                                    @NonNull SpinKitView spinKitView2,
                                    @NonNull EmojiTextView emojiTextView,
                                    @NonNull EmojiTextView emojiTextView2) {
        this.leftIcon = appCompatImageView;
        this.rightIcon = appCompatImageView2;
        this.contentLayout = relativeLayout;
        this.progressBar = customProgressBar;
        this.loadingView = spinKitView;
        this.loadingSpinner = spinKitView2;
        this.titleText = emojiTextView;
        this.messageText = emojiTextView2;
    }

    @NonNull
    public static ProgressCardBinding bind(@NonNull View view) {
        // i always holds the ID being looked up, so the message below names the first missing
        // child. No lookup runs after that one.
        int i = 2131362371;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(2131362371, view);
        if (appCompatImageView != null) {
            i = 2131362416;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.findChildViewById(2131362416, view);
            if (appCompatImageView2 != null) {
                i = 2131362685;
                RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(2131362685, view);
                if (relativeLayout != null) {
                    i = 2131362821;
                    // If the view with this ID has another type, the cast fails with
                    // ClassCastException instead of the missing-view exception.
                    CustomProgressBar customProgressBar = (CustomProgressBar) ViewFinder.findChildViewById(2131362821, view);
                    if (customProgressBar != null) {
                        i = 2131362969;
                        // The two spinners have distinct IDs. A layout that drops either one fails
                        // bind even if the other is present.
                        SpinKitView spinKitView = (SpinKitView) ViewFinder.findChildViewById(2131362969, view);
                        if (spinKitView != null) {
                            i = 2131362970;
                            SpinKitView spinKitView2 = (SpinKitView) ViewFinder.findChildViewById(2131362970, view);
                            if (spinKitView2 != null) {
                                i = 2131363204;
                                EmojiTextView emojiTextView = (EmojiTextView) ViewFinder.findChildViewById(2131363204, view);
                                if (emojiTextView != null) {
                                    i = 2131363261;
                                    EmojiTextView emojiTextView2 = (EmojiTextView) ViewFinder.findChildViewById(2131363261, view);
                                    // The root type is checked only after all eight children are
                                    // found.
                                    if (emojiTextView2 != null) {
                                        // the root view must be a LinearLayout
                                        LinearLayout rootView = (LinearLayout) view;
                                        return new ProgressCardBinding(appCompatImageView, appCompatImageView2, relativeLayout, customProgressBar, spinKitView, spinKitView2, emojiTextView, emojiTextView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message holds the resource name, not the raw integer, so the failing entry can be
        // found in the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
