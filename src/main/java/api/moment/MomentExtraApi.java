/*
 * Declares no methods, so it defines no requests.
 */
package api.moment;

public interface MomentExtraApi {
}
