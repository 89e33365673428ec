/*
 * Contract for scheduling an event in a transport context and reporting the outcome through the
 * callback.
 */
package transport.scheduling;

import dispatch.Callback2;

import transport.runtime.EventContext;
import transport.runtime.TransportContext;

public interface EventScheduler {
    void schedule(TransportContext transportContext, EventContext event, Callback2 callback);
}
