/*
 * Binds an already inflated app bar header, whose root must be an AppBarLayout, to typed
 * references for its icons and text views. bind looks up each required ID in turn, storing the
 * current ID before every lookup, and stops at the first null result, turning that ID into the
 * exception message. Only a fully resolved set reaches the private constructor, so every field of
 * a built binding is non-null. No root reference is kept, so the caller holds on to the view it
 * passed in.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * Has no getRoot because no root field is stored; the binding carries only the child views.
 */
public final class AppBarHeaderBinding {
    
    @NonNull
    public final AppCompatImageView backIcon;
    
    @NonNull
    public final AppCompatImageView shareIcon;
    
    @NonNull
    public final AppCompatImageView moreIcon;
    
    @NonNull
    public final EmojiTextView titleText;
    
    @NonNull
    public final EmojiTextView subtitleText;
    
    @NonNull
    public final EmojiTextView actionText;

    private AppBarHeaderBinding(@NonNull AppCompatImageView backIcon, @NonNull AppCompatImageView shareIcon, @NonNull AppCompatImageView moreIcon, @NonNull EmojiTextView titleText, @NonNull EmojiTextView subtitleText, @NonNull EmojiTextView actionText) {
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.moreIcon = moreIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    @NonNull
    public static AppBarHeaderBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up; since it is assigned before each lookup, it identifies the
        // first missing view when the chain breaks.
        int id;
        missingId: {
            id = R.id.back_icon;
            AppCompatImageView backIcon = ViewFinder.findView(R.id.back_icon, rootView);
            if (backIcon != null) {
                id = R.id.share_icon;
                AppCompatImageView shareIcon = ViewFinder.findView(R.id.share_icon, rootView);
                if (shareIcon != null) {
                    id = R.id.more_icon;
                    AppCompatImageView moreIcon = ViewFinder.findView(R.id.more_icon, rootView);
                    if (moreIcon != null) {
                        id = R.id.title_text;
                        EmojiTextView titleText = ViewFinder.findView(R.id.title_text, rootView);
                        if (titleText != null) {
                            id = R.id.subtitle_text;
                            EmojiTextView subtitleText = ViewFinder.findView(R.id.subtitle_text, rootView);
                            if (subtitleText != null) {
                                // The toolbar is looked up only as a presence check: it is never
                                // passed to the constructor, but its absence still ends in an
                                // exception.
                                id = R.id.toolbar;
                                Toolbar toolbar = ViewFinder.findView(R.id.toolbar, rootView);
                                if (toolbar != null) {
                                    id = R.id.action_text;
                                    EmojiTextView actionText = ViewFinder.findView(R.id.action_text, rootView);
                                    if (actionText != null) {
                                        // The root view must be an AppBarLayout.
                                        AppBarLayout appBar = (AppBarLayout) rootView;
                                        // Construction comes after the cast, so a root of the
                                        // wrong type throws ClassCastException instead of
                                        // returning a binding.
                                        return new AppBarHeaderBinding(backIcon, shareIcon, moreIcon, titleText, subtitleText, actionText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null, since every complete path returns above.
            break missingId;
        }
        // Resolves the last assigned ID to its resource name. For example, a missing toolbar gives
        // "Missing required view with ID: com.veldevio.sirius:id/toolbar".
        String missingId2 = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException carrying the resource name, not as a
        // null return.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
