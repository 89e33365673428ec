/*
 * Binds a view holding three text views and a TranslateView into typed fields, requiring each in
 * order and a LinearLayout root, and throwing with the name of the first missing child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.TranslateView;

import views.ViewFinder;

/**
 * 文本与 TranslateView 组合 ViewBinding 封装。
 */
public final class TranslateTextBinding {

	/** 第一段文本 */
	@NonNull public final EmojiTextView firstText;
	/** 第二段文本 */
	@NonNull public final EmojiTextView secondText;
	/** 第三段文本 */
	@NonNull public final EmojiTextView thirdText;
	/** TranslateView 视图 */
	@NonNull public final TranslateView translateView;

	/**
	 * 构造方法。
	 */
	private TranslateTextBinding(@NonNull EmojiTextView firstText,
			@NonNull EmojiTextView secondText,
			@NonNull EmojiTextView thirdText,
			@NonNull TranslateView translateView) {
		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
		this.translateView = translateView;
	}

	/**
	 * 将 View 树中的文本控件绑定为强类型字段。
	 *
	 * @param view 已填充好的 View 实例
	 * @return ViewBinding 实例
	 */
	@NonNull
	public static TranslateTextBinding bind(@NonNull View view) {
		var id = R.id.firstText;
		var firstText = (EmojiTextView) ViewFinder.findView(id, view);
		if (firstText != null) {
			// The second text view is found by the nameText identifier, so the layout must declare
			// nameText for binding to succeed.
			id = R.id.nameText;
			var secondText = (EmojiTextView) ViewFinder.findView(id, view);
			if (secondText != null) {
				id = R.id.thirdText;
				var thirdText = (EmojiTextView) ViewFinder.findView(id, view);
				if (thirdText != null) {
					id = R.id.translateView;
					var translateView = (TranslateView) ViewFinder.findView(id, view);
					// Only when all four lookups succeed is the root cast, which throws
					// ClassCastException if it is not a LinearLayout.
					if (translateView != null) {
						// 校验根布局类型
						var rootView = (LinearLayout) view;
						return new TranslateTextBinding(firstText, secondText, thirdText, translateView);
					}
					}
		}
		}
	// id names the child whose lookup failed; with firstText present but nameText absent, the
	// message reports nameText.
	var missingId = view.getResources().getResourceName(id);
	throw new NullPointerException("Missing required view with ID: ".concat(missingId));
			}
}
