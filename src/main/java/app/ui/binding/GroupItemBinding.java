package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.group.layout.GroupLayout;

import views.ViewFinder;

/**
 * Binding class for group item view.
 * 
 * This class implements the ViewBinding pattern to provide type-safe access to
 * views in the group item layout.
 * 
 * Group item features:
 * - Displays group title
 * - Shows group avatar using custom GroupLayout
 */
public final class GroupItemBinding {
    
    /**
     * Inner relative layout of the group item
     */
    @NonNull
    public final RelativeLayout rootLayout;
    
    /**
     * Group avatar container layout
     */
    @NonNull
    public final GroupLayout groupLayout;
    
    /**
     * TextView displaying the group title
     * 
     * Uses EmojiTextView to support emoji characters.
     */
    @NonNull
    public final EmojiTextView titleText;
    
    /**
     * rootLayout holds the inner content_layout view; the bound root itself is not kept.
     */
    private GroupItemBinding(@NonNull RelativeLayout relativeLayout,
                             @NonNull GroupLayout groupLayout,
                             @NonNull EmojiTextView emojiTextView) {
        this.rootLayout = relativeLayout;
        this.groupLayout = groupLayout;
        this.titleText = emojiTextView;
    }

    /**
     * Binds an already inflated group item. The three views are checked in order, and the first
     * missing one ends the call with a NullPointerException naming its ID. The root must be a
     * LinearLayout; any other type fails with ClassCastException only after all three children are
     * found.
     */
    @NonNull
    public static GroupItemBinding bind(@NonNull View root) {
        // Find and bind inner relative layout
        RelativeLayout relativeLayout = ViewFinder.find(R.id.content_layout, root);
        if (relativeLayout == null) {
            String missingResourceName = root.getResources().getResourceName(R.id.content_layout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
        }

        // Find and bind group layout view
        GroupLayout groupLayout = ViewFinder.find(R.id.group_list_view_avatar, root);
        if (groupLayout == null) {
            String missingResourceName = root.getResources().getResourceName(R.id.group_list_view_avatar);
            throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
        }

        // Find and bind title text view
        EmojiTextView emojiTextView = ViewFinder.find(R.id.group_title, root);
        if (emojiTextView == null) {
            String missingResourceName = root.getResources().getResourceName(R.id.group_title);
            throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
        }

        // Root view must be a LinearLayout
        LinearLayout typedRoot = (LinearLayout) root;

        // Return the new binding instance
        return new GroupItemBinding(
            relativeLayout,
            groupLayout,
            emojiTextView
        );
    }
}
