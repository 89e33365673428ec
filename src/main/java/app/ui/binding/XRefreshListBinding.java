/*
 * Inflates a refreshable list layout and binds its back image, refresh image and
 * XRefreshRecyclerView, keeping the RelativeLayout root private behind getRootView. inflate checks
 * each child in order and throws with the name of the first one missing, so a returned binding
 * never holds null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.XRefreshRecyclerView;

import views.ViewFinder;

/**
 * 可刷新列表页面 ViewBinding 封装。
 *
 * <p>
 * 统一管理页面内的控件引用。
 * </p>
 */
public final class XRefreshListBinding {

	/** 根布局 */
	@NonNull private final RelativeLayout rootView;
	/** 返回按钮 */
	@NonNull public final AppCompatImageView backButton;
	/** 刷新按钮 */
	@NonNull public final AppCompatImageView refreshIcon;
	/** 列表 */
	@NonNull public final XRefreshRecyclerView list;

	/**
	 * 构造方法。
	 *
	 * @param rootView 根布局
	 * @param backButton 返回按钮
	 * @param refreshIcon 刷新按钮
	 * @param list 列表
	 */
	private XRefreshListBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView backButton,
			@NonNull AppCompatImageView refreshIcon, @NonNull XRefreshRecyclerView list) {
		this.rootView = rootView;
		this.backButton = backButton;
		this.refreshIcon = refreshIcon;
		this.list = list;
	}

	/**
	 * 通过 {@link LayoutInflater} 填充布局并创建绑定对象。
	 *
	 * @param inflater LayoutInflater
	 * @param parent 父容器（可空）
	 * @return ViewBinding 实例
	 */
	@NonNull
	public static XRefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {

		// attachToRoot is false, so parent only informs the root's layout parameters and the
		// caller is left to add the root to a container.
		var root = inflater.inflate(R.layout.refresh_view, parent, false);
		var id = R.id.back;
		var backButton = (AppCompatImageView) ViewFinder.findView(id, root);
		if (backButton != null) {
			id = R.id.refresh;
			var refreshIcon = (AppCompatImageView) ViewFinder.findView(id, root);
			if (refreshIcon != null) {
			// The root cast runs between the refresh and recycler lookups, so a non-RelativeLayout
			// root raises ClassCastException before the list is searched.
			var rootView = (RelativeLayout) root;
			id = R.id.recycler;
			var list = (XRefreshRecyclerView) ViewFinder.findView(id, root);
			if (list != null) {
					return new XRefreshListBinding(rootView, backButton, refreshIcon, list);
			}

		}	}
		// If back and refresh exist but recycler does not, id equals R.id.recycler and the
		// exception names it.
		var missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * 返回根布局。
	 *
	 * @return 根布局
	 */
	@NonNull
	public RelativeLayout getRootView() {
		return rootView;
	}
}
