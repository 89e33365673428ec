/*
 * Set by the host through IMUIManager.pageRouter. The SDK calls these methods to open the host's
 * session, user, group, read-status and live-call pages from a given Context.
 */
package com.zenravan.im.android.ui.protocol

import android.content.Context
import com.zenravan.im.android.core.db.entity.Group
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.db.entity.User

/**
 * Pages of the host app that the SDK opens.
 */
interface IMPageRouter {

    fun openSession(ctx: Context, session: Session, message: Message? = null)

    fun openUserPage(ctx: Context, user: User, session: Session)

    fun openGroupPage(ctx: Context, group: Group, session: Session)

    fun openMsgReadStatusPage(ctx: Context, session: Session, message: Message)

    fun openLiveCall(ctx: Context, session: Session)
}
