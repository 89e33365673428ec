/*
 * Binds an inflated user list row: avatar, name, title, time, detail and badge texts, and a
 * divider, exposed as final fields. bind looks up eight children in order inside a labelled block,
 * and the first missing one breaks out to a single throw that names it. The info_layout container
 * must be present as well. The row's root must be a RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * 用户列表项
 */
public final class ItemProfileBinding {
    @NonNull
    public final ShapeableImageView avatarImage;  // 用户头像图片视图
    
    @NonNull
    public final EmojiTextView nameText;
    
    @NonNull
    public final EmojiTextView titleText;
    
    @NonNull
    public final EmojiTextView timeText;
    
    @NonNull
    public final EmojiTextView detailText;
    
    @NonNull
    public final EmojiTextView badgeText;
    
    @NonNull
    public final View divider;

    /**
     * Parameter order matches the fields. Five EmojiTextView arguments sit side by side, so
     * swapping two would compile and put text in the wrong view.
     */
    private ItemProfileBinding(@NonNull ShapeableImageView avatarImage,                             @NonNull EmojiTextView nameText,                             @NonNull EmojiTextView titleText,                             @NonNull EmojiTextView timeText,                             @NonNull EmojiTextView detailText,                             @NonNull EmojiTextView badgeText,                             @NonNull View divider) {
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.titleText = titleText;
        this.timeText = timeText;
        this.detailText = detailText;
        this.badgeText = badgeText;
        this.divider = divider;
    }

    
    @NonNull
    public static ItemProfileBinding bind(@NonNull View view) {
        int id;
        // Any break skips the return and lands on the throw after the block, with id still holding
        // the failing ID. For example, when the badge is absent id is R.id.badge_text, so the
        // message ends with id/badge_text.
        missingId: {
            id = R.id.avatar_image;
            ShapeableImageView avatarImage = (ShapeableImageView) ViewFinder.findView(id, view);
            if (avatarImage == null) {
                break missingId;
            }
            // info_layout must be present for bind to succeed, even though it is not one of the
            // binding's fields.
            id = R.id.info_layout;
            LinearLayout infoLayout = (LinearLayout) ViewFinder.findView(id, view);
            if (infoLayout == null) {
                break missingId;
            }
            id = R.id.name_text;
            EmojiTextView nameText = (EmojiTextView) ViewFinder.findView(id, view);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.profile_title;
            EmojiTextView titleText = (EmojiTextView) ViewFinder.findView(id, view);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.time_text;
            EmojiTextView timeText = (EmojiTextView) ViewFinder.findView(id, view);
            if (timeText == null) {
                break missingId;
            }
            id = R.id.detail_text;
            EmojiTextView detailText = (EmojiTextView) ViewFinder.findView(id, view);
            if (detailText == null) {
                break missingId;
            }
            id = R.id.badge_text;
            EmojiTextView badgeText = (EmojiTextView) ViewFinder.findView(id, view);
            if (badgeText == null) {
                break missingId;
            }
            // The divider is fetched as a plain View, so it may be any view type in the layout.
            id = R.id.profile_divider;
            View divider = ViewFinder.findView(id, view);
            if (divider == null) {
                break missingId;
            }
            // This cast runs last; a root of another type throws ClassCastException even when
            // every child was found.
            RelativeLayout rootLayout = (RelativeLayout) view;
            return new ItemProfileBinding(avatarImage, nameText,
                     titleText, timeText, detailText, badgeText, divider);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
