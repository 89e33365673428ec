/*
 * Callback contract that handles events, reports a result and compares two results.
 */
package app.selection;

import app.core.Event;

public interface SelectionHandler<R> {

    void handle(Event event);

    void notifyResult(R result);

    boolean isEquivalent(R r1, R r2);
}
