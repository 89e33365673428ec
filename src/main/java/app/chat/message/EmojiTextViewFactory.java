/*
 * Every invoke builds a new EmojiTextView on the fragment's context, styled from the current
 * AppSession theme, and returns it hidden; the fragment must be attached, since requireContext
 * throws otherwise.
 */
package app.chat.message;

import android.graphics.Typeface;

import androidx.emoji2.widget.EmojiTextView;

import com.zenravan.im.android.core.base.extension.ViewShapeKt;
import com.zenravan.im.android.core.base.utils.AppUtils;

import app.AppSession;

import kotlin.jvm.functions.Function0;

public final class EmojiTextViewFactory implements Function0<EmojiTextView> {
	public final ChatMessageFragment fragment;

	public EmojiTextViewFactory(ChatMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final EmojiTextView invoke() {
		EmojiTextView view = new EmojiTextView(this.fragment.requireContext());
		ViewShapeKt.setShape(view, AppSession.getTheme().backgroundColor(1), new float[]{12.0F, 12.0F, 12.0F, 12.0F}, false);
		view.setTextColor(AppSession.getTheme().tintColor());
		view.setTextSize(13.0F);
		// 17 is Gravity.CENTER, centring the text both horizontally and vertically.
		view.setGravity(17);
		view.setTypeface(Typeface.DEFAULT_BOLD);
		view.setPadding(AppUtils.dp2px(12.0F), 0, AppUtils.dp2px(12.0F), 0);
		// 8 is View.GONE: the view starts hidden and takes no layout space until a caller shows
		// it.
		view.setVisibility(8);
		return view;
	}
}
