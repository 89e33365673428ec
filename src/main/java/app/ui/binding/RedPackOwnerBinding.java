/*
 * Inflates the activity_redpack_owner layout with no parent and collects its required children,
 * including a nested toolbar bound through ToolbarBinding. inflate walks the lookups in order and
 * binds the toolbar as soon as its container is found. The first missing ID is named in a
 * NullPointerException. The returned holder's root is the inflated view itself, cast to
 * LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.XRefreshRecyclerView;
import com.veldevio.sirius.ui.redpack.layout.RedPackOwnerLayout;

import views.ViewFinder;

public final class RedPackOwnerBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RedPackOwnerLayout redPackLayout;

    @NonNull
    public final ToolbarBinding titleBar;

    @NonNull
    public final EmojiTextView nameText;

    @NonNull
    public final EmojiTextView countText;

    @NonNull
    public final XRefreshRecyclerView recyclerView;

    private RedPackOwnerBinding(@NonNull LinearLayout rootView,
                                @NonNull RedPackOwnerLayout redPackLayout,
                                @NonNull ToolbarBinding titleBar,
                                @NonNull EmojiTextView nameText,
                                @NonNull EmojiTextView countText,
                                @NonNull XRefreshRecyclerView recyclerView) {
        this.root = rootView;
        this.redPackLayout = redPackLayout;
        this.titleBar = titleBar;
        this.nameText = nameText;
        this.countText = countText;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static RedPackOwnerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout params from XML are not applied, so the caller
        // must attach getRoot itself.
        View rootView = inflater.inflate(R.layout.activity_redpack_owner, null, false);
        int id;

        // This lookup under R.id.root only gates success. The stored root comes from casting
        // rootView, not from this result.
        LinearLayout rootLayout = ((LinearLayout) ViewFinder.findChildViewById(R.id.root, rootView));

        if (rootLayout != null) {
            RedPackOwnerLayout redPackLayout = ((RedPackOwnerLayout) ViewFinder.findChildViewById(R.id.redPackLayout, rootView));

            if (redPackLayout != null) {
                View titleBar = ViewFinder.findChildViewById(R.id.titleBar, rootView);

                if (titleBar != null) {
                    // The toolbar's own children are resolved here, before nameText is checked.
                    // Any exception raised inside ToolbarBinding.bind propagates out of inflate
                    // unchanged.
                    ToolbarBinding titleBarBinding = ToolbarBinding.bind(titleBar);
                    EmojiTextView nameText = ((EmojiTextView) ViewFinder.findChildViewById(R.id.nameText, rootView));

                    if (nameText != null) {
                        // countText is read from the R.id.label ID, so a failure message here
                        // names label, not countText.
                        EmojiTextView countText = ((EmojiTextView) ViewFinder.findChildViewById(R.id.label, rootView));

                        if (countText != null) {
                            XRefreshRecyclerView recyclerView = ((XRefreshRecyclerView) ViewFinder.findChildViewById(R.id.recyclerView, rootView));

                            // rootView is cast to LinearLayout only at construction, after every
                            // child has been found.
                            if (recyclerView != null)
                                return new RedPackOwnerBinding((LinearLayout) rootView, redPackLayout, titleBarBinding, nameText, countText, recyclerView);
                            else
                                id = R.id.recyclerView;
                        } else
                            id = R.id.label;
                    } else
                        id = R.id.nameText;
                } else
                    id = R.id.titleBar;
            } else
                id = R.id.redPackLayout;
        } else
            id = R.id.root;

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
