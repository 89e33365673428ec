/*
 * Inflates the moment_publish layout and collects its text input, emoji label, location, lock and
 * tag selectors, tag row and two dividers into one holder rooted in a RelativeLayout. inflate
 * resolves nine children by ID in a fixed order and throws a NullPointerException naming the first
 * absent one. The root cast sits partway through those lookups. getRoot returns the inflated tree,
 * which the caller attaches.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.layout.LocationSelectLayout;
import com.veldevio.sirius.ui.component.layout.TagSelectLayout;
import com.veldevio.sirius.ui.component.widget.MaxCountEditText;
import com.veldevio.sirius.ui.moment.layout.MomentLockLayout;

public final class MomentPublishBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final MaxCountEditText contentInput;

    @NonNull
    public final EmojiTextView emojiText;

    @NonNull
    public final LocationSelectLayout locationSelect;

    @NonNull
    public final MomentLockLayout lockLayout;

    @NonNull
    public final LinearLayout tagContainer;

    @NonNull
    public final TagSelectLayout tagSelectLayout;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final View dividerTop;

    /**
     * Two parameters are RelativeLayout and two are plain View, so either pair can be swapped
     * without a compile error, for example dividerBottom and dividerTop.
     */
    private MomentPublishBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout contentLayout,
            @NonNull MaxCountEditText contentInput,
            @NonNull EmojiTextView emojiText,
            @NonNull LocationSelectLayout locationSelect,
            @NonNull MomentLockLayout lockLayout,
            @NonNull LinearLayout tagContainer,
            @NonNull TagSelectLayout tagSelectLayout,
            @NonNull View dividerBottom,
            @NonNull View dividerTop) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.contentInput = contentInput;
        this.emojiText = emojiText;
        this.locationSelect = locationSelect;
        this.lockLayout = lockLayout;
        this.tagContainer = tagContainer;
        this.tagSelectLayout = tagSelectLayout;
        this.dividerBottom = dividerBottom;
        this.dividerTop = dividerTop;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * When parent is given it only supplies LayoutParams for the root; with attachToRoot false the
     * result is not added to it. A null parent leaves the root without parent LayoutParams.
     */
    @NonNull
    public static MomentPublishBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.moment_publish, parent, false);
        int id;
        // Children are reported in lookup order: if both location_select and lock_layout are
        // absent, location_select is the one named.
        missingId: {
            id = R.id.location_select;
            LocationSelectLayout locationSelect = (LocationSelectLayout) views.ViewFinder.findChildViewById(id, rootView);
            if (locationSelect == null) {
                break missingId;
            }

            id = R.id.content_layout_3;
            RelativeLayout contentLayout = (RelativeLayout) views.ViewFinder.findChildViewById(id, rootView);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.lock_layout;
            MomentLockLayout lockLayout = (MomentLockLayout) views.ViewFinder.findChildViewById(id, rootView);
            if (lockLayout == null) {
                break missingId;
            }

            id = R.id.layout;
            LinearLayout tagContainer = (LinearLayout) views.ViewFinder.findChildViewById(id, rootView);
            if (tagContainer == null) {
                break missingId;
            }

            // The root is cast after only four lookups. A root that is not a RelativeLayout throws
            // ClassCastException once those four succeed, even when a later child such as
            // tag_select_layout is also missing.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.tag_select_layout;
            TagSelectLayout tagSelectLayout = (TagSelectLayout) views.ViewFinder.findChildViewById(id, rootView);
            if (tagSelectLayout == null) {
                break missingId;
            }

            id = R.id.content_input;
            MaxCountEditText contentInput = (MaxCountEditText) views.ViewFinder.findChildViewById(id, rootView);
            if (contentInput == null) {
                break missingId;
            }

            id = R.id.emoji_text;
            EmojiTextView emojiText = (EmojiTextView) views.ViewFinder.findChildViewById(id, rootView);
            if (emojiText == null) {
                break missingId;
            }

            id = R.id.divider_bottom_2;
            // The dividers are taken as plain View, so any view type under these IDs passes; only
            // a missing divider fails.
            View dividerBottom = views.ViewFinder.findChildViewById(id, rootView);
            if (dividerBottom == null) {
                break missingId;
            }

            id = R.id.divider_top_2;
            View dividerTop = views.ViewFinder.findChildViewById(id, rootView);
            if (dividerTop == null) {
                break missingId;
            }

            // The local root is passed rather than a fresh cast; it refers to the same object as
            // rootView.
            return new MomentPublishBinding(root, contentLayout, contentInput,
                    emojiText, locationSelect, lockLayout, tagContainer, tagSelectLayout,
                    dividerBottom, dividerTop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
