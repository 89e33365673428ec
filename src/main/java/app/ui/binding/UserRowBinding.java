/*
 * Binds an inflated user row. It checks that the root is a RelativeLayout, then finds a
 * BasisUserLayout, a name text and a divider by id. The root is stored as a public field, and bind
 * throws an exception naming the first id that cannot be found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.user.layout.BasisUserLayout;

import views.ViewFinder;

public final class UserRowBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final BasisUserLayout userLayout;

    @NonNull
    public final EmojiTextView nameText;

    @NonNull
    public final View dividerView;

    private UserRowBinding(@NonNull RelativeLayout rootLayout,
                           @NonNull BasisUserLayout userLayout,
                           @NonNull EmojiTextView nameText,
                           @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.userLayout = userLayout;
        this.nameText = nameText;
        this.dividerView = dividerView;
    }

    @NonNull
    public static UserRowBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a wrong root type throws ClassCastException
        // before the missing-view checks run.
        RelativeLayout rootLayout = (RelativeLayout) rootView;
        int id = R.id.user_layout;
        BasisUserLayout userLayout = (BasisUserLayout) ViewFinder.find(id, rootView);
        if (userLayout != null) {
            id = R.id.name_text;
            EmojiTextView nameText = (EmojiTextView) ViewFinder.find(id, rootView);
            if (nameText != null) {
                id = R.id.divider_view;
                // Kept as a plain View, so a view of any type is accepted under the divider_view
                // id.
                View dividerView = ViewFinder.find(id, rootView);
                if (dividerView != null) {
                    return new UserRowBinding(rootLayout, userLayout, nameText, dividerView);
                }
            }
        }
        // For example, if the name_text lookup returns null, id still holds name_text here.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
