/*
 * Removes the triggers named with Room's FTS content-sync prefix, and runs a prepared Room query
 * with no cancellation signal.
 */
package app.db.fts

import android.database.Cursor

import androidx.annotation.RestrictTo
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
fun dropFtsSyncTriggers(db: SupportSQLiteDatabase) {
    var existingTriggers = mutableListOf<String>()
    val cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'")
    cursor.use { cursor ->
        while (cursor.moveToNext()) {
            existingTriggers.add(cursor.getString(0))
        }
    }
    // Names are collected first and dropped only after the cursor is closed, so no DROP runs while
    // the query on sqlite_master is still open.
    for (triggerName in existingTriggers) {
        if (triggerName.startsWith("room_fts_content_sync_", ignoreCase = false)) {
            db.execSQL("DROP TRIGGER IF EXISTS $triggerName")
        }
    }
}

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
fun runQuery(db: RoomDatabase, query: RoomSQLiteQuery): Cursor =
    db.query(query, null)
