package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.user.layout.BasisUserLayout;

import util.ViewFinder;

/**
 * Binds an already inflated view. Nothing is inflated or attached here.
 */
public final class UserItemBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final BasisUserLayout userLayout;

    @NonNull
    public final EmojiTextView nameText;

    @NonNull
    public final View dividerView;

    private UserItemBinding(@NonNull RelativeLayout rootLayout,
                            @NonNull BasisUserLayout userLayout,
                            @NonNull EmojiTextView nameText,
                            @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.userLayout = userLayout;
        this.nameText = nameText;
        this.dividerView = dividerView;
    }

    /**
     * rootView is cast to RelativeLayout only after all three lookups succeed, so a missing child
     * is reported before a wrong root type. The ids required here are user_item_layout and
     * item_name_text, not the ones UserRowBinding needs.
     */
    @NonNull
    public static UserItemBinding bind(@NonNull View rootView) {
        int id = R.id.user_item_layout;
        BasisUserLayout userLayout = (BasisUserLayout) ViewFinder.find(id, rootView);
        if (userLayout != null) {
            id = R.id.item_name_text;
            EmojiTextView nameText = (EmojiTextView) ViewFinder.find(id, rootView);
            if (nameText != null) {
                id = R.id.divider_view;
                View dividerView = ViewFinder.find(id, rootView);
                if (dividerView != null) {
                    return new UserItemBinding((RelativeLayout) rootView, userLayout, nameText,
                            dividerView);
                }
            }
        }
        // The message names the id from the step that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public final RelativeLayout getRootLayout() {
        return this.rootLayout;
    }
}
