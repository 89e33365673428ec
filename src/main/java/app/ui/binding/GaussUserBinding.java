/*
 * Binds a user row built around a GaussUserLayout: the layout itself, a name text, a detail text
 * and a divider, all found by ID in an inflated root. bind also requires a view with ID
 * avatar_layout and a RelativeLayout root, but keeps neither; they only decide whether binding
 * succeeds. Lookups run in a fixed order, and the first miss throws with that view's resource
 * name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.user.layout.GaussUserLayout;

import views.ViewFinder;

/**
 * 高斯用户卡片控件的 ViewBinding 辅助类。
 *
 * 提供对以下控件的类型安全访问：
 * - {@link #userLayout}：用户信息容器布局
 * - {@link #nameText}：用户名称文本
 * - {@link #detailText}：用户详情文本
 * - {@link #divider}：分隔线
 */
public final class GaussUserBinding {
    @NonNull
    public final GaussUserLayout userLayout;

    @NonNull
    public final EmojiTextView nameText;

    @NonNull
    public final EmojiTextView detailText;

    @NonNull
    public final View divider;

    /**
     * 私有构造函数，禁止外部实例化。
     *
     * @param userLayout 用户容器布局
     * @param nameText 用户名称
     * @param detailText 用户详情
     * @param divider 分隔线
     */
    private GaussUserBinding(@NonNull GaussUserLayout userLayout
                                , @NonNull EmojiTextView nameText
                                , @NonNull EmojiTextView detailText
                                , @NonNull View divider) {
        this.userLayout = userLayout;
        this.nameText = nameText;
        this.detailText = detailText;
        this.divider = divider;
    }

    /**
     * 从已膨胀的根视图中绑定控件。
     *
     * @param rootView 已膨胀的布局根视图
     * @return 绑定控件对象
     */
    @NonNull
    public static GaussUserBinding bind(@NonNull View rootView) {
        int id;

        // Checked first. If this view is missing, the root is never cast and the message names
        // avatar_layout.
        id = R.id.avatar_layout;
        LinearLayout avatar = (LinearLayout) ViewFinder.findView(id, rootView);

        if (avatar != null) {
            // 根视图必须为 RelativeLayout
            RelativeLayout root = (RelativeLayout) rootView;
            id = R.id.gauss_user_layout;
            // Comes after the root cast, so a root that is not a RelativeLayout fails with
            // ClassCastException before any of the remaining four views are looked up.
            GaussUserLayout userLayout = (GaussUserLayout) ViewFinder.findView(id, rootView);

            if (userLayout != null) {
                id = R.id.title;
                // The view with ID title is stored as nameText.
                EmojiTextView nameText = (EmojiTextView) ViewFinder.findView(id, rootView);

                if (nameText != null) {
                    id = R.id.detail_text;
                    EmojiTextView detailText = (EmojiTextView) ViewFinder.findView(id, rootView);

                    if (detailText != null) {
                        id = R.id.divider;
                        View divider = ViewFinder.findView(id, rootView);

                        if (divider != null) {
                            return new GaussUserBinding(userLayout
                                                        , nameText
                                                        , detailText
                                                        , divider);
                        }
                    }
                }
            }
        }

        // Reached from any failed lookup; id still holds the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
