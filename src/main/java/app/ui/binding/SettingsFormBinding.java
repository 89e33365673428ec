/*
 * Inflates the settings form layout and gathers these views into one object: an avatar image,
 * three InfoInputLayout inputs, a NestedScrollView, a setting row, an info block, a list container
 * and two text views. inflate looks up ten views in a fixed order, each only after the previous
 * one was found. It throws at the first absent view, naming its resource. The root RelativeLayout
 * is stored both as the private rootLayout, read through getRootLayout, and as the public
 * contentLayout.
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
import androidx.core.widget.NestedScrollView;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.layout.InfoInputLayout;
import com.veldevio.sirius.ui.component.layout.InfoLayout;
import com.veldevio.sirius.ui.component.widget.SettingItemLayout;

import views.ViewFinder;

public final class SettingsFormBinding {
    @NonNull
    public final AppCompatImageView avatarImage;

    /**
     * Holds the same object as rootLayout, because inflate passes the root for both constructor
     * parameters.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * Private. Callers reach it through getRootLayout.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final InfoInputLayout inputName;

    @NonNull
    public final InfoInputLayout inputPhone;

    @NonNull
    public final InfoInputLayout inputAddress;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final SettingItemLayout settingItem;

    @NonNull
    public final InfoLayout infoLayout;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final EmojiTextView titleText;

    @NonNull
    public final EmojiTextView summaryText;

    private SettingsFormBinding(@NonNull RelativeLayout rootLayout,
                                @NonNull AppCompatImageView avatarImage,
                                @NonNull RelativeLayout contentLayout,
                                @NonNull InfoInputLayout inputName,
                                @NonNull InfoInputLayout inputPhone,
                                @NonNull InfoInputLayout inputAddress,
                                @NonNull NestedScrollView scrollView,
                                @NonNull SettingItemLayout settingItem,
                                @NonNull InfoLayout infoLayout,
                                @NonNull LinearLayout listLayout,
                                @NonNull EmojiTextView titleText,
                                @NonNull EmojiTextView summaryText) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.inputName = inputName;
        this.inputPhone = inputPhone;
        this.inputAddress = inputAddress;
        this.scrollView = scrollView;
        this.settingItem = settingItem;
        this.infoLayout = infoLayout;
        this.listLayout = listLayout;
        this.titleText = titleText;
        this.summaryText = summaryText;
    }

    /**
     * A non-null root only supplies LayoutParams to the inflated view. With attachToRoot false the
     * view is not added to it, so the result is detached either way.
     */
    @NonNull
    public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        View rootView = inflater.inflate(R.layout.widget_settings_form, root, false);
        // id is reassigned before every lookup, so when the chain falls through, the message names
        // the missing view. For example, if the info_layout lookup returns null, id still holds
        // info_layout when the throw runs.
        int id = R.id.avatar_image;
        AppCompatImageView avatarImage = (AppCompatImageView) ViewFinder.find(id, rootView);
        if (avatarImage != null) {
            // The root is cast only after the avatar is found. A missing avatar is therefore
            // reported as a missing view even when the root has the wrong type. Later failures
            // happen after the cast has already been done.
            RelativeLayout rootLayout = (RelativeLayout) rootView;
            id = R.id.input_name;
            InfoInputLayout inputName = (InfoInputLayout) ViewFinder.find(id, rootView);
            if (inputName != null) {
                id = R.id.input_phone;
                InfoInputLayout inputPhone = (InfoInputLayout) ViewFinder.find(id, rootView);
                if (inputPhone != null) {
                    id = R.id.input_address;
                    InfoInputLayout inputAddress = (InfoInputLayout) ViewFinder.find(id, rootView);
                    if (inputAddress != null) {
                        // Looked up by the scroll_view id and cast to NestedScrollView. A view of
                        // another type under that id throws ClassCastException.
                        id = R.id.scroll_view;
                        NestedScrollView scrollView = (NestedScrollView) ViewFinder.find(id, rootView);
                        if (scrollView != null) {
                            id = R.id.setting_item;
                            SettingItemLayout settingItem = (SettingItemLayout) ViewFinder.find(id, rootView);
                            if (settingItem != null) {
                                id = R.id.info_layout;
                                InfoLayout infoLayout = (InfoLayout) ViewFinder.find(id, rootView);
                                if (infoLayout != null) {
                                    id = R.id.list_layout;
                                    LinearLayout listLayout = (LinearLayout) ViewFinder.find(id, rootView);
                                    if (listLayout != null) {
                                        id = R.id.title_text;
                                        EmojiTextView titleText = (EmojiTextView) ViewFinder.find(id, rootView);
                                        if (titleText != null) {
                                            // summaryText takes the summary_text view, which is
                                            // the last of the ten required lookups.
                                            id = R.id.summary_text;
                                            EmojiTextView summaryText = (EmojiTextView) ViewFinder.find(id, rootView);
                                            if (summaryText != null) {
                                                // Reached only when all ten lookups returned
                                                // non-null views.
                                                return new SettingsFormBinding(rootLayout, avatarImage, rootLayout,
                                                        inputName, inputPhone, inputAddress, scrollView, settingItem,
                                                        infoLayout, listLayout, titleText, summaryText);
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
        // getResourceName gives the id as package:type/entry text, which is appended to the fixed
        // message prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the root that was cast in inflate, the same instance as contentLayout.
     */
    @NonNull
    public final RelativeLayout getRootLayout() {
        return this.rootLayout;
    }
}
