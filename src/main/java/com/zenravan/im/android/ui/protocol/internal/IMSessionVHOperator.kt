package com.zenravan.im.android.ui.protocol.internal

import android.view.View
import com.zenravan.im.android.core.db.entity.Session

/**
 * What a session row asks of the session list.
 */
interface IMSessionVHOperator {

    fun onSessionClick(session: Session)

    fun onSessionLongClick(session: Session, view: View): Boolean

    fun deleteSession(session: Session)

    fun muteSession(session: Session)

    fun topSession(session: Session)
}
