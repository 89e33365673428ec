/*
 * Binds an included toolbar block, rooted in an AppBarLayout, and exposes only its Toolbar. bind
 * requires five children in a fixed order and throws naming the first missing one. The other four
 * children and the root are checked but not kept. The other bindings here call bind on their
 * included_layout view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.veldevio.sirius.R;

public final class ToolbarBinding {
    @NonNull
    public final Toolbar toolbar;

    private ToolbarBinding(@NonNull Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    /**
     * The per-child casts and the final AppBarLayout cast can throw ClassCastException, which
     * callers see as a different exception from the missing-view NullPointerException.
     */
    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // action_more is a required child with no field; its absence still aborts bind.
            id = R.id.action_more;
            AppCompatImageView actionMore = (AppCompatImageView) views.ViewFinder.findChildViewById(id, rootView);
            if (actionMore == null) {
                break missingId;
            }

            id = R.id.avatar_image_5;
            AppCompatImageView avatarImage = (AppCompatImageView) views.ViewFinder.findChildViewById(id, rootView);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.back_image;
            AppCompatImageView backImage = (AppCompatImageView) views.ViewFinder.findChildViewById(id, rootView);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.name_text_7;
            EmojiTextView nameText = (EmojiTextView) views.ViewFinder.findChildViewById(id, rootView);
            if (nameText == null) {
                break missingId;
            }

            // The toolbar is checked last, so it is reported only when the four image and text
            // children all exist.
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) views.ViewFinder.findChildViewById(id, rootView);
            if (toolbar == null) {
                break missingId;
            }

            // Checks the root type; the root itself is not kept.
            AppBarLayout root = (AppBarLayout) rootView;
            return new ToolbarBinding(toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
