/*
 * Inflates R.layout.settings and binds its root LinearLayout to three setting items, a group
 * LinearLayout, two switch rows, a user card, a panel, three emoji text views, a divider and an
 * included empty-state section. inflate runs a chain of fourteen lookups, setting id before each
 * so the throw names the first absent view. The avatar is required but not stored. The empty-state
 * view is handed to EmptyStateBinding.bind as soon as it is found, before the remaining texts are
 * checked. The root is cast only once every lookup passes and is exposed through getRootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.SettingItemLayout;
import com.veldevio.sirius.ui.component.widget.SettingSwitchLayout;
import com.veldevio.sirius.ui.user.layout.BasisUserLayout;

import views.ViewFinder;

/**
 * Only inflate creates instances, so every field refers to a view found in the freshly inflated
 * layout.
 */
public final class SettingsBinding4 {
    @NonNull
    public final SettingItemLayout itemAccount;

    @NonNull
    public final LinearLayout groupLayout;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SettingItemLayout itemNotify;

    @NonNull
    public final SettingItemLayout itemPrivacy;

    @NonNull
    public final SettingSwitchLayout switchSound;

    /**
     * Filled from the view with ID R.id.panelLeft; the settings layout must give that ID to the
     * second switch row, and no switchVibrate ID is consulted.
     */
    @NonNull
    public final SettingSwitchLayout switchVibrate;

    @NonNull
    public final BasisUserLayout userCard;

    @NonNull
    public final RelativeLayout panel;

    /**
     * Built by EmptyStateBinding.bind from the view under R.id.emptyState; inflate itself only
     * checks that view's presence.
     */
    @NonNull
    public final EmptyStateBinding includedBar;

    @NonNull
    public final EmojiTextView titleText;

    @NonNull
    public final EmojiTextView subtitleText;

    @NonNull
    public final EmojiTextView footerText;

    /**
     * Filled from R.id.separator and typed as plain View, so any view class with that ID is
     * accepted.
     */
    @NonNull
    public final View divider;

    /**
     * Receives the root first, then the children in the lookup order of inflate, minus the avatar.
     * It stores them without checks because inflate has already tested each for null.
     */
    private SettingsBinding4(
            @NonNull LinearLayout rootView,
            @NonNull SettingItemLayout itemAccount,
            @NonNull LinearLayout groupLayout,
            @NonNull SettingItemLayout itemNotify,
            @NonNull SettingItemLayout itemPrivacy,
            @NonNull SettingSwitchLayout switchSound,
            @NonNull SettingSwitchLayout switchVibrate,
            @NonNull BasisUserLayout userCard,
            @NonNull RelativeLayout panel,
            @NonNull EmptyStateBinding includedBar,
            @NonNull EmojiTextView titleText,
            @NonNull EmojiTextView subtitleText,
            @NonNull EmojiTextView footerText,
            @NonNull View divider) {
        this.rootView = rootView;
        this.itemAccount = itemAccount;
        this.groupLayout = groupLayout;
        this.itemNotify = itemNotify;
        this.itemPrivacy = itemPrivacy;
        this.switchSound = switchSound;
        this.switchVibrate = switchVibrate;
        this.userCard = userCard;
        this.panel = panel;
        this.includedBar = includedBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.divider = divider;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Each call inflates a new tree, so two calls give two independent bindings with separate
     * views.
     */
    @NonNull
    public static SettingsBinding4 inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the layout comes back detached. The caller
        // must attach getRootView itself, and the root's XML layout params are not applied against
        // a parent.
        View rootView = inflater.inflate(R.layout.settings, null, false);
        // Holds the ID about to be searched; if titleText is absent, id is R.id.titleText at the
        // throw, and EmptyStateBinding.bind has already been called on the empty-state view.
        int id;
        missingId:
        {
            id = R.id.settingsAvatar;
            // required in the layout, but not kept as a field
            AppCompatImageView avatar = ViewFinder.findChild(R.id.settingsAvatar, rootView);
            if (avatar != null) {
                id = R.id.itemAccount;
                SettingItemLayout itemAccount = ViewFinder.findChild(R.id.itemAccount, rootView);
                if (itemAccount != null) {
                    id = R.id.groupLayout;
                    LinearLayout groupLayout = ViewFinder.findChild(R.id.groupLayout, rootView);
                    if (groupLayout != null) {
                        id = R.id.itemNotify;
                        SettingItemLayout itemNotify = ViewFinder.findChild(R.id.itemNotify, rootView);
                        if (itemNotify != null) {
                            id = R.id.itemPrivacy;
                            SettingItemLayout itemPrivacy = ViewFinder.findChild(R.id.itemPrivacy, rootView);
                            if (itemPrivacy != null) {
                                id = R.id.switchSound;
                                SettingSwitchLayout switchSound = ViewFinder.findChild(R.id.switchSound, rootView);
                                if (switchSound != null) {
                                    // The second switch row is looked up under R.id.panelLeft, and
                                    // id records that same ID, so a failure here names panelLeft
                                    // in the message.
                                    id = R.id.panelLeft;
                                    SettingSwitchLayout switchVibrate = ViewFinder.findChild(R.id.panelLeft, rootView);
                                    if (switchVibrate != null) {
                                        id = R.id.userCard;
                                        BasisUserLayout userCard = ViewFinder.findChild(R.id.userCard, rootView);
                                        if (userCard != null) {
                                            id = R.id.panel;
                                            RelativeLayout panel = ViewFinder.findChild(R.id.panel, rootView);
                                            if (panel != null) {
                                                id = R.id.emptyState;
                                                View emptyState = ViewFinder.findChild(R.id.emptyState, rootView);
                                                if (emptyState != null) {
                                                    // This call sits mid-chain: it runs before
                                                    // titleText, subtitleText, footerText and separator
                                                    // are checked, so it happens even when one of them
                                                    // then turns out to be missing.
                                                    EmptyStateBinding includedBar = EmptyStateBinding.bind(emptyState);
                                                    id = R.id.titleText;
                                                    EmojiTextView titleText = ViewFinder.findChild(R.id.titleText, rootView);
                                                    if (titleText != null) {
                                                        id = R.id.subtitleText;
                                                        EmojiTextView subtitleText = ViewFinder.findChild(R.id.subtitleText, rootView);
                                                        if (subtitleText != null) {
                                                            id = R.id.footerText;
                                                            EmojiTextView footerText = ViewFinder.findChild(R.id.footerText, rootView);
                                                            if (footerText != null) {
                                                                // The divider field comes from R.id.separator, the
                                                                // last of the fourteen lookups.
                                                                id = R.id.separator;
                                                                View divider = ViewFinder.findChild(R.id.separator, rootView);
                                                                if (divider != null) {
                                                                    // The LinearLayout cast is the last step, so a root
                                                                    // of another class fails with ClassCastException
                                                                    // only after all lookups pass.
                                                                    return new SettingsBinding4(
                                                                            (LinearLayout) rootView,
                                                                            itemAccount,
                                                                            groupLayout,
                                                                            itemNotify,
                                                                            itemPrivacy,
                                                                            switchSound,
                                                                            switchVibrate,
                                                                            userCard,
                                                                            panel,
                                                                            includedBar,
                                                                            titleText,
                                                                            subtitleText,
                                                                            footerText,
                                                                            divider);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Throws NullPointerException with the full resource name of the first missing view
        // appended to the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
