/*
 * Wraps a queried contact; the field is nullable, so a missing contact arrives as null.
 */
package com.veldevio.sirius.repository.api.contact.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class QueryContactRes(
    @SerializedName("contact") val contact: ContactVo?
) : Parcelable
