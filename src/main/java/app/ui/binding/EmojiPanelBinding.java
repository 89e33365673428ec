/*
 * Inflates the emoji_panel layout without a parent. It then collects three required children into
 * a binding whose root is the inflated LinearLayout. The children are found in a fixed order:
 * emoji_bottom, recycler_view, then included_binding. The included_binding child is itself wrapped
 * by EmptyStateBinding.bind. The first child that is missing stops the method with a
 * NullPointerException that names its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.message.imageEmoji.layout.EmojiBottomLayout;

import views.ViewFinder;

public final class EmojiPanelBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EmojiBottomLayout emojiBottom;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final EmptyStateBinding includedBinding;

    private EmojiPanelBinding(@NonNull LinearLayout linearLayout, @NonNull EmojiBottomLayout emojiBottomLayout,
                              @NonNull RecyclerView recyclerView, @NonNull EmptyStateBinding emptyStateBinding) {
        this.rootView = linearLayout;
        this.emojiBottom = emojiBottomLayout;
        this.recyclerView = recyclerView;
        this.includedBinding = emptyStateBinding;
    }

    @NonNull
    public static EmojiPanelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent with attachToRoot false leaves the view detached, so the caller must add
        // getRoot() to a hierarchy itself.
        View inflate = layoutInflater.inflate(R.layout.emoji_panel, null, false);
        // Set only on a failure branch, to the id whose lookup returned null, so that the
        // exception names the missing view.
        int i;
        EmojiBottomLayout emojiBottomLayout = (EmojiBottomLayout) ViewFinder.findChild(R.id.emoji_bottom, inflate);
        if (emojiBottomLayout != null) {
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChild(R.id.recycler_view, inflate);
            if (recyclerView != null) {
                View findViewById = ViewFinder.findChild(R.id.included_binding, inflate);
                if (findViewById != null) {
                    EmptyStateBinding emptyStateBinding = EmptyStateBinding.bind(findViewById);
                    // The cast assumes the layout's root is a LinearLayout. Any other root throws
                    // ClassCastException here.
                    return new EmojiPanelBinding((LinearLayout) inflate, emojiBottomLayout, recyclerView, emptyStateBinding);
                }
                i = R.id.included_binding;
            } else {
                i = R.id.recycler_view;
            }
        } else {
            i = R.id.emoji_bottom;
        }

        // With emoji_bottom present but recycler_view missing, i holds recycler_view, and the
        // message ends with that resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @NonNull
    public final LinearLayout getRoot() {
        return this.rootView;
    }
}
