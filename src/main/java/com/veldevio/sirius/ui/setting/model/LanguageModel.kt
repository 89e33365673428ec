/*
 * Holds one selectable language choice, made of a label, its Locale and a selected flag. It
 * flattens itself into a Parcel by hand so it can travel in a Bundle or Intent.
 */
package com.veldevio.sirius.ui.setting.model

import android.os.Parcel
import android.os.Parcelable

import java.util.Locale

/**
 * selected is a var, so a choice can be toggled in place. As a data-class property it also affects
 * equals and hashCode.
 */
data class LanguageModel(val desc: String, val locale: Locale, var selected: Boolean) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(desc)
        dest.writeSerializable(locale)
        // The flag is written as 1 or 0 because Parcel is given an Int here, not a Boolean.
        dest.writeInt(if (selected) 1 else 0)
    }

    /**
     * Naming the companion CREATOR exposes it as the static field that Parcelable lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<LanguageModel> {
        override fun createFromParcel(parcel: Parcel): LanguageModel {
            // Fields must be read in the same order they were written: string, serialized Locale,
            // then the flag. Any nonzero value counts as selected.
            return LanguageModel(
                parcel.readString()!!,
                parcel.readSerializable() as Locale,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LanguageModel?> {
            return arrayOfNulls(size)
        }
    }
}
