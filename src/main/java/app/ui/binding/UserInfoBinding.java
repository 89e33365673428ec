/*
 * Binds an already inflated user info block: a BasisUserLayout and six text views, each found by
 * ID under the given root. bind throws a NullPointerException naming the first absent ID, checks
 * that the root is a LinearLayout, then builds a holder with final fields that keeps no root
 * reference.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.user.layout.BasisUserLayout;

public final class UserInfoBinding {
    /**
     * Bound from R.id.user_info_preview_layout, which GroupMemberBinding casts to
     * GroupMemberUserLayout instead.
     */
    @NonNull
    public final BasisUserLayout userLayout;
    /**
     * Field-to-ID map: nameText name_text_8, idText name, levelText level_text_2, statusText
     * name_text_4, infoText more_text, remarkText v_line; field names do not follow the IDs, so
     * match views by ID.
     */
    @NonNull
    public final EmojiTextView nameText;
    @NonNull
    public final EmojiTextView idText;
    @NonNull
    public final EmojiTextView levelText;
    @NonNull
    public final EmojiTextView statusText;
    @NonNull
    public final EmojiTextView infoText;
    @NonNull
    public final EmojiTextView remarkText;

    /**
     * Private; six EmojiTextView parameters sit in a row after userLayout, so swapping two of them
     * would still compile and put views in the wrong fields.
     */
    private UserInfoBinding(
            @NonNull BasisUserLayout userLayout,
            @NonNull EmojiTextView nameText,
            @NonNull EmojiTextView idText,
            @NonNull EmojiTextView levelText,
            @NonNull EmojiTextView statusText,
            @NonNull EmojiTextView infoText,
            @NonNull EmojiTextView remarkText) {
        this.userLayout = userLayout;
        this.nameText = nameText;
        this.idText = idText;
        this.levelText = levelText;
        this.statusText = statusText;
        this.infoText = infoText;
        this.remarkText = remarkText;
    }

    /**
     * Expects a root inflated from the user info layout; lookups stop at the first missing ID in
     * the order written.
     */
    @NonNull
    public static UserInfoBinding bind(@NonNull View rootView) {
        String missingId;
        int id;
        id = R.id.user_info_preview_layout;
        BasisUserLayout userLayout = (BasisUserLayout) views.ViewFinder.findChildView(id, rootView);
        if (userLayout == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.name_text_8;
        EmojiTextView nameText = (EmojiTextView) views.ViewFinder.findChildView(id, rootView);
        if (nameText == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // R.id.name feeds idText, not nameText.
        id = R.id.name;
        EmojiTextView idText = (EmojiTextView) views.ViewFinder.findChildView(id, rootView);
        if (idText == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.level_text_2;
        EmojiTextView levelText = (EmojiTextView) views.ViewFinder.findChildView(id, rootView);
        if (levelText == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.name_text_4;
        EmojiTextView statusText = (EmojiTextView) views.ViewFinder.findChildView(id, rootView);
        if (statusText == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.more_text;
        EmojiTextView infoText = (EmojiTextView) views.ViewFinder.findChildView(id, rootView);
        if (infoText == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // v_line is cast to EmojiTextView, so the view under that ID must be an EmojiTextView or
        // this throws ClassCastException.
        id = R.id.v_line;
        EmojiTextView remarkText = (EmojiTextView) views.ViewFinder.findChildView(id, rootView);
        if (remarkText == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // Runs after all seven lookups; a root of another class throws ClassCastException here.
        LinearLayout rootLayout = (LinearLayout) rootView;

        return new UserInfoBinding(
                userLayout, nameText, idText, levelText,
                statusText, infoText, remarkText);
    }
}
