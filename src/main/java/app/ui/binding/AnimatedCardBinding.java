/*
 * Wraps an already-inflated card view and exposes seven of its child views as final fields, so
 * callers can reach them without repeated lookups. The static bind method is the only way to build
 * an instance. It looks each child up by resource ID in a fixed order. It stops at the first
 * lookup that returns null and names that ID in a NullPointerException. Once all seven are found,
 * it requires the root to be a LinearLayout and hands the views to the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;

import views.ViewFinder;

public final class AnimatedCardBinding {
    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final AppCompatImageView badgeIcon;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final EmojiTextView titleText;

    @NonNull
    public final EmojiTextView subtitleText;

    @NonNull
    public final EmojiTextView valueText;

    /**
     * Private, so every instance comes from bind with all seven views already checked for null.
     */
    private AnimatedCardBinding(@NonNull ShapeableImageView avatarImage,
            @NonNull AppCompatImageView badgeIcon,
            @NonNull LottieAnimationView animationView,
            @NonNull RelativeLayout container,
            @NonNull EmojiTextView titleText,
            @NonNull EmojiTextView subtitleText,
            @NonNull EmojiTextView valueText) {
        this.avatarImage = avatarImage;
        this.badgeIcon = badgeIcon;
        this.animationView = animationView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    /**
     * Returns a binding for view or throws; it never returns null. The lookup order matters: if
     * both the avatar and the badge icon were absent, only the avatar's ID would be named in the
     * error.
     */
    @NonNull
    public static AnimatedCardBinding bind(@NonNull View view) {
        // Holds the ID of the lookup in progress, so after a break it names exactly the view that
        // came back null.
        int id;
        // Every break out of this labeled block skips the return and falls through to the error
        // path below; the block can only be left normally by returning.
        missingId: {
            id = R.id.iv_avatar;
            ShapeableImageView avatarImage = (ShapeableImageView) ViewFinder.findView(id, view);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.badge_icon;
            AppCompatImageView badgeIcon = (AppCompatImageView) ViewFinder.findView(id, view);
            if (badgeIcon == null) {
                break missingId;
            }

            id = R.id.animation_view;
            LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findView(id, view);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.container;
            RelativeLayout container = (RelativeLayout) ViewFinder.findView(id, view);
            if (container == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            EmojiTextView titleText = (EmojiTextView) ViewFinder.findView(id, view);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            EmojiTextView subtitleText = (EmojiTextView) ViewFinder.findView(id, view);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.value_text;
            EmojiTextView valueText = (EmojiTextView) ViewFinder.findView(id, view);
            if (valueText == null) {
                break missingId;
            }

            // The root view must be a LinearLayout; it is not kept.
            LinearLayout rootLayout = (LinearLayout) view;
            return new AnimatedCardBinding(avatarImage, badgeIcon, animationView,
                    container, titleText, subtitleText, valueText);
        }
        // Turns the numeric ID into its full resource name, in the package:type/entry form, so the
        // message points to a layout entry rather than a bare integer.
        String missingId = view.getResources().getResourceName(id);
        // A missing child therefore fails here at bind time, before any caller could read a null
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
