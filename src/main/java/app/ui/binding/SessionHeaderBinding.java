/*
 * Inflates the session_header layout against an optional parent and binds six required children,
 * keeping five of them together with the ConstraintLayout root. Each id in the chain is tried only
 * after the previous one succeeded, and i is advanced before every try so a failure names the
 * right id. The last check, header_layout, only confirms that the view exists: it is cast to
 * RelativeLayout for the null test and then dropped.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.main.layout.SessionHeaderLayout;
import com.veldevio.sirius.ui.message.session.OnlineStatusLayout;

import views.ViewFinder;

public final class SessionHeaderBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final AppCompatImageView statusIcon;

    @NonNull
    public final OnlineStatusLayout onlineStatus;

    @NonNull
    public final SessionHeaderLayout sessionHeader;

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Parameters follow lookup order, so frameLayout comes before sessionHeaderLayout although the
     * fields are declared the other way round; the two have distinct types, so a swap would not
     * compile.
     */
    private SessionHeaderBinding(@NonNull ConstraintLayout constraintLayout,
                                 @NonNull AppCompatImageView appCompatImageView,
                                 @NonNull AppCompatImageView appCompatImageView2,
                                 @NonNull OnlineStatusLayout onlineStatusLayout,
                                 @NonNull FrameLayout frameLayout,
                                 @NonNull SessionHeaderLayout sessionHeaderLayout) {
        this.rootView = constraintLayout;
        this.avatarImage = appCompatImageView;
        this.statusIcon = appCompatImageView2;
        this.onlineStatus = onlineStatusLayout;
        this.frameContainer = frameLayout;
        this.sessionHeader = sessionHeaderLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SessionHeaderBinding inflate(@NonNull LayoutInflater layoutInflater,
                                               @Nullable ViewGroup viewGroup) {
        // Passing viewGroup with attachToRoot false lets the inflater take layout params from the
        // parent without adding the view to it; viewGroup may be null, in which case no params are
        // generated.
        View inflate = layoutInflater.inflate(R.layout.session_header, viewGroup, false);
        int i = R.id.app_compat_image_view_2;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(R.id.app_compat_image_view_2, inflate);
        if (appCompatImageView != null) {
            i = R.id.app_compat_image_view2_3;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.findChildViewById(R.id.app_compat_image_view2_3, inflate);
            if (appCompatImageView2 != null) {
                i = R.id.online_status_layout;
                OnlineStatusLayout onlineStatusLayout = (OnlineStatusLayout) ViewFinder.findChildViewById(R.id.online_status_layout, inflate);
                if (onlineStatusLayout != null) {
                    i = R.id.frame_layout;
                    FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(R.id.frame_layout, inflate);
                    if (frameLayout != null) {
                        i = R.id.session_header_layout;
                        SessionHeaderLayout sessionHeaderLayout = (SessionHeaderLayout) ViewFinder.findChildViewById(R.id.session_header_layout, inflate);
                        if (sessionHeaderLayout != null) {
                            i = R.id.header_layout;
                            // The RelativeLayout cast happens before the null test, so a
                            // header_layout view of another type throws ClassCastException rather
                            // than the missing-view error.
                            if (((RelativeLayout) ViewFinder.findChildViewById(R.id.header_layout, inflate)) != null) {
                                return new SessionHeaderBinding((ConstraintLayout) inflate, appCompatImageView, appCompatImageView2, onlineStatusLayout, frameLayout, sessionHeaderLayout);
                            }
                        }
                    }
                }
            }
        }
        // For example, if online_status_layout is absent, i equals R.id.online_status_layout, and
        // frame_layout, session_header_layout and header_layout are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
