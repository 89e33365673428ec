/*
 * Binds an inflated progress card with eight required children. bind searches them one by one,
 * each lookup nested inside the previous success, and builds the holder only when all eight were
 * found and the root casts to LinearLayout. Any absent child ends the chain and is reported
 * through a NullPointerException built from the id held in i.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.CustomProgressBar;

import views.ViewFinder;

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
     * Constructor parameter order pairs with lookup order: app_compat_image_view becomes leftIcon,
     * app_compat_image_view2 rightIcon, spin_kit_view loadingView, spin_kit_view2 loadingSpinner,
     * tv_msg_content titleText and emoji_text_view2_2 messageText; swapping two arguments of the
     * same type would compile but put views in the wrong fields.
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
        // i starts at the first id and is reassigned right before each lookup, so on failure it
        // holds the id that came back null; for example, a missing custom_progress_bar leaves i at
        // R.id.custom_progress_bar, and the two spinners and two text views are never searched.
        int i = R.id.app_compat_image_view;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(R.id.app_compat_image_view, view);
        if (appCompatImageView != null) {
            i = R.id.app_compat_image_view2;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.findChildViewById(R.id.app_compat_image_view2, view);
            if (appCompatImageView2 != null) {
                i = R.id.relative_layout;
                RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.relative_layout, view);
                if (relativeLayout != null) {
                    i = R.id.custom_progress_bar;
                    CustomProgressBar customProgressBar = (CustomProgressBar) ViewFinder.findChildViewById(R.id.custom_progress_bar, view);
                    if (customProgressBar != null) {
                        i = R.id.spin_kit_view;
                        SpinKitView spinKitView = (SpinKitView) ViewFinder.findChildViewById(R.id.spin_kit_view, view);
                        if (spinKitView != null) {
                            i = R.id.spin_kit_view2;
                            SpinKitView spinKitView2 = (SpinKitView) ViewFinder.findChildViewById(R.id.spin_kit_view2, view);
                            if (spinKitView2 != null) {
                                i = R.id.tv_msg_content;
                                EmojiTextView emojiTextView = (EmojiTextView) ViewFinder.findChildViewById(R.id.tv_msg_content, view);
                                if (emojiTextView != null) {
                                    i = R.id.emoji_text_view2_2;
                                    EmojiTextView emojiTextView2 = (EmojiTextView) ViewFinder.findChildViewById(R.id.emoji_text_view2_2, view);
                                    if (emojiTextView2 != null) {
                                        // the root view must be a LinearLayout
                                        LinearLayout rootView = (LinearLayout) view;
                                        // All eight children are non-null at this point, which is
                                        // what lets every field carry its NonNull annotation.
                                        return new ProgressCardBinding(appCompatImageView, appCompatImageView2, relativeLayout, customProgressBar, spinKitView, spinKitView2, emojiTextView, emojiTextView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName expands the int id to its full resource name so the message is readable;
        // it runs only on this failure path.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
