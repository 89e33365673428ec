/*
 * Wraps the views of an already inflated card item so callers reach them through final fields
 * instead of repeated lookups. The static bind method looks up each required ID under the given
 * root in a fixed order and throws a NullPointerException naming the first ID that is absent. It
 * then checks the root's class, and only after that passes the found views to the private
 * constructor. The fields never change after construction and keep no reference to the root, so
 * the caller keeps owning the view it passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;

public final class CardItemBinding2 {
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final AppCompatImageView coverImage;
    @NonNull
    public final AppCompatImageView badgeImage;
    @NonNull
    public final EmojiTextView titleText;
    @NonNull
    public final EmojiTextView subtitleText;
    @NonNull
    public final EmojiTextView contentText;

    /**
     * Private, so bind is the only way to create an instance, and no instance can carry a missing
     * view.
     */
    private CardItemBinding2(
            @NonNull AppCompatImageView iconImage,
            @NonNull ShapeableImageView avatarImage,
            @NonNull AppCompatImageView coverImage,
            @NonNull AppCompatImageView badgeImage,
            @NonNull EmojiTextView titleText,
            @NonNull EmojiTextView subtitleText,
            @NonNull EmojiTextView contentText) {
        this.iconImage = iconImage;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentText = contentText;
    }

    /**
     * Expects a root inflated from the card item layout. Lookups run top to bottom and the first
     * missing ID ends the method, so a layout lacking both image_four and title_text reports only
     * image_four. The message text comes from Resources.getResourceName, which gives the full
     * package:id/entry form, for example one ending in id/image_four.
     */
    @NonNull
    public static CardItemBinding2 bind(@NonNull View rootView) {
        String missingId;
        int id;
        // MomentItemBinding uses the same IDs under other names. There, R.id.image_two is coverImage
        // and R.id.image_three is thumbImage, so code moving between the two bindings must match views
        // by ID, not by field name.
        id = R.id.image_two;
        // The cast runs before the null check: a null result passes through it, but a view of
        // another class throws ClassCastException instead of the NullPointerException below.
        AppCompatImageView iconImage = (AppCompatImageView) views.ViewFinder.findChildView(id, rootView);
        if (iconImage == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.iv_avatar;
        ShapeableImageView avatarImage = (ShapeableImageView) views.ViewFinder.findChildView(id, rootView);
        if (avatarImage == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.image_three;
        AppCompatImageView coverImage = (AppCompatImageView) views.ViewFinder.findChildView(id, rootView);
        if (coverImage == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.image_four;
        AppCompatImageView badgeImage = (AppCompatImageView) views.ViewFinder.findChildView(id, rootView);
        if (badgeImage == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // text_container and text_container_2 must exist as a CardView and a LinearLayout for bind
        // to succeed, even though no field of the binding refers to them.
        id = R.id.text_container;
        CardView cardView = (CardView) views.ViewFinder.findChildView(id, rootView);
        if (cardView == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.text_container_2;
        LinearLayout textContainer = (LinearLayout) views.ViewFinder.findChildView(id, rootView);
        if (textContainer == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.title_text;
        EmojiTextView titleText = (EmojiTextView) views.ViewFinder.findChildView(id, rootView);
        if (titleText == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // MomentItemBinding stores R.id.text_one as titleText, whereas here it is subtitleText.
        // R.id.tv_nickname is contentText in both.
        id = R.id.text_one;
        EmojiTextView subtitleText = (EmojiTextView) views.ViewFinder.findChildView(id, rootView);
        if (subtitleText == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.tv_nickname;
        EmojiTextView contentText = (EmojiTextView) views.ViewFinder.findChildView(id, rootView);
        if (contentText == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The root itself must be a RelativeLayout; any other class throws ClassCastException
        // here, after all nine child lookups have passed.
        RelativeLayout rootLayout = (RelativeLayout) rootView;

        // Arguments must follow the constructor's order; the three AppCompatImageView and three
        // EmojiTextView values share types, so a swap among them would still compile.
        return new CardItemBinding2(
                iconImage, avatarImage, coverImage, badgeImage,
                titleText, subtitleText, contentText);
    }
}
