package app.backing;

import java.util.Map;

import app.mapper.BaseMutableSet;

/**
 * AbstractEntrySet class.
 *
 * @param <E> the entry type.
 * @param <K> the entry key type.
 * @param <V> the entry value type.
 */
public abstract class AbstractEntrySet<E extends Map.Entry<? extends K, ? extends V>, K, V> extends BaseMutableSet<E> {
    public AbstractEntrySet() {
        super(0);
    }
    @Override
    public final boolean contains(Object o) {
        // Non-entries, null included, return false before the cast.
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        // Unchecked: only Map.Entry is verified, not the key and value types, so containsEntry
        // must accept entries of any types.
        @SuppressWarnings("unchecked")
        E entry = (E) o;
        return containsEntry(entry);
    }

    /**
     * @param entry the entry.
     * @return {@code true} if it does contain.
     */
    public abstract boolean containsEntry(Map.Entry<? extends K, ? extends V> entry);

    @Override
    public final boolean remove(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        // removeEntry takes a wildcard entry, so no cast to E is needed.
        return removeEntry((Map.Entry<?, ?>) o);
    }

    /**
     * @param entry the entry.
     * @return {@code true} if it's removed.
     */
    public abstract boolean removeEntry(Map.Entry<?, ?> entry);
}
