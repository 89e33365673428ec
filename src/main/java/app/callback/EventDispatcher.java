/*
 * Single-method callback that passes an integer code together with an arbitrary payload.
 */
package app.callback;

public interface EventDispatcher {
    void dispatch(int i, Object obj);
}
