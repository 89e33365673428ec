/*
 * Binds a LinearLayout root and two emoji text children for a comment row. bind casts the root,
 * then resolves each child in turn, and throws with the resource name of the first one that is
 * absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;

import views.ViewFinder;

public final class CommentTextBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EmojiTextView textFirst;

    @NonNull
    public final EmojiTextView textSecond;

    private CommentTextBinding(
            @NonNull LinearLayout rootView,
            @NonNull EmojiTextView textFirst,
            @NonNull EmojiTextView textSecond) {
        this.rootView = rootView;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

    @NonNull
    public static CommentTextBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The cast runs before any lookup, so a root of another class fails with
            // ClassCastException even if both children exist.
            LinearLayout root = (LinearLayout) rootView;
            id = R.id.timeText;
            // textFirst is read from R.id.timeText, so a layout used here must give that ID to the
            // first text view.
            EmojiTextView textFirst = ViewFinder.findChild(R.id.timeText, rootView);
            if (textFirst != null) {
                id = R.id.textSecond;
                EmojiTextView textSecond = ViewFinder.findChild(R.id.textSecond, rootView);
                if (textSecond != null) {
                    return new CommentTextBinding(
                            root,
                            textFirst,
                            textSecond);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
