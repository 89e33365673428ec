package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * Binding class for dual text display layout.
 * 
 * This class implements the ViewBinding pattern to provide type-safe access to views
 * in the dual text layout, which holds an inner relative layout and two text components.
 */
public final class TextPairBinding {
    
    /**
     * Holds the inner content_layout view, not the bound root.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    
    /**
     * First text view
     */
    @NonNull
    public final EmojiTextView firstText;
    
    /**
     * Second text view
     */
    @NonNull
    public final EmojiTextView secondText;
    
    private TextPairBinding(@NonNull RelativeLayout root,
                            @NonNull EmojiTextView emojiTextView,
                            @NonNull EmojiTextView emojiTextView2) {
        this.rootLayout = root;
        this.firstText = emojiTextView;
        this.secondText = emojiTextView2;
    }

    /**
     * Binds an already inflated text pair. Lookup order is content_layout, text_pair_first_text,
     * text_pair_second_text, and id follows it so the NullPointerException names the first missing
     * view. The root must be a LinearLayout, checked by a cast only once all three are found.
     */
    @NonNull
    public static TextPairBinding bind(@NonNull View rootView) {
        int id = R.id.content_layout;
        RelativeLayout relativeLayout = ViewFinder.find(R.id.content_layout, rootView);
        if (relativeLayout != null) {
            id = R.id.text_pair_first_text;
            EmojiTextView firstText = ViewFinder.find(R.id.text_pair_first_text, rootView);
            if (firstText != null) {
                id = R.id.text_pair_second_text;
                EmojiTextView secondText = ViewFinder.find(R.id.text_pair_second_text, rootView);
                if (secondText != null) {
                    // Root view must be a LinearLayout
                    LinearLayout container = (LinearLayout) rootView;
                    return new TextPairBinding(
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
