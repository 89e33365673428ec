package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * Binding class for emoji item view.
 * 
 * This class implements the ViewBinding pattern to provide type-safe access to views
 * in the emoji item layout.
 * 
 * Emoji item features:
 * - Icon image
 * - Name text
 * - Divider view
 */
public final class EmojiItemBinding {
    
    @NonNull
    private final RelativeLayout rootLayout;
    
    /**
     * Image view for the item icon
     */
    @NonNull
    public final AppCompatImageView imageView;
    
    /**
     * Text view for the item name
     * 
     * Uses EmojiTextView to support emoji rendering.
     */
    @NonNull
    public final EmojiTextView textView;
    
    /**
     * Divider view of the item
     */
    @NonNull
    public final View divider;
    
    private EmojiItemBinding(@NonNull RelativeLayout root,
                             @NonNull AppCompatImageView imageView,
                             @NonNull EmojiTextView textView,
                             @NonNull View divider) {
        this.rootLayout = root;
        this.imageView = imageView;
        this.textView = textView;
        this.divider = divider;
    }

    /**
     * Returns the view passed to bind, as a RelativeLayout.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Binds an already inflated emoji item. Lookups run icon, name, sub_divider, and id tracks the
     * current one so the NullPointerException names the first missing view. The root is cast to
     * RelativeLayout only after all three are found; any other type fails with ClassCastException.
     */
    @NonNull
    public static EmojiItemBinding bind(@NonNull View rootView) {
        int id = R.id.icon;
        AppCompatImageView icon = ViewFinder.find(R.id.icon, rootView);
        if (icon != null) {
            id = R.id.name;
            EmojiTextView nameText = ViewFinder.find(R.id.name, rootView);
            if (nameText != null) {
                id = R.id.sub_divider;
                View divider = ViewFinder.find(R.id.sub_divider, rootView);
                if (divider != null) {
                    return new EmojiItemBinding(
                        (RelativeLayout) rootView,
                        icon,
                        nameText,
                        divider
                    );
                }
            }
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
