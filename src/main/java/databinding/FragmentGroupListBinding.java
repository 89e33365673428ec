/*
 * Binds fragment_group_list, whose one required child is the refreshable list under id banner.
 * inflate creates the layout and adds it to the parent only when asked, and bind checks for that
 * child, throwing with the id's name if it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.XRefreshRecyclerView;

import views.ViewFinder;

/**
 * The group list page: one refreshable list.
 */
public final class FragmentGroupListBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The field takes its name from the id banner; its type is XRefreshRecyclerView.
     */
    @NonNull
    public final XRefreshRecyclerView banner;

    private FragmentGroupListBinding(@NonNull FrameLayout rootView,
            @NonNull XRefreshRecyclerView banner) {
        this.rootView = rootView;
        this.banner = banner;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGroupListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static FragmentGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that addView below does the attaching; passing true therefore
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_group_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGroupListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The only lookup; if it fails, id still holds R.id.banner for the message.
            id = R.id.banner;
            XRefreshRecyclerView banner = ViewFinder.findChildViewById(id, rootView);
            if (banner == null) {
                break missingId;
            }
            // The root must be a FrameLayout.
            return new FragmentGroupListBinding((FrameLayout) rootView, banner);
        }
        // The message names the missing id, for example package:id/banner.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
