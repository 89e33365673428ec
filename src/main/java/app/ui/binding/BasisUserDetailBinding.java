/*
 * Binds the thirteen views of a user detail header (background, avatar, badge and arrow images,
 * content and user layouts, header and footer, and five text views) found under a caller-supplied
 * root. bind looks them up one at a time. On the first null it stops and throws
 * NullPointerException carrying that id's resource name. Fields are final and are only filled
 * through the private constructor, so a returned binding holds every view. Some field names differ
 * from their layout ids, so the lookups are the reference for which id feeds which field.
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
import com.veldevio.sirius.ui.user.layout.BasisUserLayout;

import views.ViewFinder;

/**
 * Instances are immutable view holders. They keep no root reference, so callers that need the root
 * must keep the View they passed to bind.
 */
public final class BasisUserDetailBinding {

    @NonNull
    public final AppCompatImageView imageBackground;
    @NonNull
    public final ShapeableImageView imageAvatar;
    @NonNull
    public final AppCompatImageView imageBadge;
    @NonNull
    public final AppCompatImageView imageArrow;
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final BasisUserLayout userLayout;
    @NonNull
    public final RelativeLayout layoutHeader;
    @NonNull
    public final RelativeLayout layoutFooter;
    @NonNull
    public final EmojiTextView textNickname;
    @NonNull
    public final EmojiTextView textSignature;
    @NonNull
    public final EmojiTextView textLevel;
    @NonNull
    public final EmojiTextView textFollow;
    @NonNull
    public final EmojiTextView textCount;

    /**
     * Argument order matches the field order. bind passes views in this same order, so adding a
     * view means updating both places together.
     */
    private BasisUserDetailBinding(@NonNull AppCompatImageView imageBackground, @NonNull ShapeableImageView imageAvatar, @NonNull AppCompatImageView imageBadge, @NonNull AppCompatImageView imageArrow, @NonNull LinearLayout layoutContent, @NonNull BasisUserLayout userLayout, @NonNull RelativeLayout layoutHeader, @NonNull RelativeLayout layoutFooter, @NonNull EmojiTextView textNickname, @NonNull EmojiTextView textSignature, @NonNull EmojiTextView textLevel, @NonNull EmojiTextView textFollow, @NonNull EmojiTextView textCount) {
        this.imageBackground = imageBackground;
        this.imageAvatar = imageAvatar;
        this.imageBadge = imageBadge;
        this.imageArrow = imageArrow;
        this.layoutContent = layoutContent;
        this.userLayout = userLayout;
        this.layoutHeader = layoutHeader;
        this.layoutFooter = layoutFooter;
        this.textNickname = textNickname;
        this.textSignature = textSignature;
        this.textLevel = textLevel;
        this.textFollow = textFollow;
        this.textCount = textCount;
    }

    /**
     * Runs fourteen lookups: the thirteen stored views plus image_shade. Only the first missing id
     * is reported; later ids are not checked once one fails.
     */
    @NonNull
    public static BasisUserDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labeled block lets any failed lookup jump past the return to the shared exception
        // code below it.
        missingId: {
            id = R.id.image_background;
            AppCompatImageView imageBackground = (AppCompatImageView) ViewFinder.findViewById(R.id.image_background, rootView);
            if (imageBackground == null) {
                break missingId;
            }

            // image_shade must be present for bind to succeed, since a null here breaks out like
            // any other lookup. It is not passed to the constructor.
            id = R.id.image_shade;
            AppCompatImageView imageShade = (AppCompatImageView) ViewFinder.findViewById(R.id.image_shade, rootView);
            if (imageShade == null) {
                break missingId;
            }

            // The layout id image_user_avatar fills the imageAvatar field, and image_user_badge
            // fills imageBadge.
            id = R.id.image_user_avatar;
            ShapeableImageView imageAvatar = (ShapeableImageView) ViewFinder.findViewById(R.id.image_user_avatar, rootView);
            if (imageAvatar == null) {
                break missingId;
            }

            id = R.id.image_user_badge;
            AppCompatImageView imageBadge = (AppCompatImageView) ViewFinder.findViewById(R.id.image_user_badge, rootView);
            if (imageBadge == null) {
                break missingId;
            }

            id = R.id.image_arrow;
            AppCompatImageView imageArrow = (AppCompatImageView) ViewFinder.findViewById(R.id.image_arrow, rootView);
            if (imageArrow == null) {
                break missingId;
            }

            // layout_info is stored as layoutContent, and layout_friend below is stored as
            // userLayout, typed as BasisUserLayout.
            id = R.id.layout_info;
            LinearLayout layoutContent = (LinearLayout) ViewFinder.findViewById(R.id.layout_info, rootView);
            if (layoutContent == null) {
                break missingId;
            }

            // The cast to BasisUserLayout fails with ClassCastException if the view under
            // layout_friend is of another class.
            id = R.id.layout_friend;
            BasisUserLayout userLayout = (BasisUserLayout) ViewFinder.findViewById(R.id.layout_friend, rootView);
            if (userLayout == null) {
                break missingId;
            }

            id = R.id.layout_header;
            RelativeLayout layoutHeader = (RelativeLayout) ViewFinder.findViewById(R.id.layout_header, rootView);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.layout_footer;
            RelativeLayout layoutFooter = (RelativeLayout) ViewFinder.findViewById(R.id.layout_footer, rootView);
            if (layoutFooter == null) {
                break missingId;
            }

            id = R.id.text_nickname;
            EmojiTextView textNickname = (EmojiTextView) ViewFinder.findViewById(R.id.text_nickname, rootView);
            if (textNickname == null) {
                break missingId;
            }

            id = R.id.text_signature;
            EmojiTextView textSignature = (EmojiTextView) ViewFinder.findViewById(R.id.text_signature, rootView);
            if (textSignature == null) {
                break missingId;
            }

            id = R.id.text_level;
            EmojiTextView textLevel = (EmojiTextView) ViewFinder.findViewById(R.id.text_level, rootView);
            if (textLevel == null) {
                break missingId;
            }

            id = R.id.text_follow;
            EmojiTextView textFollow = (EmojiTextView) ViewFinder.findViewById(R.id.text_follow, rootView);
            if (textFollow == null) {
                break missingId;
            }

            id = R.id.text_count;
            EmojiTextView textCount = (EmojiTextView) ViewFinder.findViewById(R.id.text_count, rootView);
            if (textCount == null) {
                break missingId;
            }

            RelativeLayout rootView1 = (RelativeLayout) rootView;
            return new BasisUserDetailBinding(imageBackground, imageAvatar, imageBadge, imageArrow,
                    layoutContent, userLayout, layoutHeader, layoutFooter, textNickname,
                    textSignature, textLevel, textFollow, textCount);
        }
        // id still holds the last id tried, which is the one whose lookup returned null. It is
        // turned into its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
