/*
 * Gson body serializing roomId as room_id and uId as u_id.
 */
package room.request

import com.google.gson.annotations.SerializedName

data class DelRoomReq(
    @SerializedName("room_id")
    private var roomId: String,
    @SerializedName("u_id")
    private val uId: Long
) {

}
