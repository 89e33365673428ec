/*
 * Holds the fields of a create request that Gson sends under the snake_case JSON keys, and lets
 * the same object travel through a Parcel. writeToParcel and CREATOR.createFromParcel must handle
 * the fields in exactly the same order. Category ids go in as a count followed by the longs. Each
 * nullable Int goes in as a 0/1 presence flag, followed by the value only when it is present.
 * Nullable strings are written directly, since Parcel.writeString accepts null.
 */
package com.veldevio.sirius.repository.api.lantaRia.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PostLantaRiaReq(
    @SerializedName("nickname")
    var nickname: String,
    @SerializedName("avatar")
    var avatar: String,
    @SerializedName("sex")
    var sex: Int,
    @SerializedName("description")
    var description: String,
    @SerializedName("creator_notes")
    var creatorNotes: String,
    @SerializedName("first_mes")
    var firstMes: String,
    @SerializedName("open")
    var open: Int,
    @SerializedName("category_ids")
    var categoryIds: List<Long>,
    @SerializedName("high")
    var high: Int? = null,
    @SerializedName("sex_prefer")
    var sexPrefer: Int? = null,
    @SerializedName("pre_prompt")
    var prePrompt: String? = null,
    @SerializedName("suf_prompt")
    var sufPrompt: String? = null,
    @SerializedName("world_view")
    var worldView: String? = null,
    @SerializedName("status_bar")
    var statusBar: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(nickname)
        writeString(avatar)
        writeInt(sex)
        writeString(description)
        writeString(creatorNotes)
        writeString(firstMes)
        writeInt(open)
        // The count prefix tells the reader how many longs follow, so ids [3, 7] write 2, 3, 7 and
        // an empty list writes only 0.
        writeInt(categoryIds.size)
        for (id in categoryIds) {
            writeLong(id)
        }
        // The local copy lets the mutable property be smart-cast to Int after the null check.
        val high = this@PostLantaRiaReq.high
        // A null value writes only the flag 0, while high = 5 writes 1 and then 5.
        if (high == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(high)
        }
        val sexPrefer = this@PostLantaRiaReq.sexPrefer
        if (sexPrefer == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(sexPrefer)
        }
        writeString(prePrompt)
        writeString(sufPrompt)
        writeString(worldView)
        writeString(statusBar)
        Unit
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PostLantaRiaReq> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // Each required string uses !!, so a parcel carrying null in one of those slots
                // throws here. A presence flag of 0 gives null without reading a value, which
                // keeps the later reads aligned.
                PostLantaRiaReq(
                    nickname = readString()!!,
                    avatar = readString()!!,
                    sex = readInt(),
                    description = readString()!!,
                    creatorNotes = readString()!!,
                    firstMes = readString()!!,
                    open = readInt(),
                    categoryIds = readInt().let { count ->
                        ArrayList<Long>(count).also {
                            for (i in 0 until count) it += readLong()
                        }
                    },
                    high = if (readInt() == 0) null else readInt(),
                    sexPrefer = if (readInt() == 0) null else readInt(),
                    prePrompt = readString(),
                    sufPrompt = readString(),
                    worldView = readString(),
                    statusBar = readString()
                )
            }

            override fun newArray(size: Int): Array<PostLantaRiaReq?> = arrayOfNulls(size)
        }
    }
}
