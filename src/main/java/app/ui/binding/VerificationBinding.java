/*
 * Inflates a layout and binds its code input and four text views into typed fields, keeping the
 * ConstraintLayout root private behind getRootView. inflate performs the lookups in a fixed order
 * inside nested null checks; the first missing child ends the chain and its identifier names the
 * thrown exception. A back image must also exist, although the binding keeps no reference to it.
 */
package app.ui.binding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.tuo.customview.VerificationCodeView;

import views.ViewFinder;

/**
 * 验证码页面 ViewBinding 封装。
 *
 * <p>
 * 统一管理验证码页面中的多种控件引用。
 * </p>
 */
public final class VerificationBinding {

	/** 根布局 */
	@NonNull private final ConstraintLayout rootView;
	/** 验证码输入组件 */
	@NonNull public final VerificationCodeView codeView;
	/** 标题 */
	@NonNull public final EmojiTextView titleText;
	/** 副标题 */
	@NonNull public final EmojiTextView subtitleText;
	/** 操作文本 */
	@NonNull public final EmojiTextView actionText;
	/** 底部文本 */
	@NonNull public final EmojiTextView footerText;

	/**
	 * 构造方法。
	 *
	 * @param rootView 根布局
	 * @param codeView 验证码输入组件
	 * @param titleText 标题
	 * @param subtitleText 副标题
	 * @param actionText 操作文本
	 * @param footerText 底部文本
	 */
	private VerificationBinding(
			@NonNull ConstraintLayout rootView,
			@NonNull VerificationCodeView codeView,
			@NonNull EmojiTextView titleText,
			@NonNull EmojiTextView subtitleText,
			@NonNull EmojiTextView actionText,
			@NonNull EmojiTextView footerText) {
		this.rootView = rootView;
		this.codeView = codeView;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.actionText = actionText;
		this.footerText = footerText;
	}

	/**
	 * 通过 {@link LayoutInflater} 填充布局并创建绑定对象。
	 *
	 * @param inflater LayoutInflater
	 * @return ViewBinding 实例
	 */
	@NonNull
	public static VerificationBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflation uses a null parent with attachToRoot false, so the returned root has no parent
		// and the layout parameters declared on its XML root are not applied.
		var root = inflater.inflate(R.layout.activity_region, null, false);
		var id = R.id.codeView;
		var codeView = (VerificationCodeView) ViewFinder.findView(id, root);
		if (codeView != null) {
			id = R.id.backView;
			// backView is required: inflate throws if it is absent, yet it is not passed to the
			// constructor.
			var backView = (AppCompatImageView) ViewFinder.findView(id, root);
			if (backView != null) {
				id = R.id.titleText;
				var titleText = (EmojiTextView) ViewFinder.findView(id, root);
				if (titleText != null) {
					id = R.id.subtitleText;
					var subtitleText = (EmojiTextView) ViewFinder.findView(id, root);
					if (subtitleText != null) {
									id = R.id.actionText;
									var actionText = (EmojiTextView) ViewFinder.findView(id, root);
									if (actionText != null) {
											// footerText is looked up by the caption identifier,
											// so the layout must define caption.
											id = R.id.caption;
											var footerText = (EmojiTextView) ViewFinder.findView(id, root);
											if (footerText != null) {
												return new VerificationBinding((ConstraintLayout) root, codeView, titleText,
														subtitleText, actionText, footerText);
											}
									}
								}
							}
						}
					}
		// Example: when codeView, backView and titleText exist but subtitleText does not, id holds
		// R.id.subtitleText and the message names it.
		var missingId = root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}

	/**
	 * 返回根布局。
	 *
	 * @return 根布局
	 */
	@NonNull
	public ConstraintLayout getRootView() {
		return rootView;
	}
}
