package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * Binding class for dual emoji display layout.
 */
public final class EmojiPairBinding {
    
    /**
     * First emoji text display
     */
    @NonNull
    public final EmojiTextView firstText;
    /**
     * Second emoji text display
     */
    @NonNull
    public final EmojiTextView secondText;
    
    private EmojiPairBinding(@NonNull EmojiTextView emojiTextView,
                             @NonNull EmojiTextView secondText) {
        this.firstText = emojiTextView;
        this.secondText = secondText;
    }

    /**
     * Binds an already inflated emoji pair. The root is cast to RelativeLayout before any lookup,
     * so a wrong root type fails with ClassCastException even when children are missing. Otherwise
     * the first missing of pair_first_text and pair_second_text is named in a
     * NullPointerException.
     */
    @NonNull
    public static EmojiPairBinding bind(@NonNull View rootView) {
        // Root view must be a RelativeLayout
        RelativeLayout container = (RelativeLayout) rootView;
        int id = R.id.pair_first_text;
        EmojiTextView firstText = ViewFinder.find(R.id.pair_first_text, rootView);
        if (firstText != null) {
            id = R.id.pair_second_text;
            EmojiTextView secondText = ViewFinder.find(R.id.pair_second_text, rootView);
            if (secondText != null) {
                return new EmojiPairBinding(
                    firstText,
                    secondText
                );
            }
            // If second text component not found, fall through to error handling
        }
        // If first text component not found, fall through to error handling
        // Generate detailed error message with missing component name
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
