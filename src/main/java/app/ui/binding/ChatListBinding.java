/*
 * Inflates the chat list layout and exposes its root RelativeLayout plus eight descendant views.
 * inflate is the only entry point: it inflates without attaching to the parent, then looks up ten
 * IDs in sequence. Two of those, the chevron icon and the center container, are only checked for
 * presence and then dropped. The first null lookup aborts with a NullPointerException naming that
 * ID; otherwise the private constructor receives the root and the eight kept views. getRoot
 * returns that same root instance on every call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.XRefreshRecyclerView;

import views.ViewFinder;

public final class ChatListBinding {
    /**
     * The inflated layout's top view, kept private and reachable only through getRoot.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final RelativeLayout rowFirst;

    @NonNull
    public final RelativeLayout rowSecond;

    @NonNull
    public final XRefreshRecyclerView recyclerList;

    @NonNull
    public final EmojiTextView nameText;

    @NonNull
    public final EmojiTextView levelText;

    @NonNull
    public final EmojiTextView signText;

    /**
     * Typed as plain View, so any view class under this ID is accepted.
     */
    @NonNull
    public final View divider;

    /**
     * Private, so instances come only from inflate.
     */
    private ChatListBinding(@NonNull RelativeLayout root,
            @NonNull ShapeableImageView avatarImage,
            @NonNull RelativeLayout rowFirst,
            @NonNull RelativeLayout rowSecond,
            @NonNull XRefreshRecyclerView recyclerList,
            @NonNull EmojiTextView nameText,
            @NonNull EmojiTextView levelText,
            @NonNull EmojiTextView signText,
            @NonNull View divider) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.rowFirst = rowFirst;
        this.rowSecond = rowSecond;
        this.recyclerList = recyclerList;
        this.nameText = nameText;
        this.levelText = levelText;
        this.signText = signText;
        this.divider = divider;
    }

    @NonNull
    public final RelativeLayout getRoot() {
        return root;
    }

    /**
     * Passing parent with attachToRoot false lets the parent supply layout parameters for the root
     * while leaving the returned view unattached, so the caller must add getRoot to a container
     * itself. A null parent is allowed and yields a root without parent-derived layout parameters.
     */
    @NonNull
    public static ChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.chat_list, parent, false);
        int id;
        missingId: {
            // Required by the layout, but not kept as a field.
            id = R.id.chevron_icon;
            AppCompatImageView chevronIcon = (AppCompatImageView) ViewFinder.findView(id, rootView);
            if (chevronIcon == null) {
                break missingId;
            }

            id = R.id.avatar_image_2;
            ShapeableImageView avatarImage = (ShapeableImageView) ViewFinder.findView(id, rootView);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.row_first;
            RelativeLayout rowFirst = (RelativeLayout) ViewFinder.findView(id, rootView);
            if (rowFirst == null) {
                break missingId;
            }

            id = R.id.row_second;
            RelativeLayout rowSecond = (RelativeLayout) ViewFinder.findView(id, rootView);
            if (rowSecond == null) {
                break missingId;
            }

            // Required by the layout, but not kept as a field.
            id = R.id.center_container;
            LinearLayout centerContainer = (LinearLayout) ViewFinder.findView(id, rootView);
            if (centerContainer == null) {
                break missingId;
            }

            // The cast sits between lookups, so a root of the wrong type throws ClassCastException
            // only after the first five IDs were found; a missing ID earlier is still reported
            // first.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.recycler_list;
            XRefreshRecyclerView recyclerList = (XRefreshRecyclerView) ViewFinder.findView(id, rootView);
            if (recyclerList == null) {
                break missingId;
            }

            id = R.id.name_text;
            EmojiTextView nameText = (EmojiTextView) ViewFinder.findView(id, rootView);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.level_text;
            EmojiTextView levelText = (EmojiTextView) ViewFinder.findView(id, rootView);
            if (levelText == null) {
                break missingId;
            }

            id = R.id.sign_text;
            EmojiTextView signText = (EmojiTextView) ViewFinder.findView(id, rootView);
            if (signText == null) {
                break missingId;
            }

            id = R.id.divider;
            // No cast here: the divider may be any View subclass, so only its absence can fail
            // this step.
            View divider = ViewFinder.findView(id, rootView);
            if (divider == null) {
                break missingId;
            }

            return new ChatListBinding(rootLayout, avatarImage, rowFirst,
                    rowSecond, recyclerList, nameText, levelText, signText, divider);
        }
        // Uses rootView's resources, the same tree the lookups ran against, to turn the numeric ID
        // into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
