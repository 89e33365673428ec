package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * Binding class for dual emoji layout.
 *
 * This class implements the ViewBinding pattern to provide type-safe access to views
 * in the dual emoji layout, which holds an inner relative layout and two EmojiTextView items.
 */
public final class DualEmojiBinding {
    
    /**
     * Holds the inner content_layout view, not the bound root.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final EmojiTextView firstText;
    @NonNull
    public final EmojiTextView secondText;
    
    private DualEmojiBinding(@NonNull RelativeLayout root,
                             @NonNull EmojiTextView emojiTextView,
                             @NonNull EmojiTextView emojiTextView2) {
        this.rootLayout = root;
        this.firstText = emojiTextView;
        this.secondText = emojiTextView2;
    }
    
    /**
     * Binds an already inflated dual emoji view. Lookup order is content_layout, dual_first_text,
     * dual_second_text, and the first missing one is named in a NullPointerException. The root
     * must be a LinearLayout, checked by a cast only after all three are found.
     */
    @NonNull
    public static DualEmojiBinding bind(@NonNull View rootView) {
        int id = R.id.content_layout;
        RelativeLayout relativeLayout = ViewFinder.find(R.id.content_layout, rootView);
        if (relativeLayout != null) {
            id = R.id.dual_first_text;
            EmojiTextView firstText = ViewFinder.find(R.id.dual_first_text, rootView);
            if (firstText != null) {
                id = R.id.dual_second_text;
                EmojiTextView secondText = ViewFinder.find(R.id.dual_second_text, rootView);
                if (secondText != null) {
                    // Root view must be a LinearLayout
                    LinearLayout container = (LinearLayout) rootView;
                    return new DualEmojiBinding(
                        relativeLayout,
                        firstText,
                        secondText
                    );
                }
                // If second text component not found, fall through to error handling
            }
            // If first text component not found, fall through to error handling
        }
        // Generate detailed error message with missing component name
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
