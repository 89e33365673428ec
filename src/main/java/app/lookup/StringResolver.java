/*
 * Maps an integer resource id to its string.
 */
package app.lookup;

public interface StringResolver {
    String lookup(int resId);
}
