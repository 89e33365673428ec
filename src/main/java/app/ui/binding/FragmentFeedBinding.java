/*
 * Inflates the fragment_feed layout and collects its image, list and four text views into one
 * holder. Each required child is looked up in a fixed order. The first one missing stops the
 * search and is reported by resource name in a NullPointerException, so a returned binding has
 * every field set. The inflated root is not looked up by id; it also serves as the container
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.veldevio.sirius.R;
import views.ViewFinder;

public final class FragmentFeedBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;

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

    /**
     * Only reached once every lookup has succeeded, so each argument is non-null. rootView and
     * container receive the same object.
     */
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

    @NonNull
    public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
        // Holds the resource of whichever lookup failed first. Each else branch sets it before
        // falling through to the throw.
        int id;
        View root = inflater.inflate(R.layout.fragment_feed, null, false);
        AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findChildView(R.id.first_image, root);
        if (imageView != null) {
            // The root is cast, not looked up. A root of another type fails here with
            // ClassCastException instead of the missing-view message.
            RelativeLayout container = (RelativeLayout) root;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(R.id.recycler_view_2, root);
            if (recyclerView != null) {
                EmojiTextView titleText = (EmojiTextView) ViewFinder.findChildView(R.id.title_text_2, root);
                if (titleText != null) {
                    EmojiTextView subtitleText = (EmojiTextView) ViewFinder.findChildView(R.id.subtitle_text_2, root);
                    if (subtitleText != null) {
                        EmojiTextView author = (EmojiTextView) ViewFinder.findChildView(R.id.author, root);
                        if (author != null) {
                            EmojiTextView time = (EmojiTextView) ViewFinder.findChildView(R.id.label_text, root);
                            if (time != null) {
                                // container is passed twice: once as the private root and once as
                                // the public container field.
                                return new FragmentFeedBinding(container, imageView, container, recyclerView, titleText, subtitleText, author, time);
                            } else {
                                id = R.id.label_text;
                            }
                        } else {
                            id = R.id.author;
                        }
                    } else {
                        id = R.id.subtitle_text_2;
                    }
                } else {
                    id = R.id.title_text_2;
                }
            } else {
                id = R.id.recycler_view_2;
            }
        } else {
            id = R.id.first_image;
        }
        // Example: if first_image and recycler_view_2 are found but title_text_2 is not, id is
        // title_text_2 and the later text views are never searched.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
