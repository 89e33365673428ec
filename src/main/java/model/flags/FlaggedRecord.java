/*
 * Mutable record of a name, size and flag bits; hasFlag is true when bit 16 (value 65536) is set
 * in flags.
 */
package model.flags;

import buildinfo.BuildChecker;

public final class FlaggedRecord {
	public String name;
	public int size;
	public int flags;
	private static int flagMask;

	public final boolean hasFlag() {
		return (this.flags & flagMask) != 0;
	}

	static {
		if (BuildChecker.isEnabled()) {
			flagMask = 65536;
		} else {
			flagMask = 65536;
		}
	}
}
