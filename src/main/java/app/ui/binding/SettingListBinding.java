/*
 * Binds an already inflated settings row, whose root must be a LinearLayout, to its inner
 * container, setting item and title. bind checks each ID in order and throws with the first
 * missing resource name, so a returned binding never has a null field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.SettingItemLayout;

import views.ViewFinder;

public final class SettingListBinding {
    
    /**
     * The child with ID root, a RelativeLayout, and not the view passed to bind, which is cast to
     * LinearLayout.
     */
    @NonNull
    public final RelativeLayout root;
    
    @NonNull
    public final SettingItemLayout settingItem;
    
    @NonNull
    public final EmojiTextView title;

    private SettingListBinding(@NonNull RelativeLayout root, @NonNull SettingItemLayout settingItem, @NonNull EmojiTextView title) {
        this.root = root;
        this.settingItem = settingItem;
        this.title = title;
    }

    @NonNull
    public static SettingListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.root;
            RelativeLayout root = ViewFinder.findView(R.id.root, rootView);
            if (root != null) {
                id = R.id.setting_item;
                SettingItemLayout settingItem = ViewFinder.findView(R.id.setting_item, rootView);
                if (settingItem != null) {
                    id = R.id.title;
                    EmojiTextView title = ViewFinder.findView(R.id.title, rootView);
                    if (title != null) {
                        // The root view must be a LinearLayout.
                        LinearLayout rootLayout = (LinearLayout) rootView;
                        // Reached only after all three lookups succeed and the root type check
                        // passes.
                        return new SettingListBinding(root, settingItem, title);
                    }
                }
            }
            break missingId;
        }
        // For example, a missing setting_item gives "Missing required view with ID:
        // com.veldevio.sirius:id/setting_item".
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
