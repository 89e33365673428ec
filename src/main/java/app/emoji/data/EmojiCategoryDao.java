/*
 * Data-access contract for image emoji category rows: list all, fetch one by id, bulk
 * insert-or-replace, and delete a set of ids.
 */
package app.emoji.data;

import com.veldevio.sirius.repository.database.entity.ImageEmojiCategory;

import java.util.ArrayList;
import java.util.List;

public interface EmojiCategoryDao {

    ArrayList findAll();

    void insertOrReplace(List<ImageEmojiCategory> categories);

    void deleteByIds(List<Long> categoryIds);

    ImageEmojiCategory findById(long categoryId);
}
