package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

/**
 * 相对布局 ViewBinding 辅助类。
 *
 * 提供对以下控件的类型安全访问：
 * - {@link #root}：根布局控件
 */
public final class RelativeRootBinding {
    @NonNull
    public final RelativeLayout root;

    /**
     * 私有构造函数。
     *
     * @param root 根布局
     */
    private RelativeRootBinding(@NonNull RelativeLayout root) {
        this.root = root;
    }

    /**
     * 从指定根视图中绑定控件。
     *
     * @param rootView 根布局视图
     * @return 绑定控件对象
     */
    @NonNull
    public static RelativeRootBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so a null rootView is rejected here with the
        // parameter's name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There are no child lookups. A root that is not a RelativeLayout throws
        // ClassCastException.
        return new RelativeRootBinding((RelativeLayout) rootView);
    }
}
