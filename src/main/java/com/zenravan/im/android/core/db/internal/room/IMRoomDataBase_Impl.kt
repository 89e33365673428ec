/*
 * Builds and checks the on-disk SQLite schema for the six messaging tables (session, message,
 * user, contact, group_, session_member) and hands out the DAO objects that query them.
 * createOpenHelper wraps a RoomOpenHelper delegate: createAllTables runs for a fresh file,
 * dropAllTables runs on destructive migration, and onValidateSchema compares every table against
 * its expected layout on open. The table names used for creation, dropping, validation,
 * invalidation tracking and clearing must stay identical across all of those methods, or one path
 * will act on a table the others never touch. DAO instances are created on first request and
 * reused for the life of this database object.
 */
package com.zenravan.im.android.core.db.internal.room

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import app.db.fts.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.zenravan.im.android.core.db.internal.room.dao.ContactDao
import com.zenravan.im.android.core.db.internal.room.dao.ContactDao_Impl
import com.zenravan.im.android.core.db.internal.room.dao.GroupDao
import com.zenravan.im.android.core.db.internal.room.dao.GroupDao_Impl
import com.zenravan.im.android.core.db.internal.room.dao.MessageDao
import com.zenravan.im.android.core.db.internal.room.dao.MessageDao_Impl
import com.zenravan.im.android.core.db.internal.room.dao.SessionDao
import com.zenravan.im.android.core.db.internal.room.dao.SessionDao_Impl
import com.zenravan.im.android.core.db.internal.room.dao.SessionMemberDao
import com.zenravan.im.android.core.db.internal.room.dao.SessionMemberDao_Impl
import com.zenravan.im.android.core.db.internal.room.dao.UserDao
import com.zenravan.im.android.core.db.internal.room.dao.UserDao_Impl

public class IMRoomDataBase_Impl : IMRoomDataBase() {
  /**
   * Each DAO field is a Kotlin lazy with the default synchronized mode, so the DAO is built on the
   * first accessor call only and concurrent first calls still get one shared instance; every DAO
   * holds a reference to this database.
   */
  private val _contactDao: Lazy<ContactDao> = lazy {
    ContactDao_Impl(this)
  }

  private val _groupDao: Lazy<GroupDao> = lazy {
    GroupDao_Impl(this)
  }

  private val _messageDao: Lazy<MessageDao> = lazy {
    MessageDao_Impl(this)
  }

  private val _sessionDao: Lazy<SessionDao> = lazy {
    SessionDao_Impl(this)
  }

  private val _sessionMemberDao: Lazy<SessionMemberDao> = lazy {
    SessionMemberDao_Impl(this)
  }

  private val _userDao: Lazy<UserDao> = lazy {
    UserDao_Impl(this)
  }

