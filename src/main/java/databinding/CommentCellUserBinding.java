/*
 * Binds the six views of a comment cell's user part from a root the caller already has; there is
 * no inflate here. bind looks the views up in a fixed order and stops at the first missing one,
 * throwing with that id's name. The root is kept as a plain View, without a cast.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * The user line of a comment cell: avatar, nickname, sex, VIP and verified marks, and the comment text. The root is the view the layout was inflated into.
 */
public final class CommentCellUserBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ShapeableImageView ivAvatar;

    @NonNull
    public final EmojiTextView tvNickname;

    @NonNull
    public final AppCompatImageView ivSex;

    @NonNull
    public final AppCompatImageView ivVip;

    @NonNull
    public final AppCompatImageView ivAuth;

    @NonNull
    public final EmojiTextView tvComment;

    /**
     * Private, so an instance comes only from bind, after all six views have been found.
     */
    private CommentCellUserBinding(@NonNull View rootView,
            @NonNull ShapeableImageView ivAvatar,
            @NonNull EmojiTextView tvNickname,
            @NonNull AppCompatImageView ivSex,
            @NonNull AppCompatImageView ivVip,
            @NonNull AppCompatImageView ivAuth,
            @NonNull EmojiTextView tvComment) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.ivSex = ivSex;
        this.ivVip = ivVip;
        this.ivAuth = ivAuth;
        this.tvComment = tvComment;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentCellUserBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before searching, so after a break id names exactly the missing view;
        // views after it aren't searched.
        missingId: {
            id = R.id.iv_avatar;
            ShapeableImageView ivAvatar = ViewFinder.findChildViewById(id, rootView);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tv_nickname;
            EmojiTextView tvNickname = ViewFinder.findChildViewById(id, rootView);
            if (tvNickname == null) {
                break missingId;
            }
            id = R.id.iv_sex;
            AppCompatImageView ivSex = ViewFinder.findChildViewById(id, rootView);
            if (ivSex == null) {
                break missingId;
            }
            id = R.id.iv_vip;
            AppCompatImageView ivVip = ViewFinder.findChildViewById(id, rootView);
            if (ivVip == null) {
                break missingId;
            }
            id = R.id.iv_auth;
            AppCompatImageView ivAuth = ViewFinder.findChildViewById(id, rootView);
            if (ivAuth == null) {
                break missingId;
            }
            id = R.id.tv_comment;
            EmojiTextView tvComment = ViewFinder.findChildViewById(id, rootView);
            if (tvComment == null) {
                break missingId;
            }
            // Reached only when all six lookups succeeded.
            return new CommentCellUserBinding(rootView, ivAvatar, tvNickname, ivSex, ivVip, ivAuth, tvComment);
        }
        // If tv_nickname is missing, id is R.id.tv_nickname and the message ends with its resource
        // name, in the form package:id/tv_nickname.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
