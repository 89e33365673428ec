/*
 * Inflates the activity_users layout and binds its refreshable list and empty-state text. The root
 * is cast to LinearLayout right after inflation and before any lookup, so a wrong root type fails
 * ahead of the missing-view checks. listView and emptyText are then resolved in that order, and
 * the first null is reported.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.XRefreshRecyclerView;

import views.ViewFinder;

public final class RefreshListBinding5 {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final XRefreshRecyclerView listView;

    @NonNull
    public final EmojiTextView emptyText;

    private RefreshListBinding5(@NonNull LinearLayout rootView,
                                @NonNull XRefreshRecyclerView listView,
                                @NonNull EmojiTextView emptyText) {
        this.root = rootView;
        this.listView = listView;
        this.emptyText = emptyText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static RefreshListBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // parent supplies layout params only. With attachToRoot false the view is not added, so
        // the caller attaches getRoot.
        View rootView = inflater.inflate(R.layout.activity_users, parent, false);
        LinearLayout rootLayout = (LinearLayout) rootView;
        int id;

        XRefreshRecyclerView listView = ((XRefreshRecyclerView) ViewFinder.findChildViewById(R.id.listView, rootView));

        if (listView != null) {
            EmojiTextView emptyText = ((EmojiTextView) ViewFinder.findChildViewById(R.id.emptyText, rootView));

            if (emptyText != null)
                return new RefreshListBinding5(rootLayout, listView, emptyText);
            else
                id = R.id.emptyText;
        } else
            id = R.id.listView;

        // For example, if listView is found and emptyText is null, id is left as R.id.emptyText
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
