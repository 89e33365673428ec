/*
 * Presents the keys of a BackingMap as a mutable set: size, membership, removal and iteration go
 * straight to the map, and adds go through addKey. Bulk add, remove and retain first run the map's
 * checkIsMutable and then use the SetBase implementations. trimmed() compacts the map and may
 * return a shared empty instance in place of this set.
 */
package app.backing

import app.mapper.SetBase
import java.io.Serializable

/**
 * Mutable set whose elements are the keys of a [BackingMap].
 */
@Suppress("UNCHECKED_CAST")
class BackingSet<E> : SetBase<E>, Serializable {
    companion object {
        /**
         * Every trimmed() call whose map ends up empty returns this one object, so those results
         * are all the same set.
         */
        private val EMPTY: BackingSet<*> = BackingSet<Any?>(BackingMap.emptyBacking())
    }
    private val backing: BackingMap<E, *>
    constructor() : this(BackingMap<E, Any?>())

    constructor(backing: BackingMap<E, *>) {
        this.backing = backing
    }

    override val size: Int
        get() = backing.size

    override fun add(element: E): Boolean {
        // A non-negative result from addKey is reported as true.
        return backing.addKey(element) >= 0
    }

    override fun addAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.addAll(elements)
    }

    // Finishes the backing map; an empty result is replaced by the shared empty instance.
    fun trimmed(): BackingSet<E> {
        backing.compact()
        return if (backing.isEmpty()) {
            EMPTY as BackingSet<E>
        } else {
            this
        }
    }

    public override fun clear() {
        backing.clear()
    }

    override fun contains(element: E): Boolean {
        return backing.containsKey(element)
    }

    override fun isEmpty(): Boolean {
        return backing.isEmpty()
    }

    override fun iterator(): MutableIterator<E> {
        return BackingMap.EntryIterator<E>(backing)
    }

    override fun remove(element: E): Boolean {
        return backing.removeKey(element)
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }}
