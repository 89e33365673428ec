/*
 * Handles incoming system messages whether or not notify is set. After the base class processing,
 * the JSON content is parsed. Message types 1, 2 and 7 start a group list query, and its results
 * are delivered to a GroupListSubscriber on the main thread. Other types, and messages without a
 * type, get no further handling.
 */
package com.veldevio.sirius.im.modules.msg.sys

import app.AppSession
import groupsync.GroupListSubscriber
import app2.MessageType
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.processor.IMBaseMsgProcessor

class SysMsgProcessor : IMBaseMsgProcessor() {

    override fun messageType(): Int = MessageType.SystemMsg.value

    override fun received(msg: Message, notify: Boolean) {
        super.received(msg, notify)
        msg.content?.let { json ->
            SysMsg.parse(json)?.let { m ->
                m.type?.let { type ->
                    when (type.toInt()) {
                        // A type string that is not a number makes toInt throw, so no type is
                        // matched.
                        1, 2, 7 -> {
                            // these system message types trigger a resync on the main thread
                            val subscriber = GroupListSubscriber()
                            AppSession.groupApi.query().compose(RxTransform.flowableToMain()).subscribe(subscriber)
                            // The subscriber is added to the processor's disposables so the
                            // running query is disposed along with them.
                            disposables.add(subscriber)
                        }
                    }
                }
            }
        }
    }
}
