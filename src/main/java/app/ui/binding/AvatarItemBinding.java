/*
 * Looks up an icon image, an emoji-capable label and a divider inside an already inflated item
 * view and keeps them as final fields, so callers reach each child without repeated lookups. bind
 * is the only way to build an instance. It either returns a binding with every field set, or
 * throws an exception naming the first view it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * 通用头像项 ViewBinding 辅助类。
 *
 * 提供对以下控件的类型安全访问：
 * - {@link #icon}：头像/图标视图
 * - {@link #label}：文本控件
 * - {@link #divider}：分割线视图
 */
public final class AvatarItemBinding {
    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final EmojiTextView label;

    @NonNull
    public final View divider;

    /**
     * 私有构造函数。
     *
     * @param icon 头像控件
     * @param label 文本控件
     * @param divider 分割线
     */
    private AvatarItemBinding(@NonNull AppCompatImageView icon
                                , @NonNull EmojiTextView label
                                , @NonNull View divider) {
        this.icon = icon;
        this.label = label;
        this.divider = divider;
    }

    /**
     * 从指定根视图中绑定控件。
     *
     * @param rootView 已膨胀的布局根视图
     * @return 绑定控件对象
     */
    @NonNull
    public static AvatarItemBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a failed branch, it names the view that was
        // missing. For example, if icon is found but label is not, it still holds R.id.label when
        // control reaches the throw.
        int id;

        id = R.id.icon;
        AppCompatImageView icon = (AppCompatImageView) ViewFinder.findView(id, rootView);

        if (icon != null) {
            id = R.id.label;
            EmojiTextView label = (EmojiTextView) ViewFinder.findView(id, rootView);

            if (label != null) {
                id = R.id.divider;
                View divider = ViewFinder.findView(id, rootView);

                if (divider != null) {
                    // 根视图必须为 RelativeLayout
                    RelativeLayout root = (RelativeLayout) rootView;
                    return new AvatarItemBinding(icon, label, divider);
                }
            }
        }

        // Reached whenever any of the three lookups returns null. The numeric ID is turned into
        // its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
