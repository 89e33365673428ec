/*
 * Inflates the item_moment2 layout and wraps its required children in one holder. inflate runs a
 * chain of lookups in fixed order, each nested inside the success of the previous one. The first
 * null sets id and falls through to a single NullPointerException naming it. Some looked-up views
 * serve only as presence checks and are not kept, and the generic layout IDs are mapped onto
 * descriptive fields at the constructor call. getRoot returns the inflated LinearLayout for the
 * caller to place in the hierarchy.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.TranslateView;

import views.ViewFinder;

public final class MomentItemBinding2 {
    /**
     * This is the inflated top-level view, exposed only through getRoot. It is the same object as
     * the rootView that inflate searches.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * Filled from R.id.imageView7, the only ShapeableImageView in the chain.
     */
    @NonNull
    public final ShapeableImageView avatar;

    /**
     * Filled from R.id.imageView8. imageView2, imageView3 and imageView6 are required too but not
     * kept.
     */
    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final RelativeLayout topPanel;

    @NonNull
    public final RelativeLayout midPanel;

    @NonNull
    public final RelativeLayout bottomPanel;

    /**
     * All five text fields are EmojiTextView, so the compiler cannot catch a swap between them at
     * the constructor call.
     */
    @NonNull
    public final EmojiTextView titleText;

    @NonNull
    public final EmojiTextView subtitleText;

    @NonNull
    public final EmojiTextView timeText;

    @NonNull
    public final EmojiTextView statusText;

    @NonNull
    public final EmojiTextView extraText;

    @NonNull
    public final TranslateView translateView;

    /**
     * Stores references only. Every null check happens in inflate before this runs, which is why
     * the parameters can carry non-null annotations.
     */
    private MomentItemBinding2(@NonNull LinearLayout rootView,
                               @NonNull ShapeableImageView avatar,
                               @NonNull AppCompatImageView icon,
                               @NonNull RelativeLayout topPanel,
                               @NonNull RelativeLayout midPanel,
                               @NonNull RelativeLayout bottomPanel,
                               @NonNull EmojiTextView titleText,
                               @NonNull EmojiTextView subtitleText,
                               @NonNull EmojiTextView timeText,
                               @NonNull EmojiTextView statusText,
                               @NonNull EmojiTextView extraText,
                               @NonNull TranslateView translateView) {
        this.root = rootView;
        this.avatar = avatar;
        this.icon = icon;
        this.topPanel = topPanel;
        this.midPanel = midPanel;
        this.bottomPanel = bottomPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.extraText = extraText;
        this.translateView = translateView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * Passing parent with attachToRoot false lets the inflater build layout params for that parent
     * without adding the view, so the caller attaches getRoot later. A null parent means the
     * root's XML layout params are not applied.
     */
    @NonNull
    public static MomentItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_moment2, parent, false);
        // Set to the ID of whichever lookup fails first, and read only after the chain falls
        // through to the throw.
        int id;

        // The three plain image views checked first must exist for inflate to succeed, though none
        // is stored in the binding.
        AppCompatImageView imageView2 = ((AppCompatImageView) ViewFinder.findChildViewById(R.id.imageView2, rootView));

        if (imageView2 != null) {
            AppCompatImageView imageView3 = ((AppCompatImageView) ViewFinder.findChildViewById(R.id.imageView3, rootView));

            if (imageView3 != null) {
                AppCompatImageView imageView6 = ((AppCompatImageView) ViewFinder.findChildViewById(R.id.imageView6, rootView));

                if (imageView6 != null) {
                    ShapeableImageView imageView7 = ((ShapeableImageView) ViewFinder.findChildViewById(R.id.imageView7, rootView));

                    if (imageView7 != null) {
                        AppCompatImageView imageView8 = ((AppCompatImageView) ViewFinder.findChildViewById(R.id.imageView8, rootView));

                        if (imageView8 != null) {
                            RelativeLayout topPanel = ((RelativeLayout) ViewFinder.findChildViewById(R.id.topPanel, rootView));

                            if (topPanel != null) {
                                // The cast sits mid-chain, so a root that is not a LinearLayout
                                // throws ClassCastException only when the first six lookups have
                                // already succeeded. If an earlier child is missing, the
                                // NullPointerException comes first.
                                LinearLayout rootLayout = (LinearLayout) rootView;
                                RelativeLayout midPanel = ((RelativeLayout) ViewFinder.findChildViewById(R.id.midPanel, rootView));

                                if (midPanel != null) {
                                    RelativeLayout bottomPanel = ((RelativeLayout) ViewFinder.findChildViewById(R.id.bottomPanel, rootView));

                                    if (bottomPanel != null) {
                                        EmojiTextView emojiTextView13 = ((EmojiTextView) ViewFinder.findChildViewById(R.id.emojiTextView13, rootView));

                                        if (emojiTextView13 != null) {
                                            EmojiTextView emojiTextView14 = ((EmojiTextView) ViewFinder.findChildViewById(R.id.emojiTextView14, rootView));

                                            if (emojiTextView14 != null) {
                                                EmojiTextView emojiTextView15 = ((EmojiTextView) ViewFinder.findChildViewById(R.id.emojiTextView15, rootView));

                                                if (emojiTextView15 != null) {
                                                    EmojiTextView emojiTextView16 = ((EmojiTextView) ViewFinder.findChildViewById(R.id.emojiTextView16, rootView));

                                                    if (emojiTextView16 != null) {
                                                        EmojiTextView emojiTextView3 = ((EmojiTextView) ViewFinder.findChildViewById(R.id.emojiTextView3, rootView));

                                                        if (emojiTextView3 != null) {
                                                            TranslateView translateView = (TranslateView) ViewFinder.findChildViewById(R.id.translateView, rootView);

                                                            // Argument order fixes the mapping: emojiTextView13
                                                            // becomes titleText, 14 becomes subtitleText, 15
                                                            // timeText, 16 statusText and emojiTextView3
                                                            // extraText. Swapping two of them would compile and
                                                            // silently relabel fields.
                                                            if (translateView != null)
                                                                return new MomentItemBinding2(rootLayout, imageView7, imageView8, topPanel, midPanel, bottomPanel, emojiTextView13, emojiTextView14, emojiTextView15, emojiTextView16, emojiTextView3, translateView);
                                                            else
                                                                id = R.id.translateView;
                                                        } else
                                                            id = R.id.emojiTextView3;
                                                    } else
                                                        id = R.id.emojiTextView16;
                                                } else
                                                    id = R.id.emojiTextView15;
                                            } else
                                                id = R.id.emojiTextView14;
                                        } else
                                            id = R.id.emojiTextView13;
                                    } else
                                        id = R.id.bottomPanel;
                                } else
                                    id = R.id.midPanel;
                            } else
                                id = R.id.topPanel;
                        } else
                            id = R.id.imageView8;
                    } else
                        id = R.id.imageView7;
                } else
                    id = R.id.imageView6;
            } else
                id = R.id.imageView3;
        } else
            id = R.id.imageView2;

        // For example, if topPanel is found but midPanel is null, id becomes R.id.midPanel and the
        // message carries that ID's full resource name in package:id/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
