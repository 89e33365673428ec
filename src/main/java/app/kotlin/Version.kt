/*
 * Holds one fixed version and compares versions by a packed integer code.
 */
package app.kotlin

class Version : Comparable<Version> {
    /**
     * (2 shl 16) + (2 shl 8) + 10 = 131072 + 512 + 10 = 131594, which matches "2.2.10". Every
     * instance holds this same code, so any two Versions compare equal.
     */
    private val versionCode = (2 shl 16) + (2 shl 8) + 10

    override fun compareTo(other: Version): Int {
        return versionCode - other.versionCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Version) return false

        return versionCode == other.versionCode
    }

    override fun hashCode(): Int {
        return versionCode
    }

    override fun toString(): String = "2.2.10"

    companion object {
        @JvmField
        val CURRENT = Version()
    }
}
