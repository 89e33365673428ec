/*
 * Inflates or binds the auction list page and exposes its refreshable list. The three inflate
 * overloads all end in the same call, with missing arguments defaulted to a null parent and no
 * attaching. Every path ends in bind, which finds the list by id.
 */
package app.ui.binding;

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
 * The auction list page: one refreshable list.
 */
public final class FragmentAuctionListBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final XRefreshRecyclerView refreshList;

    private FragmentAuctionListBinding(@NonNull FrameLayout rootView,
            @NonNull XRefreshRecyclerView refreshList) {
        this.rootView = rootView;
        this.refreshList = refreshList;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAuctionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAuctionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static FragmentAuctionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the root gets layout parameters from it, and false keeps the
        // inflater from adding the view. The view is added by hand below only when asked, so the
        // returned binding's root is the same view either way.
        View root = inflater.inflate(R.layout.fragment_auction_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAuctionListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.refresh_list;
            XRefreshRecyclerView refreshList = ViewFinder.findChildViewById(id, rootView);
            if (refreshList == null) {
                break missingId;
            }
            // The root must be a FrameLayout.
            return new FragmentAuctionListBinding((FrameLayout) rootView, refreshList);
        }
        // A missing refresh_list, the page's only required child, ends here with its resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
