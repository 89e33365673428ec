/*
 * Long-press listener that passes its view holder to ImageCategoryViewHolder.onDeleteClick and
 * returns true, so the long click counts as consumed.
 */
package app.emoji3;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ImageCategoryViewHolder owner;

    public ItemLongClickListener(ImageCategoryViewHolder imageCategoryViewHolder) {
        this.owner = imageCategoryViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        ImageCategoryViewHolder.onDeleteClick(this.owner);
        return true;
    }
}
