/*
 * Inflates the settings6 layout and binds four required children plus an included toolbar view,
 * which is handed on to ToolbarBinding.bind and stored as a nested binding. The checks run in a
 * fixed order and stop at the first missing id, which is reported as a NullPointerException. The
 * nested bind is called only after all five lookups here have succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.SettingItemLayout;

import views.ViewFinder;

public final class SettingsBinding6 {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested binding for the included_layout subtree, built from the view found under that id.
     */
    @NonNull
    public final ToolbarBinding extraBinding;

    @NonNull
    public final LinearLayout firstContainer;

    @NonNull
    public final SettingItemLayout secondItem;

    @NonNull
    public final LinearLayout thirdContainer;

    @NonNull
    public final SettingItemLayout firstItem;

    /**
     * Parameter order is lookup order, not field order: the SettingItemLayout found first becomes
     * firstItem and the second becomes secondItem, while frame_container fills firstContainer and
     * linear_layout3 fills thirdContainer; swapping two same-typed arguments would compile but
     * cross the fields.
     */
    private SettingsBinding6(@NonNull LinearLayout linearLayout,
                             @NonNull SettingItemLayout settingItemLayout,
                             @NonNull LinearLayout linearLayout2,
                             @NonNull SettingItemLayout settingItemLayout2,
                             @NonNull LinearLayout linearLayout3,
                             @NonNull ToolbarBinding toolbarBinding) {
        this.rootView = linearLayout;
        this.firstItem = settingItemLayout;
        this.firstContainer = linearLayout2;
        this.secondItem = settingItemLayout2;
        this.thirdContainer = linearLayout3;
        this.extraBinding = toolbarBinding;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsBinding6 inflate(@NonNull LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.settings6, null, false);
        int i = R.id.setting_item_layout;
        SettingItemLayout settingItemLayout = (SettingItemLayout) ViewFinder.findChildViewById(R.id.setting_item_layout, inflate);
        if (settingItemLayout != null) {
            i = R.id.frame_container;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.frame_container, inflate);
            if (linearLayout != null) {
                i = R.id.setting_item_layout2;
                SettingItemLayout settingItemLayout2 = (SettingItemLayout) ViewFinder.findChildViewById(R.id.setting_item_layout2, inflate);
                if (settingItemLayout2 != null) {
                    i = R.id.linear_layout3;
                    LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findChildViewById(R.id.linear_layout3, inflate);
                    if (linearLayout3 != null) {
                        i = R.id.included_layout;
                        // Kept as a plain View because only its presence is tested here; any
                        // typing of its contents is left to ToolbarBinding.bind.
                        View toolbarView = ViewFinder.findChildViewById(R.id.included_layout, inflate);
                        if (toolbarView != null) {
                            return new SettingsBinding6((LinearLayout) inflate, settingItemLayout, linearLayout, settingItemLayout2, linearLayout3, ToolbarBinding.bind(toolbarView));
                        }
                    }
                }
            }
        }
        // This throw covers only the five ids checked in this method; anything thrown inside
        // ToolbarBinding.bind does not pass through here.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
