/*
 * Holds one selectable theme choice, made of a label, an Int theme value and a selected flag, and
 * parcels it by hand.
 */
package com.veldevio.sirius.ui.setting.model

import android.os.Parcel
import android.os.Parcelable

data class ThemeModel(val themeDesc: String, val theme: Int, var selected: Boolean) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(themeDesc)
        dest.writeInt(theme)
        // selected is stored as 1 or 0 and read back as true for any nonzero value.
        dest.writeInt(if (selected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ThemeModel> {
        override fun createFromParcel(parcel: Parcel): ThemeModel {
            // The reads mirror writeToParcel's order: string, theme Int, flag Int. Swapping the
            // two Int reads would silently mix up theme and selected.
            return ThemeModel(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ThemeModel?> {
            return arrayOfNulls(size)
        }
    }
}
