/*
 * Declares no methods, so it defines no requests.
 */
package api.video;

public interface VideoApi {
}
