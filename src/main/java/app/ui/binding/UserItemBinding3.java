/*
 * Binds a RelativeLayout-rooted user row made of a user layout, a name label and a divider line.
 * bind casts the root before any lookup, so a root of another type fails with ClassCastException
 * first. It then resolves userLayout, userName and lineView in order and reports the first null by
 * ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.user.layout.BasisUserLayout;

import views.ViewFinder;

public final class UserItemBinding3 {
    @NonNull
    public final BasisUserLayout userLayout;

    @NonNull
    public final EmojiTextView nameText;

    @NonNull
    public final View divider;

    private UserItemBinding3(@NonNull BasisUserLayout userLayout,
                             @NonNull EmojiTextView nameText,
                             @NonNull View divider) {
        this.userLayout = userLayout;
        this.nameText = nameText;
        this.divider = divider;
    }

    @NonNull
    public static UserItemBinding3 bind(@NonNull View rootView) {
        // checks the root view type
        RelativeLayout rootLayout = (RelativeLayout) rootView;
        int id;
        BasisUserLayout layout = ((BasisUserLayout) ViewFinder.findChildViewById(R.id.userLayout, rootView));

        if (layout != null) {
            // nameText is read from R.id.userName and divider from R.id.lineView, so failure
            // messages use those IDs.
            EmojiTextView nameText = ((EmojiTextView) ViewFinder.findChildViewById(R.id.userName, rootView));

            if (nameText != null) {
                View view = ViewFinder.findChildViewById(R.id.lineView, rootView);

                if (view != null)
                    return new UserItemBinding3(layout, nameText, view);
                else
                    id = R.id.lineView;
            } else
                id = R.id.userName;
        } else
            id = R.id.userLayout;

        // For example, if userLayout and userName are found but lineView is null, the message
        // names lineView.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
