/*
 * Wraps the voices list that Gson reads from a response's "voices" key, and can be passed between
 * Android components as a Parcelable.
 */
package com.veldevio.sirius.repository.api.aimedia.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class QueryAIVoicesRes(
    @SerializedName("voices") val voices: List<AIVoice>
) : Parcelable
