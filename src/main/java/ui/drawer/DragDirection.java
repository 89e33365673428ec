/*
 * Lists the four directions a drag can move in for the drawer code.
 */
package ui.drawer;

public enum DragDirection {
    DragToUp,
    DragToBottom,
    DragToLeft,
    DragToRight
}
