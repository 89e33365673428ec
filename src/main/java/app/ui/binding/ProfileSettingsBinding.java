package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.ui.component.layout.AvatarInputLayout;
import com.veldevio.sirius.ui.component.layout.InfoInputLayout;
import com.veldevio.sirius.ui.component.widget.SettingItemLayout;
import com.veldevio.sirius.ui.component.widget.SettingSwitchLayout;

/**
 * Holds typed references to the views of one inflated layout. Every field is non-null because
 * inflate throws before the constructor runs if any required view is absent.
 */
public final class ProfileSettingsBinding {
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final AppCompatImageView avatarView;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final InfoInputLayout nicknameInput;
    @NonNull
    public final SettingItemLayout signatureItem;
    @NonNull
    public final InfoInputLayout genderInput;
    @NonNull
    public final AvatarInputLayout birthdayInput;
    @NonNull
    public final SettingItemLayout locationItem;
    @NonNull
    public final SettingSwitchLayout notifySwitch;
    @NonNull
    public final InfoInputLayout phoneInput;
    @NonNull
    public final LinearLayout formLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final EmptyStateBinding includeBar;
    @NonNull
    public final EmojiTextView titleText;
    @NonNull
    public final EmojiTextView subtitleText;
    @NonNull
    public final EmojiTextView hintText;
    @NonNull
    public final View divider;

    /**
     * Private, so instances come only from inflate, which has already checked every argument.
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

    /**
     * Returns the RelativeLayout built by inflate. It is not attached to any parent until the
     * caller adds it.
     */
    @NonNull
    public final RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent. The root element's layout_ attributes therefore get no
     * LayoutParams, and the root is returned unattached; the caller adds it to a parent, whose
     * defaults then apply. Children are looked up in ascending ID order, and the first absent one
     * aborts the whole call, so no partly filled binding is ever returned.
     */
    @NonNull
    public static ProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(2131558495, null, false);
        String missingId;
        int id;
        // Only the first missing view is reported. After fixing it, a later lookup may still fail
        // on the next run.
        id = 2131362315;
        // If a view exists under this ID but has another class, the cast throws ClassCastException
        // here instead of the NullPointerException below.
        AppCompatImageView backButton = (AppCompatImageView) views.ViewFinder.findChildView(id, rootView);
        if (backButton == null) {
            // getResourceName turns the numeric ID into its package:type/entry name, so the
            // message names the view as written in the XML.
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = 2131362376;
        AppCompatImageView avatarView = (AppCompatImageView) views.ViewFinder.findChildView(id, rootView);
        if (avatarView == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = 2131362478;
        RelativeLayout container = (RelativeLayout) views.ViewFinder.findChildView(id, rootView);
        if (container == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = 2131362537;
        InfoInputLayout nicknameInput = (InfoInputLayout) views.ViewFinder.findChildView(id, rootView);
        if (nicknameInput == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = 2131362590;
        SettingItemLayout signatureItem = (SettingItemLayout) views.ViewFinder.findChildView(id, rootView);
        if (signatureItem == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = 2131362591;
        InfoInputLayout genderInput = (InfoInputLayout) views.ViewFinder.findChildView(id, rootView);
        if (genderInput == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = 2131362592;
        AvatarInputLayout birthdayInput = (AvatarInputLayout) views.ViewFinder.findChildView(id, rootView);
        if (birthdayInput == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = 2131362593;
        SettingItemLayout locationItem = (SettingItemLayout) views.ViewFinder.findChildView(id, rootView);
        if (locationItem == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = 2131362594;
        SettingSwitchLayout notifySwitch = (SettingSwitchLayout) views.ViewFinder.findChildView(id, rootView);
        if (notifySwitch == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // This view is checked like the others, so inflate fails if it is removed from the layout,
        // even though the constructor does not receive it.
        id = 2131362600;
        RelativeLayout sectionLayout = (RelativeLayout) views.ViewFinder.findChildView(id, rootView);
        if (sectionLayout == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // Also required even though it is not stored. The same applies to the next lookup.
        id = 2131362601;
        LinearLayout settingsDialogLayout = (LinearLayout) views.ViewFinder.findChildView(id, rootView);
        if (settingsDialogLayout == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = 2131362602;
        LinearLayout settingsPasswordLayout = (LinearLayout) views.ViewFinder.findChildView(id, rootView);
        if (settingsPasswordLayout == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = 2131362604;
        InfoInputLayout phoneInput = (InfoInputLayout) views.ViewFinder.findChildView(id, rootView);
        if (phoneInput == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = 2131362627;
        LinearLayout formLayout = (LinearLayout) views.ViewFinder.findChildView(id, rootView);
        if (formLayout == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = 2131362629;
        ScrollView scrollView = (ScrollView) views.ViewFinder.findChildView(id, rootView);
        if (scrollView == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The view found here is passed to EmptyStateBinding.bind instead of being stored as a
        // View. Any exception from bind propagates out of inflate.
        id = 2131363042;
        View includeBarView = views.ViewFinder.findChildView(id, rootView);
        if (includeBarView == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // 绑定 include 进来的子布局
        EmptyStateBinding includeBarBinding = EmptyStateBinding.bind(includeBarView);

        id = 2131363223;
        EmojiTextView titleText = (EmojiTextView) views.ViewFinder.findChildView(id, rootView);
        if (titleText == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = 2131363224;
        EmojiTextView subtitleText = (EmojiTextView) views.ViewFinder.findChildView(id, rootView);
        if (subtitleText == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = 2131363283;
        EmojiTextView hintText = (EmojiTextView) views.ViewFinder.findChildView(id, rootView);
        if (hintText == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // Kept as a plain View with no cast, so any view class declared under this ID is accepted.
        id = 2131363330;
        View divider = views.ViewFinder.findChildView(id, rootView);
        if (divider == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The root is cast last. A root that is not a RelativeLayout fails only after every child
        // check has passed.
        return new ProfileSettingsBinding(
                (RelativeLayout) rootView, backButton, avatarView, container,
                nicknameInput, signatureItem, genderInput, birthdayInput, locationItem,
                notifySwitch, phoneInput, formLayout, scrollView, includeBarBinding,
                titleText, subtitleText, hintText, divider);
    }
}
