/*
 * Binds the moment item header from an inflated root. The more icon is looked up first, then the
 * creator view, and the binding is built only when both lookups give a view.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.moment.widget.MomentUserInfoView;

import views.ViewFinder;

/** Views of moment_item_header_layout: the creator block and the "more" icon. */
public final class MomentItemHeaderLayoutBinding {
    @NonNull
    public final View root;

    @NonNull
    public final AppCompatImageView ivMore;

    @NonNull
    public final MomentUserInfoView userInfoView;

    private MomentItemHeaderLayoutBinding(@NonNull View root, @NonNull AppCompatImageView ivMore,
                                          @NonNull MomentUserInfoView userInfoView) {
        this.root = root;
        this.ivMore = ivMore;
        this.userInfoView = userInfoView;
    }

    @NonNull
    public static MomentItemHeaderLayoutBinding bind(@NonNull View rootView) {
        // id follows the current lookup, so the exception below names the view that was not found,
        // for example user_info_view when only the icon was present.
        int id = R.id.iv_more;
        AppCompatImageView ivMore = (AppCompatImageView) ViewFinder.find(id, rootView);
        if (ivMore != null) {
            id = R.id.user_info_view;
            MomentUserInfoView userInfoView = (MomentUserInfoView) ViewFinder.find(id, rootView);
            if (userInfoView != null) {
                return new MomentItemHeaderLayoutBinding(rootView, ivMore, userInfoView);
            }
        }
        // Reached only when a lookup gave null; getResourceName turns the int id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
