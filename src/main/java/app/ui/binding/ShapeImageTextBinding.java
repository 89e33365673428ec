/*
 * Binds a shapeable avatar image and three emoji text views from an inflated row whose root must
 * be a LinearLayout. bind finds them in order, stops at the first missing ID and throws with its
 * resource name. The root cast happens only after all four views are found. The stored field names
 * differ from the layout IDs, so the mapping noted below must be kept in step on both sides.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * 带圆角图片控件的 ViewBinding 辅助类。
 *
 * 提供对以下控件的类型安全访问：
 * - {@link #avatar}：圆角头像图片
 * - {@link #titleText}：主标题文本
 * - {@link #subtitleText}：副标题文本
 * - {@link #timeText}：时间文本
 */
public final class ShapeImageTextBinding {
    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final EmojiTextView titleText;

    @NonNull
    public final EmojiTextView subtitleText;

    @NonNull
    public final EmojiTextView timeText;

    /**
     * 私有构造函数，禁止外部实例化。
     *
     * @param avatar 圆角图片
     * @param titleText 标题文本
     * @param subtitleText 副标题文本
     * @param timeText 时间文本
     */
    private ShapeImageTextBinding(@NonNull ShapeableImageView avatar
                                , @NonNull EmojiTextView titleText
                                , @NonNull EmojiTextView subtitleText
                                , @NonNull EmojiTextView timeText) {
        this.avatar = avatar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
    }

    /**
     * 从已膨胀的根视图中绑定控件。
     *
     * @param rootView 已膨胀的布局根视图
     * @return 绑定控件对象
     */
    @NonNull
    public static ShapeImageTextBinding bind(@NonNull View rootView) {
        // Tracks the current lookup, so a missing desc_text leaves R.id.desc_text here for the
        // message.
        int id;

        id = R.id.avatar_image;
        ShapeableImageView avatar = (ShapeableImageView) ViewFinder.findView(id, rootView);

        if (avatar != null) {
            id = R.id.text_content;
            // The view with ID text_content is kept as titleText.
            EmojiTextView titleText = (EmojiTextView) ViewFinder.findView(id, rootView);

            if (titleText != null) {
                id = R.id.desc_text;
                // The view with ID desc_text is kept as subtitleText.
                EmojiTextView subtitleText = (EmojiTextView) ViewFinder.findView(id, rootView);

                if (subtitleText != null) {
                    id = R.id.status_text;
                    // The view with ID status_text is kept as timeText.
                    EmojiTextView timeText = (EmojiTextView) ViewFinder.findView(id, rootView);

                    if (timeText != null) {
                        // 根视图必须为 LinearLayout
                        LinearLayout root = (LinearLayout) rootView;
                        return new ShapeImageTextBinding(avatar, titleText, subtitleText, timeText);
                    }
                }
            }
        }

        // Reached from any of the four failed lookups.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
