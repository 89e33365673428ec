/*
 * Kotlin one-argument callback: invoke casts its argument to PostEmojiRes and returns
 * BaseMessageActivity.onEmojiPosted for the emoji id fixed at construction; any other argument
 * type throws ClassCastException.
 */
package app.chat.message;

import com.veldevio.sirius.repository.api.imageEmoji.vo.PostEmojiRes;
import com.veldevio.sirius.ui.base.BaseMessageActivity;

import kotlin.jvm.functions.Function1;

public final class EmojiReactionHandler implements Function1 {
	public final long emojiId;

	public EmojiReactionHandler(BaseMessageActivity activity, long emojiId) {
		this.emojiId = emojiId;
	}

	@Override
	public final Object invoke(Object value) {
		PostEmojiRes result = (PostEmojiRes)value;
		return BaseMessageActivity.onEmojiPosted(this.emojiId, result);
	}
}
