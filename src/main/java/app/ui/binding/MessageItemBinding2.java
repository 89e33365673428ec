/*
 * Wraps an inflated message item and exposes a user card layout, a message text view, a time text
 * view and a separator. bind looks the four children up in order, naming the first missing ID in a
 * NullPointerException. It checks that the root is a LinearLayout before building the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.user.layout.BasisUserLayout;
import com.zenravan.im.android.ui.fragment.view.IMMsgTextView;

import views.ViewFinder;

public final class MessageItemBinding2 {
    @NonNull
    public final BasisUserLayout userCard;

    /**
     * Filled from the R.id.name lookup in bind, so layout edits to that ID change which view this
     * field refers to.
     */
    @NonNull
    public final IMMsgTextView messageText;

    /**
     * Filled from the R.id.more_text lookup in bind.
     */
    @NonNull
    public final EmojiTextView timeText;

    /**
     * Kept as plain View, so any view type under R.id.v_line is accepted.
     */
    @NonNull
    public final View separator;

    private MessageItemBinding2(@NonNull BasisUserLayout userCard,
            @NonNull IMMsgTextView messageText,
            @NonNull EmojiTextView timeText,
            @NonNull View separator) {
        this.userCard = userCard;
        this.messageText = messageText;
        this.timeText = timeText;
        this.separator = separator;
    }

    /**
     * Returns only once all four lookups are non-null; the casts throw ClassCastException if a
     * view under an ID has another type.
     */
    @NonNull
    public static MessageItemBinding2 bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.user_info_preview_layout;
            BasisUserLayout userCard = (BasisUserLayout) ViewFinder.findView(id, view);
            if (userCard == null) {
                break missingId;
            }

            id = R.id.name;
            IMMsgTextView messageText = (IMMsgTextView) ViewFinder.findView(id, view);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.more_text;
            EmojiTextView timeText = (EmojiTextView) ViewFinder.findView(id, view);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.v_line;
            View separator = ViewFinder.findView(id, view);
            if (separator == null) {
                break missingId;
            }

            // The root view must be a LinearLayout; it is not kept.
            LinearLayout rootLayout = (LinearLayout) view;
            return new MessageItemBinding2(userCard, messageText, timeText, separator);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
