package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds to an existing view and keeps no root reference, so the caller must keep the View it
 * passed to bind.
 */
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
     * Does not inflate. Every child listed below must exist under rootView, and the first one
     * missing in ascending ID order throws NullPointerException with its resource name.
     */
    @NonNull
    public static CardItemBinding2 bind(@NonNull View rootView) {
        String missingId;
        int id;
        // MomentItemBinding uses the same IDs under other names. There, 2131362310 is coverImage
        // and 2131362396 is thumbImage, so code moving between the two bindings must match views
        // by ID, not by field name.
        id = 2131362310;
        AppCompatImageView iconImage = (AppCompatImageView) views.ViewFinder.findChildView(id, rootView);
        if (iconImage == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = 2131362311;
        ShapeableImageView avatarImage = (ShapeableImageView) views.ViewFinder.findChildView(id, rootView);
        if (avatarImage == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = 2131362396;
        AppCompatImageView coverImage = (AppCompatImageView) views.ViewFinder.findChildView(id, rootView);
        if (coverImage == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = 2131362415;
        AppCompatImageView badgeImage = (AppCompatImageView) views.ViewFinder.findChildView(id, rootView);
        if (badgeImage == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The same ID is a RelativeLayout in MomentItemBinding, so each layout's XML decides the
        // class. It is required here even though no field receives it.
        id = 2131362474;
        CardView cardView = (CardView) views.ViewFinder.findChildView(id, rootView);
        if (cardView == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // Required like the card view. Removing it from the layout makes bind throw.
        id = 2131362540;
        LinearLayout textContainer = (LinearLayout) views.ViewFinder.findChildView(id, rootView);
        if (textContainer == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = 2131363169;
        EmojiTextView titleText = (EmojiTextView) views.ViewFinder.findChildView(id, rootView);
        if (titleText == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // MomentItemBinding stores 2131363186 as titleText, whereas here it is subtitleText.
        // 2131363212 is contentText in both.
        id = 2131363186;
        EmojiTextView subtitleText = (EmojiTextView) views.ViewFinder.findChildView(id, rootView);
        if (subtitleText == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = 2131363212;
        EmojiTextView contentText = (EmojiTextView) views.ViewFinder.findChildView(id, rootView);
        if (contentText == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        RelativeLayout rootLayout = (RelativeLayout) rootView;

        return new CardItemBinding2(
                iconImage, avatarImage, coverImage, badgeImage,
                titleText, subtitleText, contentText);
    }
}
