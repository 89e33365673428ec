package com.zenravan.im.android.ui.protocol

import android.app.Activity
import android.content.Context
import android.view.View
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.manager.IMMsgMediaItem

/**
 * The host's media previewer: images and videos of a chat, and chat records.
 */
interface IMPreviewer {

    /** Media requests to the endpoint carry the token. */
    fun setTokenForEndpoint(endpoint: String, token: String)

    fun previewMessage(activity: Activity, items: ArrayList<IMMsgMediaItem>, view: View, loadMore: Boolean, defaultId: Long)

    fun previewRecordMessage(context: Context, session: Session, message: Message)
}
