/*
 * Binds a row made of an avatar image and two emoji-capable text views. bind resolves R.id.icon,
 * R.id.avatarName and R.id.subtitleText in that order and stops at the first null. Only after all
 * three are found does it cast the root to RelativeLayout. The holder keeps the three children but
 * no reference to the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;

import views.ViewFinder;

public final class AvatarTextBinding2 {
    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final EmojiTextView nameText;

    @NonNull
    public final EmojiTextView subtitleText;

    private AvatarTextBinding2(@NonNull ShapeableImageView avatar,
                               @NonNull EmojiTextView nameText,
                               @NonNull EmojiTextView subtitleText) {
        this.avatar = avatar;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static AvatarTextBinding2 bind(@NonNull View rootView) {
        int id;
        // The avatar field is filled from R.id.icon, so a layout that lacks that ID makes bind
        // throw at this first step.
        ShapeableImageView imageView = ((ShapeableImageView) ViewFinder.findChildViewById(R.id.icon, rootView));

        if (imageView != null) {
            EmojiTextView nameText = ((EmojiTextView) ViewFinder.findChildViewById(R.id.avatarName, rootView));

            if (nameText != null) {
                EmojiTextView subtitleText = ((EmojiTextView) ViewFinder.findChildViewById(R.id.subtitleText, rootView));

                if (subtitleText != null) {
                    // checks the root view type
                    RelativeLayout rootLayout = (RelativeLayout) rootView;
                    return new AvatarTextBinding2(imageView, nameText, subtitleText);
                } else
                    id = R.id.subtitleText;
            } else
                id = R.id.avatarName;
        } else
            id = R.id.icon;

        // Only the first absent view is reported. With icon and avatarName present but
        // subtitleText missing, the message names subtitleText.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
