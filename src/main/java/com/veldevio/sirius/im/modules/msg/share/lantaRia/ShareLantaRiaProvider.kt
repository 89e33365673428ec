/*
 * Plugs the shared-entity message type into the chat UI by supplying a bubbled body view, a fixed
 * text description and the click handling. A click parses the id from the message content and
 * prefers a still-valid entry in the shared cache. Otherwise it queries the server, and the
 * subscriber opens the screen once data arrives.
 */
package com.veldevio.sirius.im.modules.msg.share.lantaRia

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import app.AppSession

import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.lantaRia.vo.LantaRiaVo
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.lantaRia.LantaRiaActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.protocol.IMBaseMessageIVProvider
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender

import app2.MessageType

import app.push.CacheKeys

class ShareLantaRiaProvider : IMBaseMessageIVProvider() {
    override fun hasBubble(): Boolean {
        return true
    }

    override fun messageType(): Int {
        return MessageType.ShareLantaRia.value
    }

    override fun msgBodyView(context: Context, position: IMMsgPosType): IMsgBodyView {
        return ShareLantaRiaView(context)
    }

    override fun msgDesc(msg: Message): String {
        return ContextCompat.getString(IMCoreManager.app, R.string.msg_share_plot)
    }

    /**
     * Always returns true, so the click counts as handled even when the content fails to parse,
     * the context is not a BaseActivity or the query later fails.
     */
    override fun onMsgBodyClick(context: Context, msg: Message, session: Session?, originView: View, sender: IMMsgSender?): Boolean {
        msg.content?.let {
            ShareLantaRiaMsg.parse(it)?.let {
                val id: Long = it.id
                val activity = context as? BaseActivity

                activity?.let { activity ->
                    val cacheKey = CacheKeys.key(id, "lantaRia/")
                    // A cached entity is used only until it expires; expired entries are dropped
                    val cacheVo = IMCoreManager.cacheMap[cacheKey]?.let { cache ->
                        if (cache.time > IMCoreManager.getSeverTime()) {
                            // A live entry of another type yields null and falls through to the
                            // query without being removed.
                            cache.data as? LantaRiaVo
                        } else {
                            IMCoreManager.cacheMap.remove(cacheKey)
                            null
                        }
                    }
                    if (cacheVo != null) {
                        LantaRiaActivity.LantaRiaLauncher.start(activity, cacheVo, true)
                        return true
                    }

                    // Subscribing comes before the subscriber is handed to the activity; onNext
                    // then launches the screen, and no cache entry is written here.
                    LantaRiaQuerySubscriber(activity).apply {
                        AppSession.lantaRiaApi.queryLantaRia(id).compose(RxTransform.flowableToMain()).subscribe(this)
                        activity.addSubscriber(this)
                    }
                }
            }
        }
        return true
    }

}
