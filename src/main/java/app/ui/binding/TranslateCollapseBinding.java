/*
 * Binds a TranslateView and a CollapseTextView from an inflated LinearLayout root. The root cast
 * runs before any lookup, so a wrongly typed root throws ClassCastException first. After that,
 * translate_view and text_content are looked up in order, and the first missing one is reported by
 * resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.CollapseTextView;
import com.veldevio.sirius.ui.component.widget.TranslateView;

import views.ViewFinder;

/**
 * 翻译折叠布局 ViewBinding 辅助类。
 *
 * 提供对以下控件的类型安全访问：
 * - {@link #translateView}：翻译控件
 * - {@link #collapseText}：折叠展开文本控件
 */
public final class TranslateCollapseBinding {
    @NonNull
    public final TranslateView translateView;

    @NonNull
    public final CollapseTextView collapseText;

    /**
     * 私有构造函数。
     *
     * @param translateView 翻译控件
     * @param collapseText 折叠文本控件
     */
    private TranslateCollapseBinding(@NonNull TranslateView translateView
                                , @NonNull CollapseTextView collapseText) {
        this.translateView = translateView;
        this.collapseText = collapseText;
    }

    /**
     * 从指定根视图中绑定控件。
     *
     * @param rootView 已膨胀的布局根视图
     * @return 绑定控件对象
     */
    @NonNull
    public static TranslateCollapseBinding bind(@NonNull View rootView) {
        // 根视图必须为 LinearLayout
        LinearLayout root = (LinearLayout) rootView;
        // Holds the ID being looked up, so a missing text_content leaves R.id.text_content here
        // for the throw.
        int id;

        id = R.id.translate_view;
        TranslateView translateView = (TranslateView) ViewFinder.findView(id, rootView);

        if (translateView != null) {
            id = R.id.text_content;
            // Here the view with ID text_content must be a CollapseTextView. IMMsgTextBinding and
            // ShapeImageTextBinding cast the same ID to other types, so each binding needs a
            // layout where that ID names the class it expects.
            CollapseTextView collapseText = (CollapseTextView) ViewFinder.findView(id, rootView);

            if (collapseText != null) {
                return new TranslateCollapseBinding(translateView
                        , collapseText);
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
