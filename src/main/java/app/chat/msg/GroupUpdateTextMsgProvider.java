/*
 * Keeps all behaviour from IMTextMsgIVProvider and only reports MessageType.GroupUpdateTextMsg's
 * value from messageType.
 */
package app.chat.msg;

import com.zenravan.im.android.ui.provider.msg.IMTextMsgIVProvider;

import app2.MessageType;

public final class GroupUpdateTextMsgProvider extends IMTextMsgIVProvider {
    @Override
    public final int messageType() {
        return MessageType.GroupUpdateTextMsg.getValue();
    }
}
