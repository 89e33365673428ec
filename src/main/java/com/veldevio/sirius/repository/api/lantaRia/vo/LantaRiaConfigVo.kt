/*
 * Holds eight optional ContentLimit values that Gson reads from the JSON keys named in each
 * annotation, and lets the whole set cross a Parcel. writeToParcel and the Parcel constructor each
 * handle the eight fields in the same declared order. Adding, removing or reordering a field needs
 * the same change in both places.
 */
package com.veldevio.sirius.repository.api.lantaRia.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.config.vo.ContentLimit

data class LantaRiaConfigVo(
    @SerializedName("roleNameLimit")
    var roleNameLimit: ContentLimit?,
    @SerializedName("roleDescLimit")
    var roleDescLimit: ContentLimit?,
    @SerializedName("roleSettingLimit")
    var roleSettingLimit: ContentLimit?,
    @SerializedName("roleFirstMesLimit")
    var roleFirstMesLimit: ContentLimit?,
    @SerializedName("rolePrePromptLimit")
    var rolePrePromptLimit: ContentLimit?,
    @SerializedName("roleSufPromptLimit")
    var roleSufPromptLimit: ContentLimit?,
    @SerializedName("roleWorldViewLimit")
    var roleWorldViewLimit: ContentLimit?,
    @SerializedName("roleStatusBarLimit")
    var roleStatusBarLimit: ContentLimit?,
) : Parcelable {

    /**
     * Each readParcelable reads back one value written by writeParcelable, using the stored class
     * name resolved through this class's loader. Where a null field was written it returns null,
     * so the nullable properties survive the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(LantaRiaConfigVo::class.java.classLoader),
        parcel.readParcelable(LantaRiaConfigVo::class.java.classLoader),
        parcel.readParcelable(LantaRiaConfigVo::class.java.classLoader),
        parcel.readParcelable(LantaRiaConfigVo::class.java.classLoader),
        parcel.readParcelable(LantaRiaConfigVo::class.java.classLoader),
        parcel.readParcelable(LantaRiaConfigVo::class.java.classLoader),
        parcel.readParcelable(LantaRiaConfigVo::class.java.classLoader),
        parcel.readParcelable(LantaRiaConfigVo::class.java.classLoader)
    )

    /**
     * The flags are passed unchanged to each nested ContentLimit.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(roleNameLimit, flags)
        parcel.writeParcelable(roleDescLimit, flags)
        parcel.writeParcelable(roleSettingLimit, flags)
        parcel.writeParcelable(roleFirstMesLimit, flags)
        parcel.writeParcelable(rolePrePromptLimit, flags)
        parcel.writeParcelable(roleSufPromptLimit, flags)
        parcel.writeParcelable(roleWorldViewLimit, flags)
        parcel.writeParcelable(roleStatusBarLimit, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LantaRiaConfigVo> {
            override fun createFromParcel(parcel: Parcel): LantaRiaConfigVo {
                return LantaRiaConfigVo(parcel)
            }

            override fun newArray(size: Int): Array<LantaRiaConfigVo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
