/*
 * Binds the children of a user card: a shapeable avatar, a LinearLayout container, a
 * RelativeLayout found by ID, and five emoji text views. bind looks them up in a fixed order and
 * throws on the first missing ID, naming its resource. The root itself is not looked up by ID. It
 * is cast to RelativeLayout and kept as leftLayout, so the binding exposes the root through a
 * field rather than a getRoot method.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * 用户卡片控件 ViewBinding 辅助类。
 *
 * 提供对以下控件的类型安全访问：
 * - {@link #avatar}：用户头像
 * - {@link #container}：用户卡片容器
 * - {@link #leftLayout}：根布局
 * - {@link #rightLayout}：内部卡片布局
 * - {@link #nameText}：用户名称文本
 * - {@link #contentText}：内容文本
 * - {@link #timeText}：时间/副标签文本
 * - {@link #badgeText}：角标文本
 * - {@link #statusText}：状态文本
 */
public final class UserCardBinding {

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final LinearLayout container;

    /**
     * The inflated root itself, assigned in bind by casting rootView; it is not a child found by
     * ID.
     */
    @NonNull
    public final RelativeLayout leftLayout;

    @NonNull
    public final RelativeLayout rightLayout;

    @NonNull
    public final EmojiTextView nameText;

    @NonNull
    public final EmojiTextView contentText;

    @NonNull
    public final EmojiTextView timeText;

    @NonNull
    public final EmojiTextView badgeText;

    @NonNull
    public final EmojiTextView statusText;

    /**
     * 私有构造函数，用于创建绑定对象。
     *
     * @param avatar          头像控件
     * @param container       卡片容器
     * @param leftLayout      根布局
     * @param rightLayout     内部卡片布局
     * @param nameText        用户名称
     * @param contentText     内容文本
     * @param timeText        时间或副标签
     * @param badgeText       角标文本
     * @param statusText      状态文本
     */
    private UserCardBinding(@NonNull ShapeableImageView avatar
                                , @NonNull LinearLayout container
                                , @NonNull RelativeLayout leftLayout
                                , @NonNull RelativeLayout rightLayout
                                , @NonNull EmojiTextView nameText
                                , @NonNull EmojiTextView contentText
                                , @NonNull EmojiTextView timeText
                                , @NonNull EmojiTextView badgeText
                                , @NonNull EmojiTextView statusText) {
        this.avatar = avatar;
        this.container = container;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.nameText = nameText;
        this.contentText = contentText;
        this.timeText = timeText;
        this.badgeText = badgeText;
        this.statusText = statusText;
    }

    /**
     * 从指定根视图中绑定用户卡片控件。
     *
     * @param rootView 已膨胀的布局根视图
     * @return 绑定控件对象
     */
    @NonNull
    public static UserCardBinding bind(@NonNull View rootView) {

        // Rewritten before each of the eight ID lookups so the failure path names the first
        // missing one. For example, if name_text is absent, id holds R.id.name_text at the throw.
        int id;

        id = R.id.avatar;
        ShapeableImageView avatar = (ShapeableImageView) ViewFinder.findView(id, rootView);

        if (avatar != null) {
            id = R.id.container;
            LinearLayout container = (LinearLayout) ViewFinder.findView(id, rootView);

            if (container != null) {
                // Cast only after avatar and container are found. A root of another type throws
                // ClassCastException here, before right_layout and the text views are checked.
                RelativeLayout leftLayout = (RelativeLayout) rootView;
                id = R.id.right_layout;
                RelativeLayout rightLayout = (RelativeLayout) ViewFinder.findView(id, rootView);

                if (rightLayout != null) {
                    id = R.id.name_text;
                    EmojiTextView nameText = (EmojiTextView) ViewFinder.findView(id, rootView);

                    if (nameText != null) {
                        id = R.id.content_text;
                        EmojiTextView contentText = (EmojiTextView) ViewFinder.findView(id, rootView);

                        if (contentText != null) {
                            id = R.id.detail_text;
                            // The view with ID detail_text is stored as timeText, not under a name
                            // matching the ID.
                            EmojiTextView timeText = (EmojiTextView) ViewFinder.findView(id, rootView);

                            if (timeText != null) {
                                id = R.id.badge_text;
                                EmojiTextView badgeText = (EmojiTextView) ViewFinder.findView(id, rootView);

                                if (badgeText != null) {
                                    id = R.id.status_text;
                                    EmojiTextView statusText = (EmojiTextView) ViewFinder.findView(id, rootView);

                                    if (statusText != null) {
                                        // leftLayout is the root passed in, so the constructor
                                        // receives the root view alongside its children.
                                        return new UserCardBinding(avatar
                                                , container
                                                , leftLayout
                                                , rightLayout
                                                , nameText
                                                , contentText
                                                , timeText
                                                , badgeText
                                                , statusText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached from any of the eight failed checks; the numeric ID is mapped to its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
}
