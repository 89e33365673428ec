/*
 * Declares no methods, so it defines no requests.
 */
package api.social;

public interface SocialApi {
}
