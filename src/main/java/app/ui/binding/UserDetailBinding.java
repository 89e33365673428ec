/*
 * Binds a user detail item to its views. It looks up seven required children in a fixed order:
 * content_layout, user_layout, four EmojiTextViews, and divider. It casts the passed view to a
 * LinearLayout root, and returns a holder exposing the children alongside that root. The method
 * stops at the first child lookup that returns null and throws a NullPointerException naming that
 * id. Later children are not looked up once one is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.user.layout.BasisUserLayout;

import views.ViewFinder;

public final class UserDetailBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final BasisUserLayout userLayout;
    @NonNull
    public final EmojiTextView textFirst;
    @NonNull
    public final EmojiTextView textSecond;
    @NonNull
    public final EmojiTextView textThird;
    @NonNull
    public final EmojiTextView textFourth;
    /**
     * Typed as a plain View, so any view class with the divider id is accepted.
     */
    @NonNull
    public final View divider;

    private UserDetailBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
                              @NonNull BasisUserLayout userLayout, @NonNull EmojiTextView textFirst,
                              @NonNull EmojiTextView textSecond, @NonNull EmojiTextView textThird,
                              @NonNull EmojiTextView textFourth, @NonNull View divider) {
        this.rootView = linearLayout;
        this.contentLayout = linearLayout2;
        this.userLayout = userLayout;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.divider = divider;
    }

    @NonNull
    public static UserDetailBinding bind(@NonNull View view) {

        // i is set to each id just before its lookup. A failed lookup therefore leaves i naming
        // the missing child for the final throw.
        int i = R.id.content_layout;
        // The content_layout child found here is kept for the content layout field.
        LinearLayout contentLayout = (LinearLayout) ViewFinder.findChild(R.id.content_layout, view);
        if (contentLayout != null) {
            // The root view fills the root field
            LinearLayout linearLayout = (LinearLayout) view;
            // From here every lookup is nested inside the previous success, so the checks run in
            // order and stop early.
            i = R.id.user_layout;
            BasisUserLayout userLayout = (BasisUserLayout) ViewFinder.findChild(R.id.user_layout, view);
            if (userLayout != null) {
                i = R.id.text_first;
                EmojiTextView textFirst = (EmojiTextView) ViewFinder.findChild(R.id.text_first, view);
                if (textFirst != null) {
                    i = R.id.text_second;
                    EmojiTextView textSecond = (EmojiTextView) ViewFinder.findChild(R.id.text_second, view);
                    if (textSecond != null) {
                        i = R.id.text_third;
                        EmojiTextView textThird = (EmojiTextView) ViewFinder.findChild(R.id.text_third, view);
                        if (textThird != null) {
                            i = R.id.text_fourth;
                            EmojiTextView textFourth = (EmojiTextView) ViewFinder.findChild(R.id.text_fourth, view);
                            if (textFourth != null) {
                                // divider is the last child checked. Reaching the constructor
                                // means all seven lookups succeeded.
                                i = R.id.divider;
                                View divider = ViewFinder.findChild(R.id.divider, view);
                                if (divider != null) {
                                    // getRoot() returns the root view and contentLayout the
                                    // found content child.
                                    return new UserDetailBinding(linearLayout, contentLayout, userLayout, textFirst, textSecond, textThird, textFourth, divider);
                                }
                            }
                        }
                    }
                }
            }
        }

        // If all children up to text_third exist but text_fourth is missing, i is text_fourth and
        // the message gives its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public final LinearLayout getRoot() {
        return this.rootView;
    }
}
