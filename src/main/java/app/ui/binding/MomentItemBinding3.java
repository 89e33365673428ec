/*
 * Binds an inflated list item, rooted in a RelativeLayout, to its avatar, its name, content and
 * time texts, four image views and an animation view. bind resolves ten children by ID in a fixed
 * order and throws a NullPointerException naming the first absent one. Otherwise it passes the
 * nine kept views and the root to the private constructor. getRoot returns the same view that was
 * passed to bind, cast to RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;

public final class MomentItemBinding3 {
    /**
     * This is the same object as the view given to bind, stored so callers can reach it through
     * getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final EmojiTextView contentText;

    @NonNull
    public final LottieAnimationView effectAnimation;

    @NonNull
    public final AppCompatImageView levelImage;

    @NonNull
    public final EmojiTextView nameText;

    @NonNull
    public final EmojiTextView timeText;

    @NonNull
    public final AppCompatImageView rankImage;

    @NonNull
    public final AppCompatImageView coverImage;

    @NonNull
    public final AppCompatImageView badgeImage;

    /**
     * Seven parameters share two types: four are AppCompatImageView and three are EmojiTextView.
     * Swapped arguments among those still compile and silently wire the wrong view to a field.
     */
    private MomentItemBinding3(
            @NonNull RelativeLayout rootView,
            @NonNull ShapeableImageView avatarImage,
            @NonNull EmojiTextView contentText,
            @NonNull LottieAnimationView effectAnimation,
            @NonNull AppCompatImageView levelImage,
            @NonNull EmojiTextView nameText,
            @NonNull EmojiTextView timeText,
            @NonNull AppCompatImageView rankImage,
            @NonNull AppCompatImageView coverImage,
            @NonNull AppCompatImageView badgeImage) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.contentText = contentText;
        this.effectAnimation = effectAnimation;
        this.levelImage = levelImage;
        this.nameText = nameText;
        this.timeText = timeText;
        this.rankImage = rankImage;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Lookup order is not constructor order: the images come first, then the animation, the text
     * container and the texts. If, for example, iv_avatar and tv_nickname are both absent,
     * iv_avatar is reported because it is checked earlier.
     */
    @NonNull
    public static MomentItemBinding3 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image_one;
            AppCompatImageView levelImage = (AppCompatImageView) views.ViewFinder.findChildViewById(id, rootView);
            if (levelImage == null) {
                break missingId;
            }

            id = R.id.image_two;
            AppCompatImageView rankImage = (AppCompatImageView) views.ViewFinder.findChildViewById(id, rootView);
            if (rankImage == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ShapeableImageView avatarImage = (ShapeableImageView) views.ViewFinder.findChildViewById(id, rootView);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.image_three;
            AppCompatImageView coverImage = (AppCompatImageView) views.ViewFinder.findChildViewById(id, rootView);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.image_four;
            AppCompatImageView badgeImage = (AppCompatImageView) views.ViewFinder.findChildViewById(id, rootView);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.animation_view;
            LottieAnimationView effectAnimation = (LottieAnimationView) views.ViewFinder.findChildViewById(id, rootView);
            if (effectAnimation == null) {
                break missingId;
            }

            id = R.id.text_container;
            // text_container is required for the bind to succeed, but the holder gets no field for
            // it.
            RelativeLayout nameLayout = (RelativeLayout) views.ViewFinder.findChildViewById(id, rootView);
            if (nameLayout == null) {
                break missingId;
            }

            id = R.id.text_one;
            EmojiTextView contentText = (EmojiTextView) views.ViewFinder.findChildViewById(id, rootView);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            EmojiTextView nameText = (EmojiTextView) views.ViewFinder.findChildViewById(id, rootView);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.third_text;
            EmojiTextView timeText = (EmojiTextView) views.ViewFinder.findChildViewById(id, rootView);
            if (timeText == null) {
                break missingId;
            }

            // The root cast comes after every child is found, so a root of another type shows up
            // as ClassCastException only when all ten lookups succeed.
            return new MomentItemBinding3((RelativeLayout) rootView, avatarImage, contentText,
                    effectAnimation, levelImage, nameText, timeText, rankImage, coverImage,
                    badgeImage);
        }
        // The message carries the full resource name of the first missing child; for example, the
        // image_three entry if the two earlier images were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
