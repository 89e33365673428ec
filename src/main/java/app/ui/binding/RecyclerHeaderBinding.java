/*
 * Inflates the generic recycler fragment layout and binds its RecyclerView and a header whose
 * contents are bound through EmptyStateBinding. inflate looks up recycler_list first and header
 * second, throwing with the first missing ID's resource name. It casts the root to LinearLayout
 * only after both are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * 通用列表容器 UI ViewBinding 辅助类。
 *
 * 适用布局：fragment_recycler.xml
 *
 * 提供对以下控件的类型安全访问：
 * - {@link #header}：头部视图
 * - {@link #recyclerView}：可滚动列表视图
 */
public final class RecyclerHeaderBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EmptyStateBinding header;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * 私有构造函数。
     *
     * @param rootView 根布局
     * @param recyclerView 列表控件
     * @param header 头部布局
     */
    private RecyclerHeaderBinding(@NonNull LinearLayout rootView
                                , @NonNull RecyclerView recyclerView
                                , @NonNull EmptyStateBinding header) {
        // The constructor takes recyclerView before header, the reverse of the field declaration
        // order, so callers pass the root, then the list, then the header.
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.header = header;
    }

    /**
     * 获取根布局视图。
     *
     * @return 根布局
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * 膨胀布局并自动绑定控件。
     *
     * @param inflater 布局填充器
     * @return 绑定控件对象
     */
    @NonNull
    public static RecyclerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout attributes from the XML are not turned into
        // layout parameters at inflation.
        View rootView = inflater.inflate(R.layout.fragment_recycler, null, false);

        int id;

        id = R.id.recycler_list;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(id, rootView);

        if (recyclerView != null) {
            id = R.id.header;
            View headerView = ViewFinder.findView(id, rootView);

            if (headerView != null) {
                EmptyStateBinding header = EmptyStateBinding.bind(headerView);
                return new RecyclerHeaderBinding((LinearLayout) rootView, recyclerView, header);
            }
        }

        // Reached when either lookup returns null; id names whichever failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
