/*
 * Receives the user picked to be mentioned, with their session membership when known.
 */
package com.zenravan.im.android.ui.protocol.internal

import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.db.entity.User

interface IMSessionMemberAtDelegate {

    fun onSessionMemberAt(user: User, member: SessionMember?)
}
