/*
 * Binds a RelativeLayout root with a FriendUserLayout and a name text view. bind casts the root,
 * then requires friend_layout and text_name in that order. It throws NullPointerException with the
 * first missing id's name, so the returned fields are never null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.friends.layout.FriendUserLayout;

import views.ViewFinder;

public final class FriendUserBinding2 {

    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final FriendUserLayout friendLayout;
    @NonNull
    public final EmojiTextView nameText;

    private FriendUserBinding2(@NonNull RelativeLayout rootView, @NonNull FriendUserLayout friendLayout, @NonNull EmojiTextView nameText) {
        this.rootView = rootView;
        this.friendLayout = friendLayout;
        this.nameText = nameText;
    }

    /**
     * The root cast runs first, so a root that is not a RelativeLayout fails with
     * ClassCastException instead of the missing-view message.
     */
    @NonNull
    public static FriendUserBinding2 bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            RelativeLayout rootView1;
            rootView1 = (RelativeLayout) rootView;

            id = R.id.friend_layout;
            FriendUserLayout friendLayout = (FriendUserLayout) ViewFinder.findViewById(R.id.friend_layout, rootView);
            if (friendLayout == null) {
                break missingId;
            }

            // The text_name view is stored as nameText and must be an EmojiTextView, or the cast
            // throws.
            id = R.id.text_name;
            EmojiTextView nameText = (EmojiTextView) ViewFinder.findViewById(R.id.text_name, rootView);
            if (nameText == null) {
                break missingId;
            }

            return new FriendUserBinding2(rootView1, friendLayout, nameText);
        }
        // Only a failed lookup reaches this line, with id naming the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
