/*
 * Popup states: settled shown or dismissed, or moving between them.
 */
package ui.drawer;

public enum PopupState {
    Show,
    Showing,
    Dismiss,
    Dismissing,
}
