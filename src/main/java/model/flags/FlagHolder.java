/*
 * Mutable holder for one boolean, false until a caller sets it.
 */
package model.flags;

public final class FlagHolder {
	public boolean enabled;
}
