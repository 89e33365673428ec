package app.emoji.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.veldevio.sirius.repository.database.entity.ImageEmojiCategory;

import o0.f_2;

final class EmojiCategoryInsertAdapter extends EntityInsertionAdapter {
    @Override
    public String createQuery() {
        // The column order fixes bind indexes 1 to 6 below. A conflicting row is replaced by this
        // one.
        return "INSERT OR REPLACE INTO `image_emoji_category` (`id`,`title`,`icon`,`order_time`,`c_time`,`m_time`) VALUES (?,?,?,?,?,?)";
    }
    @Override
    public void bind(f_2 statementExecutor, Object entity) {
        ImageEmojiCategory category = (ImageEmojiCategory)entity;
        statementExecutor.U(1, category.getId());
        // Title and icon may be null and take their own branch. Id and the three times have no
        // null branch.
        if (category.getTitle() == null) {
            statementExecutor.d0(2);
        } else {
            statementExecutor.N(2, category.getTitle());
        }
        if (category.getIcon() == null) {
            statementExecutor.d0(3);
        } else {
            statementExecutor.N(3, category.getIcon());
        }
        statementExecutor.U(4, category.getOrderTime());
        statementExecutor.U(5, category.getCTime());
        statementExecutor.U(6, category.getMTime());
    }

    public EmojiCategoryInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
