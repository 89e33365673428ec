/*
 * Declares no methods, so a proxy or implementation of it offers no requests.
 */
package aicommon;

public interface AiCommonApi {
}
