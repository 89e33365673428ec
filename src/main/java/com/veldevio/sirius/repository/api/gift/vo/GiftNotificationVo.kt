/*
 * Describes a gift notification: an optional session, sender and receiver, the gift itself, how
 * many were sent and how many to animate, optional text and an optional match user id. Gson fills
 * it from JSON. It is parcelled in a fixed field order, with each nullable long placed behind an
 * int flag so that createFromParcel can tell null from a value. The write order and the read order
 * must match exactly, or every later field is read from the wrong offset.
 */
package com.veldevio.sirius.repository.api.gift.vo

import android.os.Parcel
import android.os.Parcelable
import app.hall.NullableLongParcelWriter
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo

open class GiftNotificationVo(
    @SerializedName("session_id")
    val sessionId: Long?,
    @SerializedName("from_user")
    val fromUser: BasisUserVo?,
    @SerializedName("to_user")
    val toUser: BasisUserVo?,
    @SerializedName("gift")
    val gift: GiftVo,
    @SerializedName("count")
    val count: Int,
    @SerializedName("animate_count")
    val animateCount: Int,
    @SerializedName("content")
    val content: String?,
    @SerializedName("match_user_id")
    val matchUserId: Long?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null session id is written as a lone 0 flag. Otherwise the helper gets flag 1 and the
        // value, and the reader takes any nonzero flag to mean a long follows.
        sessionId.apply {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                NullableLongParcelWriter.write(parcel, 1, this)
            }
        }
        parcel.writeParcelable(fromUser, flags)
        parcel.writeParcelable(toUser, flags)
        parcel.writeParcelable(gift, flags)
        parcel.writeInt(count)
        parcel.writeInt(animateCount)
        parcel.writeString(content)
        // Uses the same flag scheme as sessionId; this is the last field on both the write side
        // and the read side.
        matchUserId.apply {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                NullableLongParcelWriter.write(parcel, 1, this)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftNotificationVo> {
            override fun createFromParcel(source: Parcel): GiftNotificationVo {
                val sessionId: Long? = if (source.readInt() == 0) {
                    null
                } else {
                    source.readLong()
                }

                val fromUser = source.readParcelable<BasisUserVo>(GiftNotificationVo::class.java.classLoader)
                val toUser = source.readParcelable<BasisUserVo>(GiftNotificationVo::class.java.classLoader)
                val gift = source.readParcelable<GiftVo>(GiftNotificationVo::class.java.classLoader)
                val count = source.readInt()
                val animateCount = source.readInt()
                val content = source.readString()
                val matchUserId: Long? = if (source.readInt() == 0) {
                    null
                } else {
                    source.readLong()
                }
                // Only gift is forced non-null here; the users, content and both ids may come back
                // null.
                return GiftNotificationVo(sessionId, fromUser, toUser, gift!!, count, animateCount, content, matchUserId)
            }

            override fun newArray(size: Int): Array<GiftNotificationVo?> {
                return arrayOfNulls(size)
            }
        }

    }
}
