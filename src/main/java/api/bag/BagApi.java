/*
 * Declares no methods, so it defines no requests.
 */
package api.bag;

public interface BagApi {
}
