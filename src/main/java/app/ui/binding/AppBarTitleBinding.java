/*
 * Binds an already inflated app bar title area, whose root must be an AppBarLayout, to typed
 * references for its navigation icons and its two title lines. bind checks each required ID in
 * order, keeping the current ID so that the first null lookup can be reported by resource name.
 * Some views are checked for presence only and are not stored. A binding is built only when all
 * lookups succeed, and no reference to the root itself is kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * The caller keeps the root view, since this class offers no getRoot.
 */
public final class AppBarTitleBinding {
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

    private AppBarTitleBinding(@NonNull AppCompatImageView backIcon, @NonNull AppCompatImageView shareIcon,
            @NonNull AppCompatImageView moreIcon, @NonNull EmojiTextView titleText,
            @NonNull EmojiTextView subtitleText) {
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.moreIcon = moreIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static AppBarTitleBinding bind(@NonNull View rootView) {
        // Tracks the ID of the lookup in progress, so after a failure it names exactly the view
        // that was not found.
        int id;
        missingId: {
            // header_layout is checked first and then dropped, so it gates the whole bind without
            // appearing as a field.
            id = R.id.header_layout;
            LinearLayout headerLayout = ViewFinder.findView(R.id.header_layout, rootView);
            if (headerLayout != null) {
                id = R.id.back_icon;
                AppCompatImageView backIcon = ViewFinder.findView(R.id.back_icon, rootView);
                if (backIcon != null) {
                    id = R.id.share_icon;
                    AppCompatImageView shareIcon = ViewFinder.findView(R.id.share_icon, rootView);
                    if (shareIcon != null) {
                        id = R.id.more_icon;
                        AppCompatImageView moreIcon = ViewFinder.findView(R.id.more_icon, rootView);
                        if (moreIcon != null) {
                            // toolbar is likewise required but not stored.
                            id = R.id.toolbar;
                            Toolbar toolbar = ViewFinder.findView(R.id.toolbar, rootView);
                            if (toolbar != null) {
                                // The fields titleText and subtitleText map to bar_title_text and
                                // bar_subtitle_text, not to title_text and subtitle_text.
                                id = R.id.bar_title_text;
                                EmojiTextView titleText = ViewFinder.findView(R.id.bar_title_text, rootView);
                                if (titleText != null) {
                                    id = R.id.bar_subtitle_text;
                                    EmojiTextView subtitleText = ViewFinder.findView(R.id.bar_subtitle_text, rootView);
                                    if (subtitleText != null) {
                                        // The root view must be an AppBarLayout.
                                        AppBarLayout appBar = (AppBarLayout) rootView;
                                        // Only a complete set of views reaches the constructor, so
                                        // no field can be null.
                                        return new AppBarTitleBinding(backIcon, shareIcon,
                                                moreIcon, titleText, subtitleText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Control gets here only after a null lookup.
            break missingId;
        }
        // For example, a missing bar_subtitle_text gives "Missing required view with ID:
        // com.veldevio.sirius:id/bar_subtitle_text".
        String missingId2 = rootView.getResources().getResourceName(id);
        // The failure is thrown as a NullPointerException whose message names the resource.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
