/*
 * Request body for sending a gift, serialized to JSON through Gson and passed between components
 * as a Parcelable. writeToParcel and createFromParcel walk the nine fields in one fixed order,
 * from giftId to matchUserId. Each reader line consumes exactly what its writer produced. Adding,
 * removing or reordering a field therefore needs the same change in both methods and in the
 * constructor call.
 */
package com.veldevio.sirius.repository.api.gift.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Gift-sending request whose JSON names come from SerializedName. Only solreTixId and
 * lantaRiaId default to null; every other argument must be passed explicitly, even as null.
 */
class SendGiftReq(
    @SerializedName("gift_id")
    val giftId: Long?,
    @SerializedName("count")
    var count: Int?,
    @SerializedName("to_user_ids")
    var toUserIds: List<Long>?,
    @SerializedName("session_id")
    var sessionId: Long?,
    @SerializedName("plot_template_id")
    var solreTixId: Long? = null,
    @SerializedName("smart_entity_id")
    var lantaRiaId: Long? = null,
    @SerializedName("moment_id")
    var momentId: Long?,
    @SerializedName("plot_id")
    var plotId: Long?,
    @SerializedName("match_user_id")
    var matchUserId: Long?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by a 0/1 presence flag
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Reading each property into a local gives a stable value to null-check and write; for the
        // var fields, a smart cast on the property itself would not compile.
        val giftId = this.giftId
        if (giftId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(giftId)
        }
        // count is the only scalar written with writeInt, so createFromParcel must read it with
        // readInt to stay aligned.
        val count = this.count
        if (count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(count)
        }
        val toUserIds = this.toUserIds
        if (toUserIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A non-null list writes flag 1, then its size, then each id. For [7, 9] this writes
            // 1, 2, 7L, 9L. An empty list writes 1, 0 and reads back as an empty list, not null.
            dest.writeInt(toUserIds.size)
            for (userId in toUserIds) {
                dest.writeLong(userId)
            }
        }
        val sessionId = this.sessionId
        if (sessionId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(sessionId)
        }
        val solreTixId = this.solreTixId
        if (solreTixId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(solreTixId)
        }
        val lantaRiaId = this.lantaRiaId
        if (lantaRiaId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(lantaRiaId)
        }
        val momentId = this.momentId
        if (momentId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(momentId)
        }
        val plotId = this.plotId
        if (plotId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(plotId)
        }
        val matchUserId = this.matchUserId
        if (matchUserId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(matchUserId)
        }
    }

    companion object CREATOR : Parcelable.Creator<SendGiftReq> {
        override fun createFromParcel(parcel: Parcel): SendGiftReq {
            // Any flag other than 0 counts as present, which matches the 1 written above.
            val giftId = if (parcel.readInt() == 0) null else parcel.readLong()
            val count = if (parcel.readInt() == 0) null else parcel.readInt()
            val toUserIds: ArrayList<Long>?
            if (parcel.readInt() == 0) {
                toUserIds = null
            } else {
                val size = parcel.readInt()
                toUserIds = ArrayList(size)
                for (i in 0 until size) {
                    toUserIds.add(parcel.readLong())
                }
            }
            // The remaining fields are all Long and are read in the same order they were written.
            val sessionId = if (parcel.readInt() == 0) null else parcel.readLong()
            val solreTixId = if (parcel.readInt() == 0) null else parcel.readLong()
            val lantaRiaId = if (parcel.readInt() == 0) null else parcel.readLong()
            val momentId = if (parcel.readInt() == 0) null else parcel.readLong()
            val plotId = if (parcel.readInt() == 0) null else parcel.readLong()
            val matchUserId = if (parcel.readInt() == 0) null else parcel.readLong()
            // Arguments are passed by position, so their order must match the constructor. This
            // includes solreTixId and lantaRiaId, even though they have defaults.
            return SendGiftReq(
                giftId,
                count,
                toUserIds,
                sessionId,
                solreTixId,
                lantaRiaId,
                momentId,
                plotId,
                matchUserId,
            )
        }

        override fun newArray(size: Int): Array<SendGiftReq?> {
            return arrayOfNulls(size)
        }
    }
}
