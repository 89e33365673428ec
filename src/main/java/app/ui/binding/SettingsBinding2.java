/*
 * Inflates the activity_settings layout with no parent and binds two setting rows, a toolbar and
 * two labels. inflate checks imageView1, headerPanel, recovery, security, titleBar, label and
 * textView2 in that order. imageView1 and headerPanel are required but not kept, and the toolbar
 * is bound through ToolbarBinding once found. The first null lookup is named in a
 * NullPointerException, and the root is cast to LinearLayout only when all seven succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.SettingItemLayout;

import views.ViewFinder;

public final class SettingsBinding2 {
    @NonNull
    private final LinearLayout root;

    /**
     * Filled from R.id.recovery, while secondItem comes from R.id.security.
     */
    @NonNull
    public final SettingItemLayout firstItem;

    @NonNull
    public final SettingItemLayout secondItem;

    @NonNull
    public final ToolbarBinding titleBar;

    /**
     * leftText comes from the R.id.label ID and rightText from R.id.textView2.
     */
    @NonNull
    public final EmojiTextView leftText;

    @NonNull
    public final EmojiTextView rightText;

    private SettingsBinding2(@NonNull LinearLayout rootView,
                             @NonNull SettingItemLayout firstItem,
                             @NonNull SettingItemLayout secondItem,
                             @NonNull ToolbarBinding titleBar,
                             @NonNull EmojiTextView leftText,
                             @NonNull EmojiTextView rightText) {
        this.root = rootView;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.titleBar = titleBar;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static SettingsBinding2 inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root's XML layout params unapplied, so the caller attaches
        // getRoot.
        View rootView = inflater.inflate(R.layout.activity_settings, null, false);
        int id;

        AppCompatImageView imageView1 = ((AppCompatImageView) ViewFinder.findChildViewById(R.id.imageView1, rootView));

        if (imageView1 != null) {
            // The RelativeLayout under R.id.headerPanel is only checked for presence and then
            // dropped, as is imageView1.
            RelativeLayout divider = ((RelativeLayout) ViewFinder.findChildViewById(R.id.headerPanel, rootView));

            if (divider != null) {
                SettingItemLayout recovery = ((SettingItemLayout) ViewFinder.findChildViewById(R.id.recovery, rootView));

                if (recovery != null) {
                    SettingItemLayout security = ((SettingItemLayout) ViewFinder.findChildViewById(R.id.security, rootView));

                    if (security != null) {
                        View titleBar = ViewFinder.findChildViewById(R.id.titleBar, rootView);

                        if (titleBar != null) {
                            // ToolbarBinding.bind runs before the labels are checked, so its
                            // exceptions reach the caller ahead of any missing-label error.
                            ToolbarBinding titleBarBinding = ToolbarBinding.bind(titleBar);
                            EmojiTextView textView1 = ((EmojiTextView) ViewFinder.findChildViewById(R.id.label, rootView));

                            if (textView1 != null) {
                                EmojiTextView textView2 = ((EmojiTextView) ViewFinder.findChildViewById(R.id.textView2, rootView));

                                // Argument order decides the mapping: recovery becomes firstItem,
                                // security secondItem, label leftText and textView2 rightText.
                                if (textView2 != null)
                                    return new SettingsBinding2((LinearLayout) rootView, recovery, security, titleBarBinding, textView1, textView2);
                                else
                                    id = R.id.textView2;
                            } else
                                id = R.id.label;
                        } else
                            id = R.id.titleBar;
                    } else
                        id = R.id.security;
                } else
                    id = R.id.recovery;
            } else
                id = R.id.headerPanel;
        } else
            id = R.id.imageView1;

        // For example, with everything through titleBar found but R.id.label absent, id is
        // R.id.label and the message names label.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
