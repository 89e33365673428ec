/*
 * Request body that sets a non-null note_name for the contact given by contact_id.
 */
package com.veldevio.sirius.repository.api.contact.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class SetNotNameReq(
    @SerializedName("contact_id") val contactId: Long,
    @SerializedName("note_name") val noteName: String
) : Parcelable
