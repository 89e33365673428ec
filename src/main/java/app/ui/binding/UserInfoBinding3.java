/*
 * Binds a user info view whose root is a ConstraintLayout. It finds user_layout, casts the root,
 * then finds name_text and sub_text. The root is exposed as a public field rather than through
 * getRoot. The first failed lookup ends the method with a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.user.layout.BasisUserLayout;

import views.ViewFinder;

public final class UserInfoBinding3 {
    @NonNull
    public final BasisUserLayout userLayout;
    /**
     * The view passed to bind, after the cast, so it is the root of the bound layout and not a
     * child.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView subText;

    private UserInfoBinding3(@NonNull BasisUserLayout userLayout, @NonNull ConstraintLayout constraintLayout,
                             @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView subText) {
        this.userLayout = userLayout;
        this.rootView = constraintLayout;
        this.nameText = nameText;
        this.subText = subText;
    }

    @NonNull
    public static UserInfoBinding3 bind(@NonNull View constraintLayout) {
        int i = R.id.user_layout;
        BasisUserLayout findViewById = (BasisUserLayout) ViewFinder.findChild(R.id.user_layout, constraintLayout);
        if (findViewById != null) {
            // This cast runs only after user_layout is found. A missing user_layout therefore
            // throws NullPointerException before a wrong root type can throw ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) constraintLayout;
            // i is set before each lookup, so a null result leaves the missing id in i for the
            // throw.
            i = R.id.name_text;
            AppCompatTextView findViewById2 = (AppCompatTextView) ViewFinder.findChild(R.id.name_text, constraintLayout);
            if (findViewById2 != null) {
                i = R.id.sub_text;
                AppCompatTextView findViewById3 = (AppCompatTextView) ViewFinder.findChild(R.id.sub_text, constraintLayout);
                if (findViewById3 != null) {
                    return new UserInfoBinding3(findViewById, rootLayout, findViewById2, findViewById3);
                }
            }
        }
        // If user_layout and name_text exist but sub_text does not, i is sub_text and its resource
        // name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(constraintLayout.getResources().getResourceName(i)));
    }
}
