/*
 * Inflates the chat screen layout and gathers its views into one object of final fields: back
 * button, input bar, message list, two action buttons, footer, status text and the binding for the
 * included header panel. Callers then reach these views without looking them up again. inflate is
 * the only way to build one. It inflates the layout, finds each child by ID in a fixed order and
 * passes them to the private constructor. The first view that is missing stops the chain, and an
 * exception names it. getRoot returns the inflated RelativeLayout so the caller can place it on
 * screen.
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

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.IconTextLayout;
import com.veldevio.sirius.ui.component.widget.XRefreshRecyclerView;
import com.veldevio.sirius.ui.input.BottomInputLayout;

import views.ViewFinder;

/**
 * 聊天
 */
public final class ChatScreenBinding {
    /**
     * Top view of the inflated layout; it is kept private and reached through getRoot.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final AppCompatImageView backButton;
    
    @NonNull
    public final BottomInputLayout bottomInput;
    
    @NonNull
    public final RelativeLayout contentLayout;
    
    @NonNull
    public final XRefreshRecyclerView messageList;
    
    @NonNull
    public final IconTextLayout firstAction;
    
    @NonNull
    public final IconTextLayout secondAction;
    
    @NonNull
    public final RelativeLayout headerLayout;
    
    @NonNull
    public final LinearLayout footerLayout;
    
    @NonNull
    public final MomentUserBarBinding includedBinding;
    
    @NonNull
    public final EmojiTextView statusText;

    private ChatScreenBinding(@NonNull RelativeLayout root,                              @NonNull AppCompatImageView backButton,                              @NonNull BottomInputLayout bottomInput,                              @NonNull RelativeLayout contentLayout,                              @NonNull XRefreshRecyclerView messageList,                              @NonNull IconTextLayout firstAction,                              @NonNull IconTextLayout secondAction,                              @NonNull RelativeLayout headerLayout,                              @NonNull LinearLayout footerLayout,                              @NonNull MomentUserBarBinding includedBinding,                              @NonNull EmojiTextView statusText) {
        this.root = root;
        this.backButton = backButton;
        this.bottomInput = bottomInput;
        this.contentLayout = contentLayout;
        this.messageList = messageList;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.includedBinding = includedBinding;
        this.statusText = statusText;
    }

    @NonNull
    public final RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChatScreenBinding inflate(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup parent) {
        // attachToRoot is false, so the view is not added to parent. Parent only supplies layout
        // parameters for the root and may be null, in which case the root's own layout_*
        // attributes are not applied.
        View view = inflater.inflate(R.layout.chat_screen, parent, false);
        // id is reassigned before each lookup, so when a lookup fails the shared throw at the end
        // reports exactly that view.
        int id;
        // Each failed lookup breaks out of this block, skipping the return and falling through to
        // the single throw after it. For example, if message_list is absent, id is still
        // R.id.message_list and the message ends with its resource name, id/message_list.
        missingId: {
            id = R.id.back_button;
            AppCompatImageView backButton = (AppCompatImageView) ViewFinder.findView(id, view);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.bottom_input;
            BottomInputLayout bottomInput = (BottomInputLayout) ViewFinder.findView(id, view);
            if (bottomInput == null) {
                break missingId;
            }
            id = R.id.content_layout;
            RelativeLayout contentLayout = (RelativeLayout) ViewFinder.findView(id, view);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.message_list;
            XRefreshRecyclerView messageList = (XRefreshRecyclerView) ViewFinder.findView(id, view);
            if (messageList == null) {
                break missingId;
            }
            id = R.id.first_action;
            IconTextLayout firstAction = (IconTextLayout) ViewFinder.findView(id, view);
            if (firstAction == null) {
                break missingId;
            }
            id = R.id.second_action;
            IconTextLayout secondAction = (IconTextLayout) ViewFinder.findView(id, view);
            if (secondAction == null) {
                break missingId;
            }
            // The inflated root must be a RelativeLayout or this cast throws ClassCastException.
            // Because the cast runs before the footer, header and status lookups, a wrong root
            // type is reported ahead of any of those views being missing.
            RelativeLayout root = (RelativeLayout) view;
            id = R.id.footer_layout;
            LinearLayout footerLayout = (LinearLayout) ViewFinder.findView(id, view);
            if (footerLayout == null) {
                break missingId;
            }
            id = R.id.header_panel;
            View include = ViewFinder.findView(id, view);
            // A missing header panel throws here directly instead of breaking out, but the message
            // is built the same way and names header_panel.
            if (include == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            // The included view is handed to MomentUserBarBinding.bind, which resolves that
            // layout's own children; nothing here catches what it throws.
            MomentUserBarBinding includedBinding = MomentUserBarBinding.bind(include);
            id = R.id.status_text;
            EmojiTextView statusText = (EmojiTextView) ViewFinder.findView(id, view);
            if (statusText == null) {
                break missingId;
            }
            // Arguments must follow the constructor's parameter order. Several neighbouring
            // parameters share a type, so a swap would still compile.
            return new ChatScreenBinding(root, backButton,
                     bottomInput, contentLayout, messageList, firstAction, secondAction,
                     root, footerLayout,
                     includedBinding, statusText);
        }
        // Reached only by break. getResourceName turns the numeric ID into its full
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
