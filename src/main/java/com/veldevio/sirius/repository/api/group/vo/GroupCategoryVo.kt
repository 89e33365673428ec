package com.veldevio.sirius.repository.api.group.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
class GroupCategoryVo(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String
) : Parcelable {
    /** Picked in the category picker; kept on the device only (not parcelled or serialised). */
    @IgnoredOnParcel
    @Transient
    var selected: Boolean = false
}
