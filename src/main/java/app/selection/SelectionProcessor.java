/*
 * Selectable that stores the caller's three-argument callback and always takes its fallback from
 * SelectSymbols.getNoopClause. The constructor reads nothing from options.
 */
package app.selection;

import app.core.Options;

import app.kotlin.Function3;

import app.kotlin.Unit;

public final class SelectionProcessor implements Selectable {
    private final Function3<Object, SelectionHandler<?>, Object, Unit> callback;
    private final Function3<Object, Object, Object, Object> fallback;

    public SelectionProcessor(Options options, Function3 callback) {
        this.callback = callback;
        this.fallback = SelectSymbols.getNoopClause();
    }
}
