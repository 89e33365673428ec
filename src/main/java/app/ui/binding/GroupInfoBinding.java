/*
 * Inflates the group info screen layout and collects seven of its views, plus a ToolbarBinding for
 * the nested toolbar, into one object whose fields cannot be reassigned. inflate looks the views
 * up one after another, and each step runs only if the previous view was found. It throws on the
 * first missing view, naming that view's id. The root is exposed through getRootLayout, while the
 * child views are public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.message.group.layout.GroupInfoLayout;
import com.veldevio.sirius.ui.message.group.layout.GroupMemberLayout;
import com.veldevio.sirius.ui.message.group.layout.SessionSettingLayout;

import views.ViewFinder;

public final class GroupInfoBinding {
    /**
     * The inflated root itself. It is private and is read through getRootLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final GroupInfoLayout groupInfoLayout;

    @NonNull
    public final GroupMemberLayout groupMemberLayout;

    @NonNull
    public final SessionSettingLayout sessionSettingLayout;

    @NonNull
    public final ScrollView scrollView;

    /**
     * This is not a view but a nested binding, built from the view with the toolbar_layout id.
     */
    @NonNull
    public final ToolbarBinding memberHeader;

    @NonNull
    public final EmojiTextView nameText;

    @NonNull
    public final EmojiTextView descriptionText;

    @NonNull
    public final EmojiTextView actionText;

    private GroupInfoBinding(@NonNull LinearLayout rootLayout,
                             @NonNull GroupInfoLayout groupInfoLayout,
                             @NonNull GroupMemberLayout groupMemberLayout,
                             @NonNull SessionSettingLayout sessionSettingLayout,
                             @NonNull ScrollView scrollView,
                             @NonNull ToolbarBinding memberHeader,
                             @NonNull EmojiTextView nameText,
                             @NonNull EmojiTextView descriptionText,
                             @NonNull EmojiTextView actionText) {
        this.rootLayout = rootLayout;
        this.groupInfoLayout = groupInfoLayout;
        this.groupMemberLayout = groupMemberLayout;
        this.sessionSettingLayout = sessionSettingLayout;
        this.scrollView = scrollView;
        this.memberHeader = memberHeader;
        this.nameText = nameText;
        this.descriptionText = descriptionText;
        this.actionText = actionText;
    }

    /**
     * Inflates with a null parent and without attaching, so the root is returned detached and no
     * parent turns its layout attributes into LayoutParams.
     */
    @NonNull
    public static GroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_group_info, null, false);
        // Before each lookup, id is set to the id being searched. When a lookup returns null, the
        // chain falls through to the throw with id still holding that view's id. For example, a
        // missing group_scroll_view gives a message built from the resource name of
        // group_scroll_view.
        int id = R.id.group_info_layout;
        GroupInfoLayout groupInfoLayout = (GroupInfoLayout) ViewFinder.find(id, rootView);
        if (groupInfoLayout != null) {
            id = R.id.group_member_layout;
            GroupMemberLayout groupMemberLayout = (GroupMemberLayout) ViewFinder.find(id, rootView);
            if (groupMemberLayout != null) {
                id = R.id.session_setting_layout;
                SessionSettingLayout sessionSettingLayout = (SessionSettingLayout) ViewFinder.find(id, rootView);
                if (sessionSettingLayout != null) {
                    id = R.id.group_scroll_view;
                    ScrollView scrollView = (ScrollView) ViewFinder.find(id, rootView);
                    if (scrollView != null) {
                        id = R.id.toolbar_layout;
                        // The toolbar view is taken as a plain View and passed to
                        // ToolbarBinding.bind before the text views are looked up, so whatever
                        // bind does with it happens first.
                        View child = ViewFinder.find(id, rootView);
                        if (child != null) {
                            ToolbarBinding memberHeader = ToolbarBinding.bind(child);
                            id = R.id.group_name_text;
                            EmojiTextView nameText = (EmojiTextView) ViewFinder.find(id, rootView);
                            if (nameText != null) {
                                id = R.id.description_text;
                                EmojiTextView descriptionText = (EmojiTextView) ViewFinder.find(id, rootView);
                                if (descriptionText != null) {
                                    id = R.id.action_text;
                                    EmojiTextView actionText = (EmojiTextView) ViewFinder.find(id, rootView);
                                    if (actionText != null) {
                                        // The LinearLayout cast happens only here, after every
                                        // lookup has succeeded. A root of another type therefore
                                        // raises ClassCastException instead of the missing-view
                                        // message.
                                        return new GroupInfoBinding((LinearLayout) rootView, groupInfoLayout,
                                                groupMemberLayout, sessionSettingLayout, scrollView, memberHeader,
                                                nameText, descriptionText, actionText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the same root instance on every call.
     */
    @NonNull
    public final LinearLayout getRootLayout() {
        return this.rootLayout;
    }
}
