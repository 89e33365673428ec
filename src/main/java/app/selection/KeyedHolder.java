/*
 * Holder that pairs a key with a handler callback and a fallback three-argument function. The
 * constructor only stores them.
 */
package app.selection;

import app.kotlin.Function3;

import app.kotlin.Unit;

public final class KeyedHolder<Q> implements KeyedType<Q> {
    private final Object key;
    private final Function3<Object, SelectionHandler<?>, Object, Unit> handler;
    private final Function3<Object, Object, Object, Object> fallback;

    public KeyedHolder(Object key, Function3 handler, Function3 fallback) {
        this.key = key;
        this.handler = handler;
        this.fallback = fallback;
    }
}
