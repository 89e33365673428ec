/*
 * Acts as one function type whose behavior is chosen by the code it is built with. Code 0 compares
 * the msgId of the stored Message with the argument and returns a Boolean. Code 1 pairs the stored
 * list with the argument map through pairMembersWithUsers. Any other code runs processMessage on
 * the stored processor. The casts are unchecked, so mismatched types throw ClassCastException.
 */
package app.chat.message

import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.ui.fragment.popup.IMAtSessionMemberPopup
import com.zenravan.im.android.ui.provider.msg.proccessor.IMVideoMsgProcessor

class DispatchFunction(
    private val keyNames: Any?,
    private val callbackClass: Int
) : (Any?) -> Any? {

    override fun invoke(userIndex: Any?): Any? {
        return when (callbackClass) {
            0 -> {
                val keyNames1 = keyNames as Message
                val callbackClass = userIndex as Message
                callbackClass.msgId == keyNames1.msgId
            }

            1 -> {
                val keyNames1 = keyNames as List<*>
                val callbackClass = userIndex as Map<*, *>
                IMAtSessionMemberPopup.pairMembersWithUsers(keyNames1, callbackClass)
            }

            else -> {
                val keyNames1 = keyNames as IMVideoMsgProcessor
                val callbackClass = userIndex as Message
                IMVideoMsgProcessor.processMessage(keyNames1, callbackClass)
            }
        }
    }
}
