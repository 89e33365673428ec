package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiEditText;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * Binding class for text editor layout.
 * 
 * This class implements the ViewBinding pattern to provide type-safe access to views
 * in the text editor layout.
 * 
 * Text editor features:
 * - EmojiEditText for text input with emoji support
 * - EmojiTextView for text display
 */
public final class EditTextBinding {
    
    /**
     * Text editor with emoji support
     */
    @NonNull
    public final EmojiEditText editText;
    
    /**
     * Text display view with emoji support
     */
    @NonNull
    public final EmojiTextView textView;
    
    private EditTextBinding(@NonNull EmojiEditText emojiEditText,
                            @NonNull EmojiTextView emojiTextView) {
        this.editText = emojiEditText;
        this.textView = emojiTextView;
    }
    
    /**
     * Binds an already inflated editor. A missing edit_text is reported before the root type is
     * checked. Once edit_text is found, a root that is not a ConstraintLayout fails with
     * ClassCastException before text_view is looked up. A missing text_view raises a
     * NullPointerException naming that ID.
     */
    @NonNull
    public static EditTextBinding bind(@NonNull View rootView) {
        int id = R.id.edit_text;
        EmojiEditText editText = ViewFinder.find(R.id.edit_text, rootView);
        if (editText != null) {
            // Cast root to ConstraintLayout
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = R.id.text_view;
            EmojiTextView textView = ViewFinder.find(R.id.text_view, rootView);
            if (textView != null) {
                return new EditTextBinding(
                    editText,
                    textView
                );
            }
            // If text view component not found, fall through to error handling
        }
        // If edit text component not found, fall through to error handling
        // Generate detailed error message with missing component name
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
