package com.zenravan.im.android.core.db.internal.room.dao;

import com.zenravan.im.android.core.db.IMMessageDao;

/**
 * The message table's DAO as Room sees it; its queries are those of IMMessageDao, implemented by
 * MessageDao_Impl.
 */
public interface MessageDao extends IMMessageDao {
}
