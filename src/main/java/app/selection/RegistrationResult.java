/*
 * Lists four registration outcomes, from success to already selected.
 */
package app.selection;

public enum RegistrationResult {
    SUCCESSFUL,
    REREGISTER,
    CANCELLED,
    ALREADY_SELECTED;

    RegistrationResult() {
    }
}
