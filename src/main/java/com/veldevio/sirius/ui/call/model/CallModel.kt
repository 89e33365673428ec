/*
 * Holds one call's state: who was invited, who accepted, rejected or hung up, and when each member
 * accepted and joined. Gson maps it through the SerializedName keys, and it is written to and read
 * from a Parcel. memberAccept and memberJoin keep only the first time per member, and
 * callingStartTime and needCallMembers derive their answers from this state. The parcel layout
 * written by writeToParcel and read back by CREATOR must keep the same field order.
 */
package com.veldevio.sirius.ui.call.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.live.room.LiveRoomManager

@Keep
open class CallModel(
    @SerializedName("room_id") val roomId: String,
    @SerializedName("session_id") val sessionId: Long,
    @SerializedName("call_type") val callType: Int,
    @SerializedName("request_call_remain_time") var requestCallRemainTime: Int,
    @SerializedName("members") val members: MutableSet<Long>,
    @SerializedName("acceptMembers") val acceptMembers: MutableSet<Long>,
    @SerializedName("hangupMembers") val hangupMembers: MutableSet<Long>,
    @SerializedName("rejectMembers") val rejectMembers: MutableSet<Long>,
    @SerializedName("status") var status: Int,
    @SerializedName("acceptTimeMap") val acceptTimeMap: MutableMap<Long, Long> = mutableMapOf(),
    @SerializedName("joinTimeMap") val joinTimeMap: MutableMap<Long, Long> = mutableMapOf(),
) : Parcelable {

    /**
     * Returns the first value in the map's iteration order, or null if nobody has joined. With the
     * default insertion-ordered map, that is the earliest join recorded, since memberJoin never
     * overwrites an entry.
     */
    fun callingStartTime(): Long? {
        return joinTimeMap.values.firstOrNull()
    }

    /**
     * Keeps the first accept time and ignores later calls for the same id; it does not add the id
     * to acceptMembers.
     */
    fun memberAccept(id: Long, acceptTime: Long) {
        if (acceptTimeMap[id] == null) {
            acceptTimeMap[id] = acceptTime
        }
    }

    /**
     * Like memberAccept, only the first join time per id is kept, but status is set to 1 on every
     * call, repeats included.
     */
    fun memberJoin(id: Long, joinTime: Long) {
        if (joinTimeMap[id] == null) {
            joinTimeMap[id] = joinTime
        }
        status = 1
    }

    /**
     * Builds a new LinkedHashSet, in members' order, of invited members who have not accepted,
     * rejected or hung up and are not the local user. For example, members {1, 2, 3, 4},
     * acceptMembers {2}, rejectMembers {3} and local user 1 give {4}. members itself is not
     * changed.
     */
    fun needCallMembers(): Set<Long> {
        return members
            .filterTo(LinkedHashSet()) {
                !(acceptMembers.contains(it)
                        || rejectMembers.contains(it)
                        || hangupMembers.contains(it)
                        || it == LiveRoomManager.shared().userId)
            }
    }

    // 实现Parcelable的writeToParcel方法
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel must read fields in exactly this order. Each set is written as a count
        // followed by its ids, and each map as a count followed by key and value pairs, so moving
        // or dropping one field would shift every later read.
        dest.writeString(roomId)
        dest.writeLong(sessionId)
        dest.writeInt(callType)
        dest.writeInt(requestCallRemainTime)
        dest.writeInt(members.size)
        members.forEach {
            dest.writeLong(it)
        }
        dest.writeInt(acceptMembers.size)
        acceptMembers.forEach {
            dest.writeLong(it)
        }
        dest.writeInt(hangupMembers.size)
        hangupMembers.forEach {
            dest.writeLong(it)
        }
        dest.writeInt(rejectMembers.size)
        rejectMembers.forEach {
            dest.writeLong(it)
        }
        dest.writeInt(status)
        dest.writeInt(acceptTimeMap.size)
        acceptTimeMap.forEach {
            dest.writeLong(it.key)
            dest.writeLong(it.value)
        }
        dest.writeInt(joinTimeMap.size)
        joinTimeMap.forEach {
            dest.writeLong(it.key)
            dest.writeLong(it.value)
        }
    }


    /**
     * Returns 0 because nothing written by writeToParcel is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CallModel> = object : Parcelable.Creator<CallModel> {
            override fun createFromParcel(source: Parcel): CallModel {
                // roomId is non-null when written, so !! throws only if the parcel's reads fall
                // out of step with the writes.
                val roomId = source.readString()!!
                val sessionId = source.readLong()
                val callType = source.readInt()
                val requestCallRemainTime = source.readInt()
                val size = source.readInt()
                // mutableSetOf gives insertion-ordered sets, so ids come back in the order they
                // were written, and needCallMembers keeps the same order after a round trip.
                val members = mutableSetOf<Long>()
                repeat(size) {
                    val memberId = source.readLong()
                    members.add(memberId)
                }
                val acceptSize2 = source.readInt()
                val acceptMembers = mutableSetOf<Long>()
                repeat(acceptSize2) {
                    val memberId = source.readLong()
                    acceptMembers.add(memberId)
                }
                val hangupMembersSize = source.readInt()
                val hangupMembers = mutableSetOf<Long>()
                repeat(hangupMembersSize) {
                    val memberId = source.readLong()
                    hangupMembers.add(memberId)
                }
                val rejectMembersSize = source.readInt()
                val rejectMembers = mutableSetOf<Long>()
                repeat(rejectMembersSize) {
                    val memberId = source.readLong()
                    rejectMembers.add(memberId)
                }
                val status = source.readInt()
                val acceptTimeMapSize = source.readInt()
                val acceptTimeMap = mutableMapOf<Long, Long>()
                repeat(acceptTimeMapSize) {
                    val memberId = source.readLong()
                    val time = source.readLong()
                    acceptTimeMap[memberId] = time
                }
                val joinTimeMapSize = source.readInt()
                val joinTimeMap = mutableMapOf<Long, Long>()
                repeat(joinTimeMapSize) {
                    val memberId = source.readLong()
                    val time = source.readLong()
                    joinTimeMap[memberId] = time
                }
                return CallModel(
                    roomId,
                    sessionId,
                    callType,
                    requestCallRemainTime,
                    members,
                    acceptMembers,
                    hangupMembers,
                    rejectMembers,
                    status,
                    acceptTimeMap,
                    joinTimeMap
                )
            }

            // Parcel uses this to create typed arrays; each entry starts as null.
            override fun newArray(size: Int): Array<CallModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
