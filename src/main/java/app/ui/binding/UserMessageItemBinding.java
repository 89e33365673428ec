/*
 * Binds an inflated message row, rooted in a LinearLayout, to its user block, message text, and
 * name and time labels. bind finds four children in order, throws naming the first absent ID,
 * checks the root type and returns the holder. The root is not kept, so the caller holds on to the
 * view it passed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.user.layout.BasisUserLayout;
import com.zenravan.im.android.ui.fragment.view.IMMsgTextView;

public final class UserMessageItemBinding {
    @NonNull
    public final BasisUserLayout userLayout;

    @NonNull
    public final EmojiTextView nameText;

    @NonNull
    public final EmojiTextView timeText;

    @NonNull
    public final IMMsgTextView messageText;

    /**
     * messageText is the second parameter though it is the last field. nameText and timeText share
     * a type, so swapping them would still compile.
     */
    private UserMessageItemBinding(
            @NonNull BasisUserLayout userLayout,
            @NonNull IMMsgTextView messageText,
            @NonNull EmojiTextView nameText,
            @NonNull EmojiTextView timeText) {
        this.userLayout = userLayout;
        this.nameText = nameText;
        this.timeText = timeText;
        this.messageText = messageText;
    }

    @NonNull
    public static UserMessageItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.user_info_preview_layout;
            BasisUserLayout userLayout = (BasisUserLayout) views.ViewFinder.findChildViewById(id, rootView);
            if (userLayout == null) {
                break missingId;
            }

            // The view under R.id.name is read as the IMMsgTextView stored in messageText; a view
            // of a different type there throws ClassCastException.
            id = R.id.name;
            IMMsgTextView messageText = (IMMsgTextView) views.ViewFinder.findChildViewById(id, rootView);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.name_text_9;
            EmojiTextView nameText = (EmojiTextView) views.ViewFinder.findChildViewById(id, rootView);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.more_text;
            EmojiTextView timeText = (EmojiTextView) views.ViewFinder.findChildViewById(id, rootView);
            if (timeText == null) {
                break missingId;
            }

            // Checks the root type; the root itself is not kept.
            LinearLayout root = (LinearLayout) rootView;
            return new UserMessageItemBinding(userLayout, messageText, nameText, timeText);
        }
        // For example, if user_info_preview_layout and name are found but name_text_9 is absent,
        // id holds name_text_9 and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
