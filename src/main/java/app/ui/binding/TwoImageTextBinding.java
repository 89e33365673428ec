/*
 * Binds a row with two images and two text views into typed fields through bind, which requires
 * leftImg, rightImg, mainText and subText in that order and a RelativeLayout root.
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
 * 双图文行 ViewBinding 封装。
 */
public final class TwoImageTextBinding {

	/** 左侧图标 */
	@NonNull public final AppCompatImageView iconLeft;
	/** 右侧图标 */
	@NonNull public final AppCompatImageView iconRight;
	/** 主标题 */
	@NonNull public final EmojiTextView titleText;
	/** 副标题 */
	@NonNull public final EmojiTextView subtitleText;

	/**
	 * 构造方法。
	 */
	private TwoImageTextBinding(
			@NonNull AppCompatImageView iconLeft,
			@NonNull AppCompatImageView iconRight,
			@NonNull EmojiTextView titleText,
			@NonNull EmojiTextView subtitleText) {
		this.iconLeft = iconLeft;
		this.iconRight = iconRight;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}

	/**
	 * 绑定提供的 View。
	 *
	 * @param view 已填充好的 View 实例
	 * @return ViewBinding 实例
	 */
	@NonNull
  public static TwoImageTextBinding bind(@NonNull View view) {
  		// Layout identifiers differ from field names: leftImg and rightImg feed iconLeft and
  		// iconRight, while mainText and subText feed titleText and subtitleText.
  		var id = R.id.leftImg;
		var leftImg = (AppCompatImageView) ViewFinder.findView(id, view);
		if (leftImg != null) {
			id = R.id.rightImg;
			var rightImg = (AppCompatImageView) ViewFinder.findView(id, view);
			if (rightImg != null) {
				id = R.id.mainText;
				var titleText = (EmojiTextView) ViewFinder.findView(id, view);
				if (titleText != null) {
					id = R.id.subText;
					var subtitleText = (EmojiTextView) ViewFinder.findView(id, view);
					// The root cast follows only after all four children are found, so a missing
					// child is reported before a wrong root type.
					if (subtitleText != null) {
						// 校验根布局类型
						var rootView = (RelativeLayout) view;
						return new TwoImageTextBinding(leftImg, rightImg, titleText, subtitleText);
					}
		}	}	}
			// For instance, if only subText is missing, id equals R.id.subText here and the
			// exception message carries its resource name.
			var missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
