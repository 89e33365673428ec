/*
 * Carries a u_id and contact_id pair, both Long, serialised under those keys.
 */
package com.veldevio.sirius.repository.api.contact.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class ContactSessionCreateVo(
    @SerializedName("u_id") val uId: Long,
    @SerializedName("contact_id") val contactId: Long
) : Parcelable
