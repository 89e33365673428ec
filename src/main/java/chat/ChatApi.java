/*
 * The interface declares no members, so nothing can be called through it.
 */
package chat;

public interface ChatApi {
}
