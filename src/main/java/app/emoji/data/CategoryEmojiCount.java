/*
 * An immutable pair of a category id and a sticker count, both set once by the constructor and
 * read through getters.
 */
package app.emoji.data;

/**
 * How many stickers one category holds.
 */
public final class CategoryEmojiCount {
    private final long categoryId;
    private final int count;

    public CategoryEmojiCount(long categoryId, int count) {
        this.categoryId = categoryId;
        this.count = count;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public int getCount() {
        return count;
    }
}
