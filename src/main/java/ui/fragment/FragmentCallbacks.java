/*
 * Optional enter and exit hooks that take a duration; both default to doing nothing.
 */
package ui.fragment;

public interface FragmentCallbacks {

    default void onEnter(int duration) {
    }

    default void onExit(int duration) {
    }
}
