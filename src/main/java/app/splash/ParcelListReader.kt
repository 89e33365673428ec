package app.splash

import android.os.Parcel
import android.os.Parcelable

object ParcelListReader {
    /**
     * Reads one parcelable through the class loader of owner, adds it to list and returns the next
     * index (index + step).
     */
    @JvmStatic
    fun <T> readElement(owner: Class<*>, parcel: Parcel, list: MutableList<T>, index: Int, step: Int): Int {
        @Suppress("UNCHECKED_CAST")
        list.add(parcel.readParcelable<Parcelable>(owner.classLoader) as T)
        return index + step
    }
}
