/*
 * Marker interface with one type parameter and no members, implemented by KeyedHolder.
 */
package app.selection;

public interface KeyedType<Q> {

}
