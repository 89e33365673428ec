/*
 * Binds an icon and two emoji text views from an inflated list item. bind also requires four more
 * views (a second icon, two linear layouts and a time text) and a RelativeLayout root. All of
 * these are checked in a fixed order, and a missing one throws with its resource name, yet only
 * icon, title and subtitle are stored. A layout that lacks any of the seven IDs therefore cannot
 * be bound, even though the binding exposes only three of them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * 图文列表项 ViewBinding 辅助类。
 *
 * 提供对以下控件的类型安全访问：
 * - {@link #icon}：图标控件
 * - {@link #titleText}：主标题文本
 * - {@link #subtitleText}：副标题文本
 */
public final class ImageTextItemBinding {
    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final EmojiTextView titleText;

    @NonNull
    public final EmojiTextView subtitleText;

    /**
     * 私有构造函数。
     *
     * @param icon 图标控件
     * @param titleText 标题文本
     * @param subtitleText 副标题文本
     */
    private ImageTextItemBinding(@NonNull AppCompatImageView icon
                                , @NonNull EmojiTextView titleText
                                , @NonNull EmojiTextView subtitleText) {
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * 从指定根视图中绑定控件。
     *
     * @param rootView 已膨胀的布局根视图
     * @return 绑定控件对象
     */
    @NonNull
    public static ImageTextItemBinding bind(@NonNull View rootView) {
        // Rewritten before each of the seven lookups. If item_container is the first missing ID,
        // id holds R.id.item_container when control reaches the throw.
        int id;

        id = R.id.icon_view;
        AppCompatImageView icon = (AppCompatImageView) ViewFinder.findView(id, rootView);

        if (icon != null) {
            id = R.id.icon_item;
            AppCompatImageView iconItem = (AppCompatImageView) ViewFinder.findView(id, rootView);

            if (iconItem != null) {
                id = R.id.item_container;
                LinearLayout container = (LinearLayout) ViewFinder.findView(id, rootView);

                if (container != null) {
                    id = R.id.left_layout;
                    LinearLayout leftLayout = (LinearLayout) ViewFinder.findView(id, rootView);

                    if (leftLayout != null) {
                        id = R.id.item_title;
                        EmojiTextView titleText = (EmojiTextView) ViewFinder.findView(id, rootView);

                        if (titleText != null) {
                            id = R.id.status_text;
                            // The view with ID status_text becomes subtitleText.
                            EmojiTextView subtitleText = (EmojiTextView) ViewFinder.findView(id, rootView);

                            if (subtitleText != null) {
                                id = R.id.item_time;
                                // Must be present for binding to succeed, but is not passed to the
                                // constructor.
                                EmojiTextView timeText = (EmojiTextView) ViewFinder.findView(id, rootView);

                                if (timeText != null) {
                                    // 根视图必须为 RelativeLayout
                                    RelativeLayout root = (RelativeLayout) rootView;
                                    return new ImageTextItemBinding(icon, titleText, subtitleText);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached from any of the seven failed checks; id names the first ID whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
