/*
 * Holds typed references to the five children of the chat title bar. bind looks them all up once
 * from the bar's root view, so a screen binds the bar a single time and then works on the fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * The chat title bar included in a chat screen: back and more buttons, the title, the member count
 * and the mute icon.
 */
public final class AppAppBarTitleBinding {
    @NonNull
    private final AppBarLayout rootView;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatImageView moreButton;

    @NonNull
    public final EmojiTextView title;

    @NonNull
    public final EmojiTextView memberCount;

    @NonNull
    public final AppCompatImageView muteIcon;

    private AppAppBarTitleBinding(@NonNull AppBarLayout rootView,
            @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView moreButton,
            @NonNull EmojiTextView title, @NonNull EmojiTextView memberCount,
            @NonNull AppCompatImageView muteIcon) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.moreButton = moreButton;
        this.title = title;
        this.memberCount = memberCount;
        this.muteIcon = muteIcon;
    }

    @NonNull
    public AppBarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppAppBarTitleBinding bind(@NonNull View rootView) {
        int id;
        // The ids are tried in the order back, more, title, member count, mute. id always holds
        // the one being tried, so when a lookup returns null the jump to the end reports exactly
        // that view. For example, a layout lacking only member_count fails naming member_count.
        missingId: {
            id = R.id.back_button;
            AppCompatImageView backButton = ViewFinder.findChildViewById(id, rootView);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.more_button;
            AppCompatImageView moreButton = ViewFinder.findChildViewById(id, rootView);
            if (moreButton == null) {
                break missingId;
            }
            id = R.id.title;
            EmojiTextView title = ViewFinder.findChildViewById(id, rootView);
            if (title == null) {
                break missingId;
            }
            id = R.id.member_count;
            EmojiTextView memberCount = ViewFinder.findChildViewById(id, rootView);
            if (memberCount == null) {
                break missingId;
            }
            id = R.id.mute_icon;
            AppCompatImageView muteIcon = ViewFinder.findChildViewById(id, rootView);
            if (muteIcon == null) {
                break missingId;
            }
            // The root must be an AppBarLayout.
            return new AppAppBarTitleBinding((AppBarLayout) rootView, backButton, moreButton,
                    title, memberCount, muteIcon);
        }
        // Reaching this line means one required child is absent. The exception names the resource
        // rather than a null field, so a layout mismatch fails inside bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
