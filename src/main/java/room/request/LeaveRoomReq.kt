/*
 * Gson request body carrying the u_id and room_id fields.
 */
package room.request

import com.google.gson.annotations.SerializedName

data class LeaveRoomReq(
    @SerializedName("u_id")
    private val uId: Long,
    @SerializedName("room_id")
    private var roomId: String
){

    /**
     * Replaces the generated toString. msg always prints empty.
     */
    override fun toString(): String = "LeaveRoomReq(uId=$uId, roomId=$roomId, msg=)"
}
