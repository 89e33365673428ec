package com.veldevio.sirius.ui.message

import app.chat.message.ChatMessageFragment
import com.veldevio.sirius.ui.base.BaseMessageActivity
import com.zenravan.im.android.core.db.entity.Session

/** The chat screens read BaseMessageActivity's "session" extra and chat fragment as properties. */
val BaseMessageActivity.session: Session?
    get() = getSession()

val BaseMessageActivity.giftFragment: ChatMessageFragment?
    get() = getGiftFragment()
