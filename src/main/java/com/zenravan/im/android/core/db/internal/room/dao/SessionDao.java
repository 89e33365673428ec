package com.zenravan.im.android.core.db.internal.room.dao;

import com.zenravan.im.android.core.db.IMSessionDao;

/**
 * The session table's DAO as Room sees it; its queries are those of IMSessionDao, implemented by
 * SessionDao_Impl.
 */
public interface SessionDao extends IMSessionDao {
}
