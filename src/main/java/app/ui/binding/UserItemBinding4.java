/*
 * Binds a list row of user details: an icon, avatar, badge, info layout and three text views under
 * a RelativeLayout root. bind finds seven children by id in a fixed order and throws
 * NullPointerException naming the first missing one. The root is cast only at the end and kept
 * privately, returned by getRootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * Holds final, non-null references, so a built instance always refers to the same views.
 */
public final class UserItemBinding4 {

    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final AppCompatImageView imageIcon;
    @NonNull
    public final ShapeableImageView imageAvatar;
    @NonNull
    public final AppCompatImageView imageBadge;
    @NonNull
    public final LinearLayout layoutInfo;
    @NonNull
    public final EmojiTextView textName;
    @NonNull
    public final EmojiTextView textTime;
    @NonNull
    public final EmojiTextView textContent;

    private UserItemBinding4(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView imageIcon, @NonNull ShapeableImageView imageAvatar, @NonNull AppCompatImageView imageBadge, @NonNull LinearLayout layoutInfo, @NonNull EmojiTextView textName, @NonNull EmojiTextView textTime, @NonNull EmojiTextView textContent) {
        this.rootView = rootView;
        this.imageIcon = imageIcon;
        this.imageAvatar = imageAvatar;
        this.imageBadge = imageBadge;
        this.layoutInfo = layoutInfo;
        this.textName = textName;
        this.textTime = textTime;
        this.textContent = textContent;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * The root is not cast until every lookup succeeds. A missing child is therefore reported even
     * when the root class is wrong, and a wrong root class surfaces only when all children are
     * present.
     */
    @NonNull
    public static UserItemBinding4 bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A failed lookup jumps out of this block to the shared throw, skipping construction.
        missingId: {
            id = R.id.image_icon;
            AppCompatImageView imageIcon = (AppCompatImageView) ViewFinder.findViewById(R.id.image_icon, rootView);
            if (imageIcon == null) {
                break missingId;
            }

            id = R.id.image_avatar;
            ShapeableImageView imageAvatar = (ShapeableImageView) ViewFinder.findViewById(R.id.image_avatar, rootView);
            if (imageAvatar == null) {
                break missingId;
            }

            id = R.id.image_badge;
            AppCompatImageView imageBadge = (AppCompatImageView) ViewFinder.findViewById(R.id.image_badge, rootView);
            if (imageBadge == null) {
                break missingId;
            }

            // Any view under layout_info must be a LinearLayout, or the cast throws
            // ClassCastException.
            id = R.id.layout_info;
            LinearLayout layoutInfo = (LinearLayout) ViewFinder.findViewById(R.id.layout_info, rootView);
            if (layoutInfo == null) {
                break missingId;
            }

            // The name text comes from text_item_name, which differs from the textName field's own
            // wording.
            id = R.id.text_item_name;
            EmojiTextView textName = (EmojiTextView) ViewFinder.findViewById(R.id.text_item_name, rootView);
            if (textName == null) {
                break missingId;
            }

            id = R.id.text_time;
            EmojiTextView textTime = (EmojiTextView) ViewFinder.findViewById(R.id.text_time, rootView);
            if (textTime == null) {
                break missingId;
            }

            id = R.id.text_content;
            EmojiTextView textContent = (EmojiTextView) ViewFinder.findViewById(R.id.text_content, rootView);
            if (textContent == null) {
                break missingId;
            }

            // This cast to RelativeLayout is where a root of another class fails with
            // ClassCastException.
            return new UserItemBinding4((RelativeLayout) rootView, imageIcon, imageAvatar, imageBadge,
                    layoutInfo, textName, textTime, textContent);
        }
        // For example, a row layout without text_time leaves id at R.id.text_time, and the
        // exception message ends with its package:id/text_time name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
