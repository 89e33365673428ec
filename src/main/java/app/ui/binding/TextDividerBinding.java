/*
 * Binds an already inflated row, whose root must be a RelativeLayout, to its text and divider
 * views. bind looks up the text and then the divider, and throws with the resource name of the
 * first one that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * No root is stored, so the caller keeps the view it passed to bind.
 */
public final class TextDividerBinding {
    
    @NonNull
    public final EmojiTextView text;
    
    @NonNull
    public final View divider;

    private TextDividerBinding(@NonNull EmojiTextView text, @NonNull View divider) {
        this.text = text;
        this.divider = divider;
    }

    @NonNull
    public static TextDividerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.text;
            EmojiTextView text = ViewFinder.findView(R.id.text, rootView);
            if (text != null) {
                id = R.id.divider;
                View divider = ViewFinder.findView(R.id.divider, rootView);
                if (divider != null) {
                    // The root view must be a RelativeLayout.
                    RelativeLayout root = (RelativeLayout) rootView;
                    // Built only after both lookups succeed and the root type check passes.
                    return new TextDividerBinding(text, divider);
                }
            }
            // Reached only when one of the two lookups returned null.
            break missingId;
        }
        // For example, a missing divider gives "Missing required view with ID:
        // com.veldevio.sirius:id/divider".
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
