/*
 * Binds a single image-and-text row into typed icon, label and divider references through the
 * static bind method, which requires each child in that order and a LinearLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * 图文单行条目 ViewBinding 封装。
 *
 * <p>
 * 通过静态 {@link #bind(View)} 方法将 View 树中的控件绑定为强类型字段。
 * </p>
 */
public final class ImageTextItemBinding2 {

	/** 图标 */
	@NonNull public final AppCompatImageView icon;
	/** 文本 */
	@NonNull public final EmojiTextView label;
	/** 分割线 */
	@NonNull public final View divider;

	/**
	 * 构造方法。
	 */
	private ImageTextItemBinding2(
			@NonNull AppCompatImageView icon,
			@NonNull EmojiTextView label,
			@NonNull View divider) {
		this.icon = icon;
		this.label = label;
		this.divider = divider;
	}

	/**
	 * 绑定提供的 View。
	 *
	 * @param view 已填充好的 View 实例
	 * @return ViewBinding 实例
	 */
	@NonNull
	public static ImageTextItemBinding2 bind(@NonNull View view) {
				var id = R.id.icon;
		var icon = (AppCompatImageView) ViewFinder.findView(id, view);
		if (icon != null) {
			id = R.id.label;
			var label = (EmojiTextView) ViewFinder.findView(id, view);
			if (label != null) {
				id = R.id.divider;
				// divider is kept as a plain View, so no cast applies and only its presence is
				// checked.
				var divider = ViewFinder.findView(id, view);
				if (divider != null) {
								// 校验根布局类型
								var rootView = (LinearLayout) view;
								return new ImageTextItemBinding2(icon, label, divider);
				}
			}
		}
		// id still holds the identifier of the lookup that returned null, so for a row lacking
		// only the divider the message names divider.
		var missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
