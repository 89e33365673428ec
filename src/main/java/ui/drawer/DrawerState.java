/*
 * Drawer states: settled open or closed, or moving between them.
 */
package ui.drawer;

public enum DrawerState {
    Open,
    Close,
    Opening,
    Closing
}
