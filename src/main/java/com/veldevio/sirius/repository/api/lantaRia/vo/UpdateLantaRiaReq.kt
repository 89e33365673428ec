/*
 * Holds the fields of an update request, each mapped to a snake_case JSON key through Gson's
 * SerializedName, and lets the whole object travel through an Android Parcel. writeToParcel
 * flattens the fields in declaration order: nullable numbers and the id list go behind a presence
 * int, and strings go through writeString. The nested creator reads the same sequence back into a
 * new instance, and the companion's CREATOR field exposes that creator to the Android framework.
 * Every field except id has a default of null.
 */
package com.veldevio.sirius.repository.api.lantaRia.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Parcel layout: writeToParcel and LantaRiaReqParcelCreator must handle the fields in the same
 * order with the same flags. Adding, removing or reordering a field means changing both, or every
 * later field is read from the wrong place.
 */
data class UpdateLantaRiaReq(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("nickname")
    var nickname: String? = null,
    @SerializedName("avatar")
    var avatar: String? = null,
    @SerializedName("sex")
    var sex: Int? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("creator_notes")
    var creatorNotes: String? = null,
    @SerializedName("first_mes")
    var firstMes: String? = null,

    @SerializedName("open")
    var open: Int? = null,
    @SerializedName("high")
    var high: Int? = null,
    @SerializedName("category_ids")
    val categoryIds: List<Long>? = null,

    @SerializedName("sex_prefer")
    var sexPrefer: Int? = null,
    @SerializedName("pre_prompt")
    var prePrompt: String? = null,
    @SerializedName("suf_prompt")
    var sufPrompt: String? = null,
    @SerializedName("world_view")
    var worldView: String? = null,
    @SerializedName("status_bar")
    var statusBar: String? = null,
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    /**
     * The flags argument is not consulted. writeString records null on its own, so the string
     * fields need no separate flag. For example, an id of 42 writes int 1 and then long 42, while
     * a null id writes only int 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written as a presence flag (0/1) followed by the value
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(nickname)
        parcel.writeString(avatar)
        val sex = this.sex
        if (sex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sex)
        }
        parcel.writeString(description)
        parcel.writeString(creatorNotes)
        parcel.writeString(firstMes)

        val open = this.open
        if (open == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(open)
        }
        val high = this.high
        if (high == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(high)
        }
        // The list is written as a flag, then its size, then each element. For example, [3, 7]
        // writes 1, 2, 3L, 7L. An empty list writes 1, 0, so it reads back as an empty list rather
        // than null.
        val categoryIds = this.categoryIds
        if (categoryIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categoryIds.size)
            for (categoryId in categoryIds) {
                parcel.writeLong(categoryId)
            }
        }

        val sexPrefer = this.sexPrefer
        if (sexPrefer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sexPrefer)
        }
        parcel.writeString(prePrompt)
        parcel.writeString(sufPrompt)
        parcel.writeString(worldView)
        parcel.writeString(statusBar)
    }

    /**
     * Kotlin evaluates the named arguments in the order they are written at the call site. Each
     * readInt therefore consumes a presence flag just before its value, and the order of these
     * argument lines is the read order.
     */
    class LantaRiaReqParcelCreator : Parcelable.Creator<UpdateLantaRiaReq> {
        override fun createFromParcel(parcel: Parcel): UpdateLantaRiaReq {
            return UpdateLantaRiaReq(
                id = if (parcel.readInt() == 0) null else parcel.readLong(),
                nickname = parcel.readString(),
                avatar = parcel.readString(),
                sex = if (parcel.readInt() == 0) null else parcel.readInt(),
                description = parcel.readString(),
                creatorNotes = parcel.readString(),
                firstMes = parcel.readString(),

                open = if (parcel.readInt() == 0) null else parcel.readInt(),
                high = if (parcel.readInt() == 0) null else parcel.readInt(),
                categoryIds = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The size was written by writeToParcel just before the elements, and the
                    // ArrayList is created with that capacity.
                    val size = parcel.readInt()
                    val list = ArrayList<Long>(size)
                    for (index in 0 until size) {
                        list.add(parcel.readLong())
                    }
                    list
                },

                sexPrefer = if (parcel.readInt() == 0) null else parcel.readInt(),
                prePrompt = parcel.readString(),
                sufPrompt = parcel.readString(),
                worldView = parcel.readString(),
                statusBar = parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator requires
         * when arrays of this type are unparcelled.
         */
        override fun newArray(size: Int): Array<UpdateLantaRiaReq?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateLantaRiaReq> = LantaRiaReqParcelCreator()
    }
}
