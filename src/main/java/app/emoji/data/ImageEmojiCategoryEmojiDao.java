package app.emoji.data;

import com.veldevio.sirius.repository.database.entity.ImageEmoji;

import java.util.List;

/**
 * Stickers (image_emoji), read through the category they are saved in.
 */
public interface ImageEmojiCategoryEmojiDao {

    /**
     * Replaces stickers with the same id.
     */
    void insertAll(List<ImageEmoji> emojis);

    /**
     * The stickers of one category, newest first, each with its categoryId and orderTime set.
     */
    List<ImageEmoji> findByCategoryId(long categoryId);

    /**
     * One row per category that holds stickers.
     */
    List<CategoryEmojiCount> countByCategoryIds(List<Long> categoryIds);
}
