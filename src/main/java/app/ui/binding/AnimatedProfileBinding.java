/*
 * Wraps an already inflated profile view whose root is a RelativeLayout, resolving its child views
 * by ID once so callers use typed fields instead of repeated lookups. The static bind method
 * checks each required ID in a fixed order and records the ID before each lookup. The first lookup
 * that comes back null stops the chain, and the recorded ID becomes the exception message. The
 * private constructor runs only when every lookup succeeds, so a built binding never holds a null
 * view.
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

/**
 * Instances come only from bind because the constructor is private, and every field is final, so a
 * binding keeps the same view references for its whole life.
 */
public final class AnimatedProfileBinding {
    
    /**
     * Kept private and exposed only through getRoot; it is the same object that was passed to
     * bind, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;
    
    @NonNull
    public final AppCompatImageView avatar;
    
    @NonNull
    public final ShapeableImageView shapeImage;
    
    @NonNull
    public final AppCompatImageView icon1;
    
    @NonNull
    public final AppCompatImageView icon2;
    
    @NonNull
    public final LottieAnimationView lottieView;
    
    @NonNull
    public final EmojiTextView nameText;
    
    /**
     * Holds the view with ID profile_title_text.
     */
    @NonNull
    public final EmojiTextView titleText;
    
    /**
     * Holds the view with ID action_text.
     */
    @NonNull
    public final EmojiTextView subtitleText;
    
    @NonNull
    public final EmojiTextView timeText;

    private AnimatedProfileBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView avatar, @NonNull ShapeableImageView shapeImage, @NonNull AppCompatImageView icon1, @NonNull AppCompatImageView icon2, @NonNull LottieAnimationView lottieView, @NonNull EmojiTextView nameText, @NonNull EmojiTextView titleText, @NonNull EmojiTextView subtitleText, @NonNull EmojiTextView timeText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.shapeImage = shapeImage;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.lottieView = lottieView;
        this.nameText = nameText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
    }

    @NonNull
    public final RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AnimatedProfileBinding bind(@NonNull View rootView) {
        // Set before every findView call, so after a failed lookup it still names the view that
        // was absent rather than an earlier one that was found.
        int id;
        // Every successful path returns from inside this labelled block, so leaving the block
        // means some lookup returned null.
        missingId: {
            id = R.id.avatar;
            AppCompatImageView avatar = ViewFinder.findView(R.id.avatar, rootView);
            if (avatar != null) {
                id = R.id.shape_image;
                ShapeableImageView shapeImage = ViewFinder.findView(R.id.shape_image, rootView);
                if (shapeImage != null) {
                    id = R.id.icon1;
                    AppCompatImageView icon1 = ViewFinder.findView(R.id.icon1, rootView);
                    if (icon1 != null) {
                        id = R.id.icon2;
                        AppCompatImageView icon2 = ViewFinder.findView(R.id.icon2, rootView);
                        if (icon2 != null) {
                            id = R.id.lottie_view;
                            LottieAnimationView lottieView = ViewFinder.findView(R.id.lottie_view, rootView);
                            if (lottieView != null) {
                                // The root_layout and header_layout lookups are not stored in any
                                // field, yet a missing one still makes bind throw, so the layout
                                // has to keep both IDs.
                                id = R.id.root_layout;
                                RelativeLayout root = ViewFinder.findView(R.id.root_layout, rootView);
                                if (root != null) {
                                    id = R.id.header_layout;
                                    LinearLayout wallpaper = ViewFinder.findView(R.id.header_layout, rootView);
                                    if (wallpaper != null) {
                                        id = R.id.name_text;
                                        EmojiTextView nameText = ViewFinder.findView(R.id.name_text, rootView);
                                        if (nameText != null) {
                                            id = R.id.profile_title_text;
                                            EmojiTextView titleText = ViewFinder.findView(R.id.profile_title_text, rootView);
                                            if (titleText != null) {
                                                id = R.id.action_text;
                                                EmojiTextView subtitleText = ViewFinder.findView(R.id.action_text, rootView);
                                                if (subtitleText != null) {
                                                    id = R.id.time_text;
                                                    EmojiTextView timeText = ViewFinder.findView(R.id.time_text, rootView);
                                                    if (timeText != null) {
                                                        // The cast runs only after all children are found; a
                                                        // root of another type then throws
                                                        // ClassCastException instead of the missing-view
                                                        // error.
                                                        return new AnimatedProfileBinding((RelativeLayout) rootView, avatar, shapeImage, icon1, icon2, lottieView, nameText, titleText, subtitleText, timeText);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a null lookup, with id still holding the failing ID.
            break missingId;
        }
        // For example, a missing header_layout gives "Missing required view with ID:
        // com.veldevio.sirius:id/header_layout".
        String missingId2 = rootView.getResources().getResourceName(id);
        // A broken layout is reported as a NullPointerException, so a caller must catch that type
        // to handle it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
