/*
 * Inflates the profile_settings screen without a parent and gathers its header images, form rows,
 * input widgets, a switch, a scroll container, texts, a divider and a nested binding for an
 * included sub-layout into one holder with final fields. inflate runs a fixed sequence of lookups,
 * each followed by a null check that throws a NullPointerException carrying the resource name, so
 * the first absent view in that sequence is the one reported. The included view is handed to
 * EmptyStateBinding.bind midway, and the RelativeLayout root is checked last and returned by
 * getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.layout.AvatarInputLayout;
import com.veldevio.sirius.ui.component.layout.InfoInputLayout;
import com.veldevio.sirius.ui.component.widget.SettingItemLayout;
import com.veldevio.sirius.ui.component.widget.SettingSwitchLayout;

public final class ProfileSettingsBinding {
    @NonNull
    private final RelativeLayout root;
    /**
     * Bound from R.id.avatar_image_2; match by ID, not by field name, when editing the layout.
     */
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final AppCompatImageView avatarView;
    /**
     * Bound from R.id.row_second, which must be a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final InfoInputLayout nicknameInput;
    @NonNull
    public final SettingItemLayout signatureItem;
    @NonNull
    public final InfoInputLayout genderInput;
    /**
     * An AvatarInputLayout bound from R.id.birthday_input; the field type follows the cast in
     * inflate, not the field name.
     */
    @NonNull
    public final AvatarInputLayout birthdayInput;
    @NonNull
    public final SettingItemLayout locationItem;
    @NonNull
    public final SettingSwitchLayout notifySwitch;
    /**
     * Bound from R.id.phone_input_2.
     */
    @NonNull
    public final InfoInputLayout phoneInput;
    @NonNull
    public final LinearLayout formLayout;
    @NonNull
    public final ScrollView scrollView;
    /**
     * A nested binding built from the view under R.id.included_layout, not a view itself.
     */
    @NonNull
    public final EmptyStateBinding includeBar;
    @NonNull
    public final EmojiTextView titleText;
    @NonNull
    public final EmojiTextView subtitleText;
    /**
     * Bound from R.id.count_text_2, which NumberInputBinding exposes as leftText.
     */
    @NonNull
    public final EmojiTextView hintText;
    /**
     * Typed as plain View because inflate applies no cast to R.id.divider, so any view class is
     * accepted there.
     */
    @NonNull
    public final View divider;

    /**
     * Private, with eighteen parameters whose order must match the call in inflate; several share
     * a type (three InfoInputLayout, three EmojiTextView, two each of AppCompatImageView,
     * RelativeLayout and SettingItemLayout), so swapped arguments of the same type still compile.
     */
    private ProfileSettingsBinding(
            @NonNull RelativeLayout root,
            @NonNull AppCompatImageView backButton,
            @NonNull AppCompatImageView avatarView,
            @NonNull RelativeLayout container,
            @NonNull InfoInputLayout nicknameInput,
            @NonNull SettingItemLayout signatureItem,
            @NonNull InfoInputLayout genderInput,
            @NonNull AvatarInputLayout birthdayInput,
            @NonNull SettingItemLayout locationItem,
            @NonNull SettingSwitchLayout notifySwitch,
            @NonNull InfoInputLayout phoneInput,
            @NonNull LinearLayout formLayout,
            @NonNull ScrollView scrollView,
            @NonNull EmptyStateBinding includeBar,
            @NonNull EmojiTextView titleText,
            @NonNull EmojiTextView subtitleText,
            @NonNull EmojiTextView hintText,
            @NonNull View divider) {
        this.root = root;
        this.backButton = backButton;
        this.avatarView = avatarView;
        this.container = container;
        this.nicknameInput = nicknameInput;
        this.signatureItem = signatureItem;
        this.genderInput = genderInput;
        this.birthdayInput = birthdayInput;
        this.locationItem = locationItem;
        this.notifySwitch = notifySwitch;
        this.phoneInput = phoneInput;
        this.formLayout = formLayout;
        this.scrollView = scrollView;
        this.includeBar = includeBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.divider = divider;
    }

    @NonNull
    public final RelativeLayout getRoot() {
        return root;
    }

    /**
     * Takes no container; the caller decides where the returned root goes and supplies its layout
     * parameters.
     */
    @NonNull
    public static ProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means LayoutInflater creates no layout parameters for the root, so its
        // layout_ attributes take effect only through the parameters used when it is added
        // somewhere.
        View rootView = inflater.inflate(R.layout.profile_settings, null, false);
        String missingId;
        int id;
        // Each lookup casts before its null check; a view of the wrong class throws
        // ClassCastException rather than the NullPointerException that a missing ID produces.
        id = R.id.avatar_image_2;
        AppCompatImageView backButton = (AppCompatImageView) views.ViewFinder.findChildView(id, rootView);
        if (backButton == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.avatar_view;
        AppCompatImageView avatarView = (AppCompatImageView) views.ViewFinder.findChildView(id, rootView);
        if (avatarView == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.row_second;
        RelativeLayout container = (RelativeLayout) views.ViewFinder.findChildView(id, rootView);
        if (container == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // Three InfoInputLayout IDs are bound in this method: nickname_input, gender_input and
        // phone_input_2.
        id = R.id.nickname_input;
        InfoInputLayout nicknameInput = (InfoInputLayout) views.ViewFinder.findChildView(id, rootView);
        if (nicknameInput == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.signature_item;
        SettingItemLayout signatureItem = (SettingItemLayout) views.ViewFinder.findChildView(id, rootView);
        if (signatureItem == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.gender_input;
        InfoInputLayout genderInput = (InfoInputLayout) views.ViewFinder.findChildView(id, rootView);
        if (genderInput == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // birthday_input is cast to AvatarInputLayout, so the layout must declare that class under
        // this ID.
        id = R.id.birthday_input;
        AvatarInputLayout birthdayInput = (AvatarInputLayout) views.ViewFinder.findChildView(id, rootView);
        if (birthdayInput == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.location_item;
        SettingItemLayout locationItem = (SettingItemLayout) views.ViewFinder.findChildView(id, rootView);
        if (locationItem == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // notify_switch must be a SettingSwitchLayout, while signature_item and location_item both
        // cast to SettingItemLayout.
        id = R.id.notify_switch;
        SettingSwitchLayout notifySwitch = (SettingSwitchLayout) views.ViewFinder.findChildView(id, rootView);
        if (notifySwitch == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // section_layout, settings_dialog_layout and settings_password_layout must be present with
        // these classes for inflate to succeed, though no field stores them.
        id = R.id.section_layout;
        RelativeLayout sectionLayout = (RelativeLayout) views.ViewFinder.findChildView(id, rootView);
        if (sectionLayout == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.settings_dialog_layout;
        LinearLayout settingsDialogLayout = (LinearLayout) views.ViewFinder.findChildView(id, rootView);
        if (settingsDialogLayout == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.settings_password_layout;
        LinearLayout settingsPasswordLayout = (LinearLayout) views.ViewFinder.findChildView(id, rootView);
        if (settingsPasswordLayout == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.phone_input_2;
        InfoInputLayout phoneInput = (InfoInputLayout) views.ViewFinder.findChildView(id, rootView);
        if (phoneInput == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // form_layout must be a LinearLayout, like the two settings layouts above it.
        id = R.id.form_layout;
        LinearLayout formLayout = (LinearLayout) views.ViewFinder.findChildView(id, rootView);
        if (formLayout == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // scroll_view must be a ScrollView; the cast is to the platform class
        // android.widget.ScrollView.
        id = R.id.scroll_view;
        ScrollView scrollView = (ScrollView) views.ViewFinder.findChildView(id, rootView);
        if (scrollView == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The same included_layout ID is used by NumberInputBinding; here too the view is looked
        // up without a cast and handed to EmptyStateBinding.bind.
        id = R.id.included_layout;
        View includeBarView = views.ViewFinder.findChildView(id, rootView);
        if (includeBarView == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // 绑定 include 进来的子布局
        EmptyStateBinding includeBarBinding = EmptyStateBinding.bind(includeBarView);

        // Any exception from EmptyStateBinding.bind leaves inflate before the remaining four
        // lookups.
        id = R.id.title_text_8;
        EmojiTextView titleText = (EmojiTextView) views.ViewFinder.findChildView(id, rootView);
        if (titleText == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.subtitle_text_5;
        EmojiTextView subtitleText = (EmojiTextView) views.ViewFinder.findChildView(id, rootView);
        if (subtitleText == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.count_text_2;
        EmojiTextView hintText = (EmojiTextView) views.ViewFinder.findChildView(id, rootView);
        if (hintText == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // Final lookup; a missing divider is reported only after all nineteen earlier IDs have
        // been found.
        id = R.id.divider;
        View divider = views.ViewFinder.findChildView(id, rootView);
        if (divider == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The root cast runs in the argument list after every lookup and the nested bind; a root
        // that is not a RelativeLayout throws ClassCastException here.
        return new ProfileSettingsBinding(
                (RelativeLayout) rootView, backButton, avatarView, container,
                nicknameInput, signatureItem, genderInput, birthdayInput, locationItem,
                notifySwitch, phoneInput, formLayout, scrollView, includeBarBinding,
                titleText, subtitleText, hintText, divider);
    }
}
