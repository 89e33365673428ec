/*
 * Holds a session id and its lottery hit. Gson fills it from JSON, and writeToParcel flattens it
 * into an Android Parcel one field at a time.
 */
package com.veldevio.sirius.repository.api.lottery.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LotteryHitNotificationVo(
    @SerializedName("session_id")
    val sessionId: Long,
    @SerializedName("lottery_hit")
    val lotteryHit: LotteryHitVo
): Parcelable {

    companion object CREATOR : Parcelable.Creator<LotteryHitNotificationVo> {
        override fun createFromParcel(`in`: Parcel): LotteryHitNotificationVo = LotteryHitNotificationVo(
            sessionId = `in`.readLong(),
            lotteryHit = LotteryHitVo.CREATOR.createFromParcel(`in`)
        )

        override fun newArray(size: Int): Array<LotteryHitNotificationVo?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(sessionId)
        // The hit is written inline with no type header, so createFromParcel reads it through
        // LotteryHitVo.CREATOR right after the long.
        lotteryHit.writeToParcel(dest, flags)
    }
}
