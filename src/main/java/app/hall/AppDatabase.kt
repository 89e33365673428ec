package app.hall

import android.content.Context
import android.content.SharedPreferences

/** Group kinds whose chat room the app remembers; primaryKey is the group id the room is kept under. */
enum class GroupType(val primaryKey: Long) {
    HALL(1L)
}

/** A remembered room: the room id joined for a group. */
class RoomEntry(val groupId: Long, val roomId: Long)

/** The rooms remembered on this device, keyed by group id. */
class RoomDao internal constructor(private val prefs: SharedPreferences) {
    fun findByGroupId(groupId: Long): RoomEntry? {
        val key = "room_$groupId"
        if (!prefs.contains(key)) return null
        return RoomEntry(groupId, prefs.getLong(key, 0L))
    }
}

/** The app's small local store of rooms (one preferences file), one instance per process. */
class AppDatabase private constructor(context: Context) {
    private val roomDao = RoomDao(context.getSharedPreferences("app_database_rooms", Context.MODE_PRIVATE))

    fun roomDao(): RoomDao = roomDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase =
            instance ?: synchronized(this) { instance ?: AppDatabase(context.applicationContext).also { instance = it } }
    }
}
