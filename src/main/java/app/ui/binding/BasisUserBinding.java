/*
 * Binds the five children of a user row from an inflated root: a BasisUserLayout container, three
 * emoji text views and a divider. All five are kept as final fields. bind looks them up one after
 * another and stops at the first miss, so an instance exists only when all five are present. The
 * root must also be a LinearLayout, and that cast runs only after every lookup has succeeded.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.user.layout.BasisUserLayout;

import views.ViewFinder;

/**
 * 基础用户卡片控件的 ViewBinding 辅助类。
 *
 * 提供对以下控件的类型安全访问：
 * - {@link #userLayout}：用户信息容器布局
 * - {@link #nameText}：用户名称文本
 * - {@link #idText}：用户 ID 文本
 * - {@link #statusText}：状态文本
 * - {@link #divider}：分隔线
 */
public final class BasisUserBinding {
    @NonNull
    public final BasisUserLayout userLayout;

    @NonNull
    public final EmojiTextView nameText;

    @NonNull
    public final EmojiTextView idText;

    @NonNull
    public final EmojiTextView statusText;

    @NonNull
    public final View divider;

    /**
     * 私有构造函数，禁止外部实例化。
     *
     * @param userLayout 用户容器布局
     * @param nameText 用户名称
     * @param idText 用户 ID
     * @param statusText 状态文本
     * @param divider 分隔线
     */
    private BasisUserBinding(@NonNull BasisUserLayout userLayout
                                , @NonNull EmojiTextView nameText
                                , @NonNull EmojiTextView idText
                                , @NonNull EmojiTextView statusText
                                , @NonNull View divider) {
        this.userLayout = userLayout;
        this.nameText = nameText;
        this.idText = idText;
        this.statusText = statusText;
        this.divider = divider;
    }

    /**
     * 从已膨胀的根视图中绑定控件。
     *
     * @param rootView 已膨胀的布局根视图
     * @return 绑定控件对象
     */
    @NonNull
    public static BasisUserBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the error path can report exactly which ID failed. For
        // example, a missing id_text leaves id equal to R.id.id_text when control falls through
        // the nested checks.
        int id;

        id = R.id.user_layout;
        BasisUserLayout userLayout = (BasisUserLayout) ViewFinder.findView(id, rootView);

        if (userLayout != null) {
            id = R.id.user_name_text;
            EmojiTextView nameText = (EmojiTextView) ViewFinder.findView(id, rootView);

            if (nameText != null) {
                id = R.id.id_text;
                EmojiTextView idText = (EmojiTextView) ViewFinder.findView(id, rootView);

                if (idText != null) {
                    id = R.id.detail_text;
                    // The view with ID detail_text is kept in the field statusText, not under a
                    // name that matches the ID.
                    EmojiTextView statusText = (EmojiTextView) ViewFinder.findView(id, rootView);

                    if (statusText != null) {
                        id = R.id.divider;
                        View divider = ViewFinder.findView(id, rootView);

                        if (divider != null) {
                            // 根视图必须为 LinearLayout
                            LinearLayout root = (LinearLayout) rootView;
                            // Arguments follow the constructor's parameter order, which matches
                            // the field declaration order.
                            return new BasisUserBinding(userLayout
                                                        , nameText
                                                        , idText
                                                        , statusText
                                                        , divider);
                        }
                    }
                }
            }
        }

        // Reached when any of the five lookups returns null. getResourceName maps the numeric ID
        // to its readable resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
