package com.zenravan.im.android.ui.fragment.adapter;

import com.zenravan.im.android.core.db.entity.SessionMember;
import com.zenravan.im.android.core.db.entity.User;

/**
 * Callback that takes a User together with a SessionMember in a single call.
 */
public interface IMOnSessionMemberClick {
  void onSessionMemberClick(User user, SessionMember member);
}
