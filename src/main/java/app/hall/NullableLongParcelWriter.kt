package app.hall

import android.os.Parcel

/**
 * Writes a nullable long's non-null branch: the presence flag, then the value.
 */
object NullableLongParcelWriter {
    @JvmStatic
    fun write(parcel: Parcel, flag: Int, value: Long) {
        parcel.writeInt(flag)
        parcel.writeLong(value)
    }
}
