package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * 列表容器 ViewBinding 封装。
 *
 * <p>
 * 仅负责承载 RecyclerView 列表容器，不包含额外逻辑。
 * </p>
 */
public final class RecyclerFrameBinding {

	/** 列表容器根布局 */
	@NonNull private final FrameLayout rootView;
	/** 列表视图 */
	@NonNull public final RecyclerView recyclerView;

	/**
	 * 构造方法。
	 *
	 * @param rootView 根布局
	 * @param recyclerView 列表视图
	 */
	private RecyclerFrameBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
		this.rootView = rootView;
		this.recyclerView = recyclerView;
	}

	/**
	 * 返回根布局。
	 *
	 * @return 根布局
	 */
	@NonNull
	public FrameLayout getRootView() {
		return rootView;
	}

	/**
	 * 通过 {@link LayoutInflater} 填充布局并创建绑定对象。
	 *
	 * @param inflater LayoutInflater
	 * @param parent 父容器（可空）
	 * @return ViewBinding 实例
	 */
	@NonNull
	public static RecyclerFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
		// attachToRoot is false, so the parent only supplies layout params. The caller must add
		// the returned root to a container itself.
		var root = inflater.inflate(R.layout.recycler_frame, parent, false);
		var recyclerView = (RecyclerView) ViewFinder.findView(R.id.recycler_view, root);
    if (recyclerView == null) {
			var missingId = root.getResources().getResourceName(R.id.recycler_view);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		// The root must be a FrameLayout. Any other root type throws ClassCastException here,
		// after the list was already found.
		return new RecyclerFrameBinding((FrameLayout) root, recyclerView);
	}
}
