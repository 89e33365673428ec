/*
 * Room data-access interface for the user table: lookup by one ID or a set of IDs, bulk insert
 * with ignore or replace on conflict, and single-row delete.
 */
package com.zenravan.im.android.core.db.internal.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zenravan.im.android.core.db.entity.User;

import java.util.List;
import java.util.Set;

@Dao
public interface UserDao {

    @Query("SELECT * FROM user WHERE id = :id LIMIT 1")
    User findById(long id);

    @Query("SELECT * FROM user WHERE id IN (:ids)")
    List<User> findByIds(Set<Long> ids);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertOrIgnore(List<User> users);

    /**
     * REPLACE overwrites any stored user sharing the key, unlike the IGNORE insert above, which
     * keeps it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(List<User> users);

    /**
     * Room matches the row to delete by the entity's primary key.
     */
    @Delete
    void delete(User user);

}
