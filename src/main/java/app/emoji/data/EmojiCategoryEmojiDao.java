/*
 * Contract for emoji-to-category link rows: list a category's links, fetch one emoji-category
 * pair, bulk insert (optionally returning ids) and delete chosen emojis from one category.
 */
package app.emoji.data;

import com.veldevio.sirius.repository.database.entity.ImageEmojiCategoryEmoji;

import java.util.ArrayList;
import java.util.List;

public interface EmojiCategoryEmojiDao {

    ArrayList findByCategoryId(long categoryId);

    ImageEmojiCategoryEmoji findByEmojiAndCategory(long emojiId, long categoryId);

    ArrayList insertAllReturningIds(ArrayList emojis);

    void insertOrReplace(ArrayList emojis);

    void deleteByCategoryAndEmojiIds(long categoryId, List<Long> emojiIds);
}
