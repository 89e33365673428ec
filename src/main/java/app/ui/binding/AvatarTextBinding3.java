/*
 * Gives typed access to the icon image and emoji text inside a view tree whose root is a
 * LinearLayout. bind looks up both children in order and throws, naming the first one not found.
 * It keeps no reference to the root itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;

import views.ViewFinder;

public final class AvatarTextBinding3 {
    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final EmojiTextView text;

    private AvatarTextBinding3(
            @NonNull AppCompatImageView icon,
            @NonNull EmojiTextView text) {
        this.icon = icon;
        this.text = text;
    }

    @NonNull
    public static AvatarTextBinding3 bind(@NonNull View rootView) {
        // Set just before each lookup, so at the throw it names the child that came back null; if
        // icon is found but textLabel is not, the message carries the resource name of
        // R.id.textLabel.
        int id;
        missingId:
        {
            id = R.id.icon;
            AppCompatImageView icon = ViewFinder.findChild(R.id.icon, rootView);
            if (icon != null) {
                id = R.id.textLabel;
                EmojiTextView text = ViewFinder.findChild(R.id.textLabel, rootView);
                if (text != null) {
                    // the root must be a LinearLayout
                    LinearLayout root = (LinearLayout) rootView;
                    return new AvatarTextBinding3(
                            icon,
                            text);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
