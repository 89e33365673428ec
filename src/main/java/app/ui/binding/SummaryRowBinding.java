/*
 * Binds a summary row view into six typed references, the icon, an inner container, three text
 * views and a divider, through the static bind method. Lookups run in a fixed order with each
 * nested in the previous null check, so the binding is created only when every child exists and
 * the root is a RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * 汇总行 ViewBinding 封装。
 *
 * <p>
 * 通过静态 {@link #bind(View)} 方法将 View 树中的控件绑定为强类型字段。
 * </p>
 */
public final class SummaryRowBinding {

	/** 图标 */
	@NonNull public final AppCompatImageView icon;
	/** 行容器 */
	@NonNull public final RelativeLayout container;
	/** 标题 */
	@NonNull public final EmojiTextView title;
	/** 副标题 */
	@NonNull public final EmojiTextView subtitle;
	/** 说明 */
	@NonNull public final EmojiTextView caption;
	/** 分割线 */
	@NonNull public final View divider;

	/**
	 * 构造方法。
	 */
	private SummaryRowBinding(
			@NonNull AppCompatImageView icon,
			@NonNull RelativeLayout container,
			@NonNull EmojiTextView title,
			@NonNull EmojiTextView subtitle,
			@NonNull EmojiTextView caption,
			@NonNull View divider) {
		this.icon = icon;
		this.container = container;
		this.title = title;
		this.subtitle = subtitle;
		this.caption = caption;
		this.divider = divider;
	}

	/**
	 * 绑定提供的 View。
	 *
	 * @param view 已填充好的 View 实例
	 * @return ViewBinding 实例
	 */
	@NonNull
  public static SummaryRowBinding bind(@NonNull View view) {

				var id = R.id.row_icon;
		var icon = (AppCompatImageView) ViewFinder.findView(id, view);
		if (icon != null) {
			id = R.id.group_view;
			// container is a child found by group_view, distinct from the root view, which is only
			// cast and checked.
			var container = (RelativeLayout) ViewFinder.findView(id, view);
			if (container != null) {
				id = R.id.title;
				var title = (EmojiTextView) ViewFinder.findView(id, view);
				if (title != null) {
					id = R.id.subtitle;
					var subtitle = (EmojiTextView) ViewFinder.findView(id, view);
					if (subtitle != null) {
									id = R.id.caption;
									var caption = (EmojiTextView) ViewFinder.findView(id, view);
									if (caption != null) {
											id = R.id.divider;
											// divider stays a plain View, so only its presence is
											// tested.
											var divider = ViewFinder.findView(id, view);
											if (divider != null) {
												// 校验根布局类型
												var rootView = (RelativeLayout) view;
												return new SummaryRowBinding(icon, container, title, subtitle, caption,
														divider);
											}
									}
					}
				}
			}
		}
		// id holds the identifier of the first lookup that returned null; for example, a row
		// lacking caption reaches here with id equal to R.id.caption.
		var missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
