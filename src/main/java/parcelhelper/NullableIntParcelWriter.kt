package parcelhelper

import android.os.Parcel

/**
 * Writes a nullable int's non-null branch: the presence flag, then the value.
 */
object NullableIntParcelWriter {
    @JvmStatic
    fun writeFlagged(parcel: Parcel, flag: Int, value: Int) {
        parcel.writeInt(flag)
        parcel.writeInt(value)
    }
}
