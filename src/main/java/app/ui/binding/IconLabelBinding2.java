/*
 * Binds a view tree with an icon, a RelativeLayout container and an emoji text label. bind checks
 * icon, then container, then casts the root to RelativeLayout, and only then looks up the label. A
 * root of the wrong type therefore throws ClassCastException even when the label is also missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;

import views.ViewFinder;

public final class IconLabelBinding2 {
    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final EmojiTextView label;

    private IconLabelBinding2(@NonNull AppCompatImageView icon,
                              @NonNull RelativeLayout container,
                              @NonNull EmojiTextView label) {
        this.icon = icon;
        this.container = container;
        this.label = label;
    }

    @NonNull
    public static IconLabelBinding2 bind(@NonNull View rootView) {
        int id;
        AppCompatImageView imageView = ((AppCompatImageView) ViewFinder.findChildViewById(R.id.icon, rootView));

        if (imageView != null) {
            RelativeLayout view = ((RelativeLayout) ViewFinder.findChildViewById(R.id.container, rootView));

            if (view != null) {
                // checks the root view type
                RelativeLayout rootLayout = (RelativeLayout) rootView;
                // The label is looked up after the root cast, unlike the other children. If both
                // the root type and the label are wrong, the cast error surfaces first.
                EmojiTextView label = ((EmojiTextView) ViewFinder.findChildViewById(R.id.label, rootView));

                if (label != null)
                    return new IconLabelBinding2(imageView, view, label);
                else
                    id = R.id.label;
            } else
                id = R.id.container;
        } else
            id = R.id.icon;

        // id names the first child whose lookup came back null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
