/*
 * Lists the two sides, left or right, where a drawer can sit.
 */
package ui.drawer;

public enum DrawerSide {
    Left,
    Right
}
