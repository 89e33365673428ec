/*
 * A Gson-mapped record that pairs a message with a user, an optional session member and session,
 * and the highlight string read from the high_light_text key. member and session may be null.
 */
package search

import com.google.gson.annotations.SerializedName
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.db.entity.User

data class MessageRecord(
    @SerializedName("message")
    val message: Message,
    @SerializedName("user")
    val user: User,
    @SerializedName("member")
    val member: SessionMember?,
    @SerializedName("high_light_text")
    val highLightText: String,
    @SerializedName("session")
    val session: Session?
)
