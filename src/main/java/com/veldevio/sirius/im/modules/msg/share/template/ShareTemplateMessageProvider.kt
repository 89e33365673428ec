/*
 * Registers the shared-template message type with the chat UI: bubble layout, a
 * ShareSolreTixMsgView body and a summary text from app resources. A tap parses the template id
 * and opens SolreTixActivity straight away when a SolreTixVo is cached under "solreTix/<id>".
 * Otherwise it queries the template API and opens the page once the answer comes.
 */
package com.veldevio.sirius.im.modules.msg.share.template

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.AppSession
import app2.MessageType
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.solretix.vo.QuerySolreTixRes
import com.veldevio.sirius.repository.api.solretix.vo.SolreTixVo
import com.veldevio.sirius.ui.solreTix.SolreTixActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.protocol.IMBaseMessageIVProvider
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender

class ShareTemplateMessageProvider : IMBaseMessageIVProvider() {

    override fun messageType(): Int = MessageType.ShareSolreTix.value

    override fun hasBubble(): Boolean = true

    override fun msgBodyView(context: Context, position: IMMsgPosType): IMsgBodyView = ShareSolreTixMsgView(context)

    override fun msgDesc(msg: Message): String {
        // Uses the application context, so the summary does not depend on any screen.
        return ContextCompat.getString(IMCoreManager.app, R.string.ai_plot_template)
    }

    /**
     * Opens the template, from the cache or once it is fetched. The click is always consumed.
     */
    override fun onMsgBodyClick(context: Context, msg: Message, session: Session?, originView: View, sender: IMMsgSender?): Boolean {
        // Unparsable content opens nothing but still consumes the tap.
        val shareMsg = ShareSolreTixMsg.parse(msg.content ?: "") ?: return true
        // For id 42 the key is "solreTix/42".
        val template = IMCoreManager.getCache<SolreTixVo>("solreTix/${shareMsg.id}")
        if (template != null) {
            SolreTixActivity.start(context, template, false, false)
            return true
        }
        AppSession.solreTixApi.querySolreTix(shareMsg.id).compose(RxTransform.flowableToMain())
            .subscribe(object : BaseSubscriber<QuerySolreTixRes?>() {
                override fun onNext(t: QuerySolreTixRes?) {
                    t?.let { SolreTixActivity.start(context, it.template, false, false) }
                }
            })
        // Returns at once; with a null answer nothing opens.
        return true
    }
}
