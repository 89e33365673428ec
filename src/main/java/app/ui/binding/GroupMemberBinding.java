/*
 * Binds the two required children of an already inflated group member row, an image and a
 * GroupMemberUserLayout, into a holder with final fields that keeps no root reference. bind throws
 * a NullPointerException naming the first absent ID, then checks that the root is a RelativeLayout
 * before constructing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.message.group.layout.GroupMemberUserLayout;

public final class GroupMemberBinding {
    @NonNull
    public final AppCompatImageView avatarImage;
    @NonNull
    public final GroupMemberUserLayout memberLayout;

    private GroupMemberBinding(
            @NonNull AppCompatImageView avatarImage,
            @NonNull GroupMemberUserLayout memberLayout) {
        this.avatarImage = avatarImage;
        this.memberLayout = memberLayout;
    }

    @NonNull
    public static GroupMemberBinding bind(@NonNull View rootView) {
        String missingId;
        int id;
        id = R.id.image_two_2;
        AppCompatImageView avatarImage = (AppCompatImageView) views.ViewFinder.findChildView(id, rootView);
        if (avatarImage == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // UserInfoBinding casts this same ID to BasisUserLayout, so the view under it must suit
        // the class of whichever binding is applied to it.
        id = R.id.user_info_preview_layout;
        GroupMemberUserLayout memberLayout = (GroupMemberUserLayout) views.ViewFinder.findChildView(id, rootView);
        if (memberLayout == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // A root of any class other than RelativeLayout throws ClassCastException here, after both
        // lookups have passed.
        RelativeLayout rootLayout = (RelativeLayout) rootView;

        return new GroupMemberBinding(
                avatarImage, memberLayout);
    }
}
