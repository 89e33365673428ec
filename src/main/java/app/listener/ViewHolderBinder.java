package app.listener;

import java.util.List;

/**
 * ViewHolderBinder interface.
 *
 * @param <T> the item type.
 */
public interface ViewHolderBinder<T> {
    int getLayoutId();

    void bindItem(ViewHolder holder, T item, int position);

    /**
     * Same as bindItem but also receives the payload list for that position.
     */
    void bindItemWithPayloads(ViewHolder holder, T item,
                              int position, List<? extends Object> payloads);
}
