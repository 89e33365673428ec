package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;

public final class FragmentFeedBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;

    /**
     * Same object as rootView: the root RelativeLayout is exposed both through getRoot() and
     * through this field.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final EmojiTextView titleText;

    @NonNull
    public final EmojiTextView subtitleText;

    @NonNull
    public final EmojiTextView authorText;

    @NonNull
    public final EmojiTextView timeText;

    private FragmentFeedBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView imageView, @NonNull RelativeLayout container, @NonNull RecyclerView recyclerView, @NonNull EmojiTextView titleText, @NonNull EmojiTextView subtitleText, @NonNull EmojiTextView authorText, @NonNull EmojiTextView timeText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.authorText = authorText;
        this.timeText = timeText;
    }

    @NonNull
    public final RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * With a null parent, the root's layout params are dropped until the view is attached. Lookups
     * run in the order shown, and only the first missing ID is named in the NullPointerException.
     */
    @NonNull
    public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
        int id;
        View root = inflater.inflate(2131558534, null, false);
        AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findChildView(2131362319, root);
        if (imageView != null) {
            // The root doubles as container. This cast throws ClassCastException if the layout's
            // root is not a RelativeLayout, and it runs before any of the later lookups.
            RelativeLayout container = (RelativeLayout) root;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(2131362881, root);
            if (recyclerView != null) {
                EmojiTextView titleText = (EmojiTextView) ViewFinder.findChildView(2131363273, root);
                if (titleText != null) {
                    EmojiTextView subtitleText = (EmojiTextView) ViewFinder.findChildView(2131363295, root);
                    if (subtitleText != null) {
                        EmojiTextView author = (EmojiTextView) ViewFinder.findChildView(2131363296, root);
                        if (author != null) {
                            // The ID is the same one used by countText in ItemUserCardBinding and
                            // ItemPlotUserBinding. Each lookup searches only its own root, so the
                            // shared ID does not collide.
                            EmojiTextView time = (EmojiTextView) ViewFinder.findChildView(2131363302, root);
                            if (time != null) {
                                return new FragmentFeedBinding(container, imageView, container, recyclerView, titleText, subtitleText, author, time);
                            } else {
                                id = 2131363302;
                            }
                        } else {
                            id = 2131363296;
                        }
                    } else {
                        id = 2131363295;
                    }
                } else {
                    id = 2131363273;
                }
            } else {
                id = 2131362881;
            }
        } else {
            id = 2131362319;
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
