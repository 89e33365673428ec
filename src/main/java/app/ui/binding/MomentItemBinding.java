/*
 * Holds the views of an inflated moment list item: four images including an avatar, a Lottie
 * animation view and three text views, plus the RelativeLayout root returned by getRoot. bind
 * performs one lookup per required ID in a fixed order and stops with a NullPointerException
 * naming the first absent ID. Only when every lookup succeeds does it build the holder. Because
 * the root is kept, callers can pass the binding around in place of the view it was built from.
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

public final class MomentItemBinding {
    /**
     * Set to the exact view passed to bind, so getRoot returns that same object.
     */
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final AppCompatImageView coverImage;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final AppCompatImageView thumbImage;
    @NonNull
    public final AppCompatImageView badgeImage;
    /**
     * The binding only stores this reference; nothing here loads or plays an animation.
     */
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final EmojiTextView titleText;
    @NonNull
    public final EmojiTextView contentText;
    @NonNull
    public final EmojiTextView timeText;

    /**
     * Private, so bind, which rejects any missing view, is the only path to an instance.
     */
    private MomentItemBinding(
            @NonNull RelativeLayout root,
            @NonNull AppCompatImageView coverImage,
            @NonNull ShapeableImageView avatarImage,
            @NonNull AppCompatImageView thumbImage,
            @NonNull AppCompatImageView badgeImage,
            @NonNull LottieAnimationView animationView,
            @NonNull EmojiTextView titleText,
            @NonNull EmojiTextView contentText,
            @NonNull EmojiTextView timeText) {
        this.root = root;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.thumbImage = thumbImage;
        this.badgeImage = badgeImage;
        this.animationView = animationView;
        this.titleText = titleText;
        this.contentText = contentText;
        this.timeText = timeText;
    }

    @NonNull
    public final RelativeLayout getRoot() {
        return root;
    }

    /**
     * Expects a root inflated from the moment item layout. The IDs are checked in the written
     * order from image_two to time_text; with both iv_avatar and time_text absent, the message
     * names iv_avatar only.
     */
    @NonNull
    public static MomentItemBinding bind(@NonNull View rootView) {
        String missingId;
        int id;
        // CardItemBinding2 uses these IDs too, for different fields. There, R.id.image_two is
        // iconImage and R.id.image_three is coverImage, so equal IDs do not mean equal field names.
        id = R.id.image_two;
        AppCompatImageView coverImage = (AppCompatImageView) views.ViewFinder.findChildView(id, rootView);
        if (coverImage == null) {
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
        AppCompatImageView thumbImage = (AppCompatImageView) views.ViewFinder.findChildView(id, rootView);
        if (thumbImage == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.image_four;
        AppCompatImageView badgeImage = (AppCompatImageView) views.ViewFinder.findChildView(id, rootView);
        if (badgeImage == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.animation_view;
        // The cast is to the Lottie library's view class, so a plain ImageView under
        // animation_view would throw ClassCastException.
        LottieAnimationView animationView = (LottieAnimationView) views.ViewFinder.findChildView(id, rootView);
        if (animationView == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // Here text_container must be a RelativeLayout, while CardItemBinding2 casts the same ID
        // to CardView, so each layout must use the class its own binding expects.
        id = R.id.text_container;
        RelativeLayout contentContainer = (RelativeLayout) views.ViewFinder.findChildView(id, rootView);
        if (contentContainer == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // center_container is required as a RelativeLayout for bind to succeed, though no field
        // keeps it.
        id = R.id.center_container;
        RelativeLayout emailLayout = (RelativeLayout) views.ViewFinder.findChildView(id, rootView);
        if (emailLayout == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.text_one;
        EmojiTextView titleText = (EmojiTextView) views.ViewFinder.findChildView(id, rootView);
        if (titleText == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.tv_nickname;
        EmojiTextView contentText = (EmojiTextView) views.ViewFinder.findChildView(id, rootView);
        if (contentText == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // Last lookup: a missing time_text is only reported after all nine earlier IDs have been
        // found.
        id = R.id.time_text;
        EmojiTextView timeText = (EmojiTextView) views.ViewFinder.findChildView(id, rootView);
        if (timeText == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The root cast happens in the argument list, after every lookup; a root of another class
        // throws ClassCastException there instead of being stored.
        return new MomentItemBinding(
                (RelativeLayout) rootView, coverImage, avatarImage, thumbImage,
                badgeImage, animationView, titleText, contentText, timeText);
    }
}
