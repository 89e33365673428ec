package com.zenravan.im.preview

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.manager.IMMsgMediaItem
import com.zenravan.im.android.ui.protocol.IMPreviewer
import java.util.concurrent.ConcurrentHashMap

/**
 * The SDK's previewer: images and videos open in IMMediaPreviewActivity, chat records in the
 * activity newRecordMessageIntent names. Media from an endpoint given a token is loaded with it.
 */
open class IMDefaultPreviewer(val application: Application) : IMPreviewer {

    override fun setTokenForEndpoint(endpoint: String, token: String) {
        tokens[endpoint] = token
    }

    override fun previewMessage(activity: Activity, items: ArrayList<IMMsgMediaItem>, view: View, loadMore: Boolean, defaultId: Long) {
        IMMediaPreviewActivity.start(activity, items, defaultId)
    }

    override fun previewRecordMessage(context: Context, session: Session, message: Message) {
        val activity = context as? Activity ?: return
        val intent = newRecordMessageIntent(activity)
        intent.putExtra("session", session)
        intent.putExtra("message", message)
        activity.startActivity(intent)
    }

    open fun newRecordMessageIntent(activity: Activity): Intent {
        return Intent(activity, IMRecordPreviewActivity::class.java)
    }

    companion object {
        private val tokens = ConcurrentHashMap<String, String>()

        /**
         * The token of the endpoint the url is under, if one was given.
         */
        @JvmStatic
        fun tokenForUrl(url: String): String? {
            return tokens.entries.firstOrNull { isUnder(url, it.key) }?.value
        }

        private fun isUnder(url: String, endpoint: String): Boolean {
            if (!url.startsWith(endpoint)) return false
            if (url.length == endpoint.length || endpoint.endsWith("/")) return true
            return url[endpoint.length] in "/?#"
        }
    }
}
