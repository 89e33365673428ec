package app.push

import android.os.Parcel

object ObjectUtils {
    /**
     * Writes the list's size to the parcel and hands back its items for the caller to write.
     */
    @JvmStatic
    fun <T> iterate(list: Collection<T>, parcel: Parcel): Iterator<T> {
        parcel.writeInt(list.size)
        return list.iterator()
    }
}
