/*
 * Holds six optional content limits for template titles, content and settings, and for role names,
 * descriptions and settings, filled by Gson from the matching JSON keys. Parcelling writes each
 * limit with writeParcelable and reads them back by position in the same order. The write order,
 * read order and constructor parameter order must therefore all agree.
 */
package com.veldevio.sirius.repository.api.solretix.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.config.vo.ContentLimit

data class TemplateConfigVo(
        @SerializedName("templateTitleLimit")
        var templateTitleLimit: ContentLimit?,
        @SerializedName("templateContentLimit")
        var templateContentLimit: ContentLimit?,
        @SerializedName("templateSettingLimit")
        var templateSettingLimit: ContentLimit?,
        @SerializedName("templateRoleNameLimit")
        var templateRoleNameLimit: ContentLimit?,
        @SerializedName("templateRoleDescLimit")
        var templateRoleDescLimit: ContentLimit?,
        @SerializedName("templateRoleSettingLimit")
        var templateRoleSettingLimit: ContentLimit?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TemplateConfigVo> {
        override fun createFromParcel(parcel: Parcel): TemplateConfigVo {
            // Each readParcelable consumes one entry and fills the next constructor parameter in
            // turn; this class's class loader resolves the ContentLimit class name stored with
            // each entry.
            return TemplateConfigVo(
                    parcel.readParcelable(TemplateConfigVo::class.java.classLoader),
                    parcel.readParcelable(TemplateConfigVo::class.java.classLoader),
                    parcel.readParcelable(TemplateConfigVo::class.java.classLoader),
                    parcel.readParcelable(TemplateConfigVo::class.java.classLoader),
                    parcel.readParcelable(TemplateConfigVo::class.java.classLoader),
                    parcel.readParcelable(TemplateConfigVo::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<TemplateConfigVo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records a null marker for an absent limit, so a null field comes back as
        // null and does not shift the entries after it.
        parcel.writeParcelable(templateTitleLimit, flags)
        parcel.writeParcelable(templateContentLimit, flags)
        parcel.writeParcelable(templateSettingLimit, flags)
        parcel.writeParcelable(templateRoleNameLimit, flags)
        parcel.writeParcelable(templateRoleDescLimit, flags)
        parcel.writeParcelable(templateRoleSettingLimit, flags)
    }

}
