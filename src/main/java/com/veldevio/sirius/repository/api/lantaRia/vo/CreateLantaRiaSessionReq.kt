/*
 * Request body holding only the entity_id, a Long, under that key.
 */
package com.veldevio.sirius.repository.api.lantaRia.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class CreateLantaRiaSessionReq(
    @SerializedName("entity_id") val entityId: Long
) : Parcelable
