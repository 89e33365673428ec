package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.imageview.ShapeableImageView;

import views.ViewFinder;

/**
 * Holds the six required children of a user card row. bind() either fills every field or throws;
 * no field is ever left null. Unlike the inflate-based bindings, it keeps no reference to the root
 * itself.
 */
public final class ItemUserCardBinding {

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final EmojiTextView titleText;

    @NonNull
    public final EmojiTextView subtitleText;

    @NonNull
    public final EmojiTextView countText;

    @NonNull
    public final EmojiTextView timeText;

    private ItemUserCardBinding(@NonNull ShapeableImageView avatarImage, @NonNull LinearLayout container, @NonNull EmojiTextView titleText, @NonNull EmojiTextView subtitleText, @NonNull EmojiTextView countText, @NonNull EmojiTextView timeText) {
        this.avatarImage = avatarImage;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.timeText = timeText;
    }

    /**
     * Looks the views up in the fixed order below and reports only the first one that is missing.
     * A null result from ViewFinder counts as the view being absent.
     */
    @NonNull
    public static ItemUserCardBinding bind(@NonNull View rootView) {
        int id;
        ShapeableImageView avatarImage = (ShapeableImageView) ViewFinder.findChildView(2131362311, rootView);
        if (avatarImage != null) {
            LinearLayout container = (LinearLayout) ViewFinder.findChildView(2131362499, rootView);
            if (container != null) {
                EmojiTextView titleText = (EmojiTextView) ViewFinder.findChildView(2131363125, rootView);
                if (titleText != null) {
                    EmojiTextView subtitleText = (EmojiTextView) ViewFinder.findChildView(2131363210, rootView);
                    if (subtitleText != null) {
                        EmojiTextView countText = (EmojiTextView) ViewFinder.findChildView(2131363302, rootView);
                        if (countText != null) {
                            EmojiTextView timeText = (EmojiTextView) ViewFinder.findChildView(2131363321, rootView);
                            if (timeText != null) {
                                RelativeLayout root = (RelativeLayout) rootView;
                                return new ItemUserCardBinding(avatarImage, container, titleText, subtitleText, countText, timeText);
                            } else {
                                id = 2131363321;
                            }
                        } else {
                            id = 2131363302;
                        }
                    } else {
                        id = 2131363210;
                    }
                } else {
                    id = 2131363125;
                }
            } else {
                id = 2131362499;
            }
        } else {
            id = 2131362311;
        }
        // getResourceName turns the numeric ID into its "package:type/name" form for the message.
        // It throws Resources.NotFoundException instead if the ID has no name in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
