/*
 * Callback through which an upload reports a failure with a code, a message and an exception.
 */
package appendix;

public interface UploadErrorCallback {
    void reportError(int  code, String message, Exception exception);
}