  /**
   * Room calls this once while building the database; the returned helper opens the file and
   * routes create, upgrade and open events into the delegate below.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate(1) declares schema version 1, and RoomOpenHelper compares the first identity string
    // passed after the delegate with the value stored in room_master_table to detect a schema that
    // does not match this code.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      // Runs only when the database file has no tables yet; IF NOT EXISTS makes a repeated call
      // harmless, and the order only matters in that each index follows its table.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Only id is the primary key, so two sessions can share type and entity_id unless a DAO
        // prevents it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `session` (`id` INTEGER NOT NULL, `parent_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `entity_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `note_name` TEXT, `note_avatar` TEXT, `remark` TEXT NOT NULL, `mute` INTEGER NOT NULL, `status` INTEGER NOT NULL, `role` INTEGER NOT NULL, `top_timestamp` INTEGER NOT NULL, `ext_data` TEXT, `unread_count` INTEGER NOT NULL, `draft` TEXT, `last_msg` TEXT, `msg_sync_time` INTEGER NOT NULL, `member_sync_time` INTEGER NOT NULL, `member_count` INTEGER NOT NULL, `function_flag` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `c_time` INTEGER NOT NULL, `m_time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Composite index ordered type then entity_id: a lookup on both columns, or on type alone,
        // can use it, but a filter on entity_id alone cannot, because entity_id is not the leading
        // column.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_session_type_entity_id` ON `session` (`type`, `entity_id`)")
        // Leading parent_id then m_time lets a query that filters by parent_id also read rows
        // already sorted by m_time.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_session_parent_id_m_time` ON `session` (`parent_id`, `m_time`)")
        // The key spans three columns, so id 5 from sender 7 in session 1 and id 5 from sender 8
        // in session 1 are two separate rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `message` (`id` INTEGER NOT NULL, `session_id` INTEGER NOT NULL, `from_u_id` INTEGER NOT NULL, `msg_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `content` TEXT, `data` TEXT, `send_status` INTEGER NOT NULL, `opr_status` INTEGER NOT NULL, `r_users` TEXT, `r_msg_id` INTEGER, `at_users` TEXT, `ext_data` TEXT, `c_time` INTEGER NOT NULL, `m_time` INTEGER NOT NULL, PRIMARY KEY(`id`, `from_u_id`, `session_id`))")
        // Unique per session: a second row with the same session_id and msg_id hits a constraint
        // conflict, and whether that aborts or replaces depends on the DAO's conflict strategy.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_message_session_id_msg_id` ON `message` (`session_id`, `msg_id`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_session_id_c_time` ON `message` (`session_id`, `c_time`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `display_id` TEXT NOT NULL, `nickname` TEXT NOT NULL, `avatar` TEXT, `sex` INTEGER, `status` INTEGER, `ext_data` TEXT, `c_time` INTEGER NOT NULL, `m_time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_display_id` ON `user` (`display_id`)")
        // session_id has no NOT NULL, so a contact row can exist without a linked session.
        db.execSQL("CREATE TABLE IF NOT EXISTS `contact` (`id` INTEGER NOT NULL, `session_id` INTEGER, `note_name` TEXT, `relation` INTEGER NOT NULL, `ext_data` TEXT, `c_time` INTEGER NOT NULL, `m_time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_contact_session_id` ON `contact` (`session_id`)")
        // The table is named group_ here and that exact spelling must be reused in validation,
        // tracking, dropping and clearing.
        db.execSQL("CREATE TABLE IF NOT EXISTS `group_` (`id` INTEGER NOT NULL, `display_id` TEXT NOT NULL, `name` TEXT NOT NULL, `session_id` INTEGER NOT NULL, `owner_id` INTEGER NOT NULL, `avatar` TEXT NOT NULL, `announce` TEXT NOT NULL, `qrcode` TEXT NOT NULL, `enter_flag` INTEGER NOT NULL, `member_count` INTEGER NOT NULL, `ext_data` TEXT, `c_time` INTEGER NOT NULL, `m_time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_group__session_id` ON `group_` (`session_id`)")
        // Only the composite key (session_id, user_id) is indexed, so one user appears at most
        // once per session.
        db.execSQL("CREATE TABLE IF NOT EXISTS `session_member` (`session_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `role` INTEGER NOT NULL, `status` INTEGER NOT NULL, `mute` INTEGER NOT NULL, `note_name` TEXT, `note_avatar` TEXT, `ext_data` TEXT, `c_time` INTEGER NOT NULL, `m_time` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`session_id`, `user_id`))")
        // The master table is created with the others so the identity string can be stored in the
        // same pass.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This identity string must equal the first string handed to RoomOpenHelper below;
        // changing the schema without changing both would make every later open fail the identity
        // check.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e070997e0f85fc0037ca155c2c0a2daa')")
      }

      // Called on destructive migration; it drops only the six entity tables and leaves
      // room_master_table, and createAllTables is expected to follow to rebuild them.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `session`")
        db.execSQL("DROP TABLE IF EXISTS `message`")
        db.execSQL("DROP TABLE IF EXISTS `user`")
        db.execSQL("DROP TABLE IF EXISTS `contact`")
        db.execSQL("DROP TABLE IF EXISTS `group_`")
        db.execSQL("DROP TABLE IF EXISTS `session_member`")
        // mCallbacks is copied to a local once; null means no callbacks were registered, and then
        // the loop is skipped.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).onDestructiveMigration(db)
          }
        }
      }

      // Runs after createAllTables on a new file, so registered callbacks see the full schema
      // already in place.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).onCreate(db)
          }
        }
      }

      // mDatabase is set and the invalidation tracker initialised before user callbacks run, so a
      // callback that queries through this database already finds a working connection and change
      // tracking.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks.get(_i).onOpen(db)
          }
        }
      }

      // Runs before any migration step, so dropFtsSyncTriggers is applied to the old schema first.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Nothing needs to run after migrations here.
      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Builds the expected TableInfo for each table, reads the actual one with TableInfo.read and
      // compares them in the order session, message, user, contact, group_, session_member; the
      // first mismatch returns an invalid result whose text lists both sides, and Room then
      // refuses to open the database.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Capacity 23 matches the 23 columns declared for session.
        val _columnsSession: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(23)
        // Column arguments are name, type affinity, notNull, position in the primary key (1-based,
        // 0 when outside the key) and default value; id is 1 because it is the only key column.
        _columnsSession.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("parent_id", TableInfo.Column("parent_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("entity_id", TableInfo.Column("entity_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // notNull false matches the absence of NOT NULL on note_name in the CREATE statement; the
        // flag and the SQL must agree or validation fails.
        _columnsSession.put("note_name", TableInfo.Column("note_name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("note_avatar", TableInfo.Column("note_avatar", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("remark", TableInfo.Column("remark", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("mute", TableInfo.Column("mute", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("status", TableInfo.Column("status", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("role", TableInfo.Column("role", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("top_timestamp", TableInfo.Column("top_timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("ext_data", TableInfo.Column("ext_data", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("unread_count", TableInfo.Column("unread_count", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("draft", TableInfo.Column("draft", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("last_msg", TableInfo.Column("last_msg", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("msg_sync_time", TableInfo.Column("msg_sync_time", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("member_sync_time", TableInfo.Column("member_sync_time", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("member_count", TableInfo.Column("member_count", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("function_flag", TableInfo.Column("function_flag", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("deleted", TableInfo.Column("deleted", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("c_time", TableInfo.Column("c_time", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("m_time", TableInfo.Column("m_time", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // An empty set means the live table must also have no foreign keys to compare equal.
        val _foreignKeysSession: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        // Index entries must match name, uniqueness, column list and sort order exactly; false
        // here corresponds to a plain CREATE INDEX.
        val _indicesSession: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
        _indicesSession.add(TableInfo.Index("index_session_type_entity_id", false,
            listOf("type", "entity_id"), listOf("ASC", "ASC")))
        _indicesSession.add(TableInfo.Index("index_session_parent_id_m_time", false,
            listOf("parent_id", "m_time"), listOf("ASC", "ASC")))
        val _infoSession: TableInfo = TableInfo("session", _columnsSession, _foreignKeysSession,
            _indicesSession)
        val _existingSession: TableInfo =
            TableInfo.read(db, "session")
        // Equality covers table name, columns, foreign keys and indices, so a single changed type
        // or nullability flag is enough to fail.
        if (!_infoSession.equals(_existingSession)) {
          // The message names the table and its entity class, then prints the expected layout
          // followed by what was found, to make the differing column visible.
          return RoomOpenHelper.ValidationResult(false, """
              |session(com.zenravan.im.android.core.db.entity.Session).
              | Expected:
              |""".trimMargin() + _infoSession + """
              |
              | Found:
              |""".trimMargin() + _existingSession)
        }
        val _columnsMessage: HashMap<String, TableInfo.Column> =
            HashMap<String, TableInfo.Column>(15)
        // Key positions follow the PRIMARY KEY clause, not the column order: id is 1, from_u_id is
        // 2 and session_id is 3, even though session_id is declared before from_u_id.
        _columnsMessage.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("session_id", TableInfo.Column("session_id", "INTEGER", true, 3, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("from_u_id", TableInfo.Column("from_u_id", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("msg_id", TableInfo.Column("msg_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("content", TableInfo.Column("content", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("data", TableInfo.Column("data", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("send_status", TableInfo.Column("send_status", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("opr_status", TableInfo.Column("opr_status", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("r_users", TableInfo.Column("r_users", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // r_msg_id is a nullable INTEGER, so notNull is false while the other integer columns in
        // this table are true.
        _columnsMessage.put("r_msg_id", TableInfo.Column("r_msg_id", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("at_users", TableInfo.Column("at_users", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("ext_data", TableInfo.Column("ext_data", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("c_time", TableInfo.Column("c_time", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMessage.put("m_time", TableInfo.Column("m_time", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMessage: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesMessage: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
        // true marks this index as unique, matching CREATE UNIQUE INDEX; an existing non-unique
        // index with the same name would fail validation.
        _indicesMessage.add(TableInfo.Index("index_message_session_id_msg_id", true,
            listOf("session_id", "msg_id"), listOf("ASC", "ASC")))
        _indicesMessage.add(TableInfo.Index("index_message_session_id_c_time", false,
            listOf("session_id", "c_time"), listOf("ASC", "ASC")))
        val _infoMessage: TableInfo = TableInfo("message", _columnsMessage, _foreignKeysMessage,
            _indicesMessage)
        val _existingMessage: TableInfo =
            TableInfo.read(db, "message")
        if (!_infoMessage.equals(_existingMessage)) {
          return RoomOpenHelper.ValidationResult(false, """
              |message(com.zenravan.im.android.core.db.entity.Message).
              | Expected:
              |""".trimMargin() + _infoMessage + """
              |
              | Found:
              |""".trimMargin() + _existingMessage)
        }
        // user has nine columns and a single-column key on id.
        val _columnsUser: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
        _columnsUser.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("display_id", TableInfo.Column("display_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("nickname", TableInfo.Column("nickname", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("avatar", TableInfo.Column("avatar", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // sex and status are the only nullable INTEGER columns of user, matching their missing NOT
        // NULL.
        _columnsUser.put("sex", TableInfo.Column("sex", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("status", TableInfo.Column("status", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("ext_data", TableInfo.Column("ext_data", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("c_time", TableInfo.Column("c_time", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("m_time", TableInfo.Column("m_time", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUser: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesUser: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesUser.add(TableInfo.Index("index_user_display_id", false, listOf("display_id"),
            listOf("ASC")))
        val _infoUser: TableInfo = TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser)
        val _existingUser: TableInfo = TableInfo.read(db, "user")
        if (!_infoUser.equals(_existingUser)) {
          return RoomOpenHelper.ValidationResult(false, """
              |user(com.zenravan.im.android.core.db.entity.User).
              | Expected:
              |""".trimMargin() + _infoUser + """
              |
              | Found:
              |""".trimMargin() + _existingUser)
        }
        // contact expects seven columns and one index on session_id.
        val _columnsContact: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsContact.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // session_id is nullable here, unlike session_id in group_, message and session_member.
        _columnsContact.put("session_id", TableInfo.Column("session_id", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsContact.put("note_name", TableInfo.Column("note_name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsContact.put("relation", TableInfo.Column("relation", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsContact.put("ext_data", TableInfo.Column("ext_data", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsContact.put("c_time", TableInfo.Column("c_time", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsContact.put("m_time", TableInfo.Column("m_time", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysContact: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesContact: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesContact.add(TableInfo.Index("index_contact_session_id", false, listOf("session_id"),
            listOf("ASC")))
        val _infoContact: TableInfo = TableInfo("contact", _columnsContact, _foreignKeysContact,
            _indicesContact)
        val _existingContact: TableInfo = TableInfo.read(db, "contact")
        if (!_infoContact.equals(_existingContact)) {
          return RoomOpenHelper.ValidationResult(false, """
              |contact(com.zenravan.im.android.core.db.entity.Contact).
              | Expected:
              |""".trimMargin() + _infoContact + """
              |
              | Found:
              |""".trimMargin() + _existingContact)
        }
        // group_ expects thirteen columns; avatar, announce and qrcode are all TEXT NOT NULL.
        val _columnsGroup: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(13)
        _columnsGroup.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("display_id", TableInfo.Column("display_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("session_id", TableInfo.Column("session_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("owner_id", TableInfo.Column("owner_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("avatar", TableInfo.Column("avatar", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("announce", TableInfo.Column("announce", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("qrcode", TableInfo.Column("qrcode", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("enter_flag", TableInfo.Column("enter_flag", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("member_count", TableInfo.Column("member_count", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("ext_data", TableInfo.Column("ext_data", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("c_time", TableInfo.Column("c_time", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGroup.put("m_time", TableInfo.Column("m_time", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGroup: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesGroup: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesGroup.add(TableInfo.Index("index_group__session_id", false, listOf("session_id"),
            listOf("ASC")))
        val _infoGroup: TableInfo = TableInfo("group_", _columnsGroup, _foreignKeysGroup,
            _indicesGroup)
        // The live table is read under the name group_, the same name used when it was created.
        val _existingGroup: TableInfo = TableInfo.read(db, "group_")
        if (!_infoGroup.equals(_existingGroup)) {
          return RoomOpenHelper.ValidationResult(false, """
              |group_(com.zenravan.im.android.core.db.entity.Group).
              | Expected:
              |""".trimMargin() + _infoGroup + """
              |
              | Found:
              |""".trimMargin() + _existingGroup)
        }
        val _columnsSessionMember: HashMap<String, TableInfo.Column> =
            HashMap<String, TableInfo.Column>(11)
        // session_id and user_id take key positions 1 and 2, following PRIMARY KEY(session_id,
        // user_id).
        _columnsSessionMember.put("session_id", TableInfo.Column("session_id", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionMember.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionMember.put("role", TableInfo.Column("role", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionMember.put("status", TableInfo.Column("status", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionMember.put("mute", TableInfo.Column("mute", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionMember.put("note_name", TableInfo.Column("note_name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionMember.put("note_avatar", TableInfo.Column("note_avatar", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionMember.put("ext_data", TableInfo.Column("ext_data", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionMember.put("c_time", TableInfo.Column("c_time", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionMember.put("m_time", TableInfo.Column("m_time", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSessionMember.put("deleted", TableInfo.Column("deleted", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSessionMember: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        // No secondary indexes are expected, so an extra index on this table in the database makes
        // the comparison fail.
        val _indicesSessionMember: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSessionMember: TableInfo = TableInfo("session_member", _columnsSessionMember,
            _foreignKeysSessionMember, _indicesSessionMember)
        val _existingSessionMember: TableInfo = TableInfo.read(db, "session_member")
        if (!_infoSessionMember.equals(_existingSessionMember)) {
          return RoomOpenHelper.ValidationResult(false, """
              |session_member(com.zenravan.im.android.core.db.entity.SessionMember).
              | Expected:
              |""".trimMargin() + _infoSessionMember + """
              |
              | Found:
              |""".trimMargin() + _existingSessionMember)
        }
        // Reached only when all six tables matched.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "e070997e0f85fc0037ca155c2c0a2daa", "30d8f525a1ac86ab38ba277bb6f8d90d")
    // The helper reuses the database name from the configuration; a null name gives an in-memory
    // database.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(_openCallback).build()
    // The actual helper comes from the factory in the configuration, with the RoomOpenHelper
    // callback attached.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * The tracker watches exactly these six tables; a table left out here would not notify observers
   * when it changes, and the empty maps mean no shadow tables and no views.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "session", "message", "user",
        "contact", "group_", "session_member")
  }

  /**
   * Removes every row but keeps the tables, the indexes and the stored identity string.
   */
  public override fun clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    assertNotMainThread()
    val _db: SupportSQLiteDatabase = openHelper.writableDatabase
    try {
      // All six DELETE statements run in one transaction, so a failure in any of them rolls back
      // the others.
      beginTransaction()
      _db.execSQL("DELETE FROM `session`")
      _db.execSQL("DELETE FROM `message`")
      _db.execSQL("DELETE FROM `user`")
      _db.execSQL("DELETE FROM `contact`")
      _db.execSQL("DELETE FROM `group_`")
      _db.execSQL("DELETE FROM `session_member`")
      // Without this call, endTransaction rolls back even when every DELETE succeeded.
      setTransactionSuccessful()
    } finally {
      // Runs on both success and failure, so the transaction is always closed before the cleanup
      // steps.
      endTransaction()
      // A full WAL checkpoint moves pending pages into the main file; the cursor is closed at once
      // because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so when the caller still holds an outer
      // transaction the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO interface to the type converter classes its implementation needs, letting Room
   * check that every required converter was supplied to the builder.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(SessionDao::class.java, SessionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserDao::class.java, UserDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MessageDao::class.java, MessageDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ContactDao::class.java, ContactDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(GroupDao::class.java, GroupDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SessionMemberDao::class.java,
        SessionMemberDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * An empty set: this schema declares no auto-migration specs.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
        HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so moving away from version 1 relies on migrations added to the builder
   * or on destructive migration.
   */
  public override
      fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns the lazily built instance, so repeated calls on one database object
   * return the same DAO.
   */
  public override fun contactDao(): ContactDao = _contactDao.value

  public override fun groupDao(): GroupDao = _groupDao.value

  public override fun messageDao(): MessageDao = _messageDao.value

  public override fun sessionDao(): SessionDao = _sessionDao.value

  public override fun sessionMemberDao(): SessionMemberDao = _sessionMemberDao.value

  public override fun userDao(): UserDao = _userDao.value
}
