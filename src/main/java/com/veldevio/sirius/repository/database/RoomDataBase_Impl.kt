/*
 * Implements the abstract RoomDataBase for three emoji tables on Room's runtime: image_emoji,
 * image_emoji_category and the image_emoji_category_emoji join table. Room calls createOpenHelper
 * when the database is built. The helper's callback creates the tables on first open and checks
 * the on-disk schema against hard-coded expectations on later opens. It also passes lifecycle
 * events to the registered callbacks. Each DAO getter builds its implementation on first use and
 * shares it afterwards. The invalidation tracker gets the same three table names, and
 * clearAllTables empties all three in one transaction.
 */
package com.veldevio.sirius.repository.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import app.db.fts.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.emoji.data.EmojiCategoryDao
import app.emoji.data.EmojiCategoryDaoImpl
import app.emoji.data.EmojiCategoryEmojiDao
import app.emoji.data.ImageEmojiCategoryDaoImpl
import app.emoji.data.ImageEmojiCategoryEmojiDao
import app.emoji.data.ImageEmojiCategoryEmojiDaoImpl
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

@Suppress("ClassName", "DuplicatedCode", "ObjectLiteralToLambda")
internal class RoomDataBase_Impl : RoomDataBase() {
    @Volatile
    private var _emojiDao: EmojiCategoryDaoImpl? = null
    /**
     * Uses double-checked lazy creation. The fast path returns the cached instance without
     * locking, and the second check under the lock stops two racing threads from each building a
     * DAO.
     */
    override val emojiDao: EmojiCategoryDao
        get() {
            return _emojiDao ?: synchronized(this) {
                if (_emojiDao == null) {
                    _emojiDao = EmojiCategoryDaoImpl(this)
                }
                _emojiDao!!
            }
        }
    /**
     * This cache is filled by the same lock-guarded pattern as _emojiDao, and its getter returns
     * an ImageEmojiCategoryDaoImpl through the EmojiCategoryEmojiDao type.
     */
    @Volatile
    private var _categoryDao: ImageEmojiCategoryDaoImpl? = null
    override val categoryDao: EmojiCategoryEmojiDao
        get() {
            return _categoryDao ?: synchronized(this) {
                if (_categoryDao == null) {
                    _categoryDao = ImageEmojiCategoryDaoImpl(this)
                }
                _categoryDao!!
            }
        }
    /**
     * All three getters lock on this database instance, so a thread building one DAO makes callers
     * of the other getters wait.
     */
    @Volatile
    private var _categoryEmojiDao: ImageEmojiCategoryEmojiDaoImpl? = null
    override val categoryEmojiDao: ImageEmojiCategoryEmojiDao
        get() {
            return _categoryEmojiDao ?: synchronized(this) {
                if (_categoryEmojiDao == null) {
                    _categoryEmojiDao = ImageEmojiCategoryEmojiDaoImpl(this@RoomDataBase_Impl)
                }
                _categoryEmojiDao!!
            }
        }

    /**
     * Deletes every row from the three tables and then tries to compact the file. It must not run
     * on the main thread.
     */
    override fun clearAllTables() {
        assertNotMainThread()
        val _db = openHelper.writableDatabase
        try {
            // Running the three deletes inside one transaction makes them commit together or not
            // at all.
            beginTransaction()
            _db.execSQL("DELETE FROM `image_emoji`")
            _db.execSQL("DELETE FROM `image_emoji_category`")
            _db.execSQL("DELETE FROM `image_emoji_category_emoji`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // The cleanup sits in finally, so it runs even when a delete throws. A full WAL
            // checkpoint writes the logged pages into the main file before VACUUM rebuilds it, and
            // the cursor is closed at once because only the side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses VACUUM inside a transaction, so the VACUUM is skipped while an outer
            // transaction is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * No shadow tables or views exist here, so both maps are empty and only the three real tables
     * are tracked for changes.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        return InvalidationTracker(
            this,
            _shadowTablesMap,
            _viewTables,
            "image_emoji",
            "image_emoji_category",
            "image_emoji_category_emoji"
        )
    }

    /**
     * Wraps the schema delegate in a RoomOpenHelper, which also receives the identity hash stored
     * in room_master_table plus a legacy hash. It then builds the SQLite helper from the
     * configured factory.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(
            config,
            object : RoomOpenHelper.Delegate(1) {
                // Runs only for a new, empty database. It builds the three tables, their
                // order_time indexes and Room's master table.
                override fun createAllTables(db: SupportSQLiteDatabase) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `image_emoji` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `c_time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `image_emoji_category` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `icon` TEXT NOT NULL, `order_time` INTEGER NOT NULL, `c_time` INTEGER NOT NULL, `m_time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                    db.execSQL("CREATE INDEX IF NOT EXISTS `index_image_emoji_category_order_time` ON `image_emoji_category` (`order_time`)")
                    // The join table's key is the pair (emoji_id, category_id), so an emoji can
                    // belong to several categories but appears only once per category.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `image_emoji_category_emoji` (`emoji_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `order_time` INTEGER NOT NULL, PRIMARY KEY(`emoji_id`, `category_id`))")
                    db.execSQL("CREATE INDEX IF NOT EXISTS `index_image_emoji_category_emoji_order_time` ON `image_emoji_category_emoji` (`order_time`)")
                    // The single master row, with id 42, stores the identity hash that is also
                    // passed to RoomOpenHelper. Room compares the two on later opens to detect a
                    // schema that changed without a version bump.
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '61019014c68338f5a7d9c8a276211dcb')")
                }

                // Used when Room rebuilds the database instead of migrating it. The tables are
                // dropped and each registered callback is told that a destructive migration
                // happened.
                override fun dropAllTables(db: SupportSQLiteDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `image_emoji`")
                    db.execSQL("DROP TABLE IF EXISTS `image_emoji_category`")
                    db.execSQL("DROP TABLE IF EXISTS `image_emoji_category_emoji`")
                    // mCallbacks may be null, and then no callback is notified.
                    val _callbacks = mCallbacks
                    if (_callbacks != null) {
                        for (_i in _callbacks.indices) {
                            _callbacks.get(_i).onDestructiveMigration(db)
                        }
                    }
                }

                override fun onCreate(db: SupportSQLiteDatabase) {
                    val _callbacks = mCallbacks
                    if (_callbacks != null) {
                        for (_i in _callbacks.indices) {
                            _callbacks.get(_i).onCreate(db)
                        }
                    }
                }

                override fun onOpen(db: SupportSQLiteDatabase) {
                    // The connection is stored before the invalidation tracker is set up on it and
                    // before the callbacks receive the open event.
                    mDatabase = db
                    internalInitInvalidationTracker(db)
                    val _callbacks = mCallbacks
                    if (_callbacks != null) {
                        for (_i in _callbacks.indices) {
                            _callbacks.get(_i).onOpen(db)
                        }
                    }
                }

                // Calls dropFtsSyncTriggers on the database before any migration runs. Nothing
                // extra is done after migrating.
                override fun onPreMigrate(db: SupportSQLiteDatabase) {
                    dropFtsSyncTriggers(db)
                }

                override fun onPostMigrate(db: SupportSQLiteDatabase) {
                }

                // Builds the expected shape of each table and reads the actual shape with
                // TableInfo.read. It returns at the first mismatch, with a message that holds both
                // shapes, and Room then fails the open with that message.
                override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    val _columnsImageEmoji: HashMap<String, TableInfo.Column> = HashMap(6)
                    // The Column arguments are name, SQL type, not-null flag, position in the
                    // primary key (0 when the column is not part of it), default value and origin.
                    // Here id is the only key column.
                    _columnsImageEmoji.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsImageEmoji.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsImageEmoji.put("url", TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsImageEmoji.put("width", TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsImageEmoji.put("height", TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsImageEmoji.put("c_time", TableInfo.Column("c_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    val _foreignKeysImageEmoji: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesImageEmoji: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoImageEmoji: TableInfo =
                        TableInfo("image_emoji", _columnsImageEmoji, _foreignKeysImageEmoji, _indicesImageEmoji)
                    val _existingImageEmoji: TableInfo = TableInfo.read(db, "image_emoji")
                    // A difference between the expected and found table info stops validation
                    // here. The message names the entity class and prints both descriptions.
                    if (!_infoImageEmoji.equals(_existingImageEmoji)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "image_emoji(com.veldevio.sirius.repository.database.entity.ImageEmoji).\n" +
                                    " Expected:\n" + _infoImageEmoji + "\n" +
                                    " Found:\n" + _existingImageEmoji
                        )
                    }
                    val _columnsImageEmojiCategory: HashMap<String, TableInfo.Column> = HashMap(6)
                    _columnsImageEmojiCategory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsImageEmojiCategory.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsImageEmojiCategory.put("icon", TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsImageEmojiCategory.put(
                        "order_time",
                        TableInfo.Column("order_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsImageEmojiCategory.put("c_time", TableInfo.Column("c_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsImageEmojiCategory.put("m_time", TableInfo.Column("m_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    val _foreignKeysImageEmojiCategory: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    // Declares one non-unique ascending index on order_time, matching the CREATE
                    // INDEX statement in createAllTables.
                    val _indicesImageEmojiCategory: HashSet<TableInfo.Index> = HashSet(1)
                    _indicesImageEmojiCategory.add(
                        TableInfo.Index(
                            "index_image_emoji_category_order_time",
                            false,
                            Arrays.asList("order_time"),
                            Arrays.asList("ASC")
                        )
                    )
                    val _infoImageEmojiCategory: TableInfo = TableInfo(
                        "image_emoji_category", _columnsImageEmojiCategory, _foreignKeysImageEmojiCategory,
                        _indicesImageEmojiCategory
                    )
                    val _existingImageEmojiCategory: TableInfo = TableInfo.read(db, "image_emoji_category")
                    if (!_infoImageEmojiCategory.equals(_existingImageEmojiCategory)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "image_emoji_category(com.veldevio.sirius.repository.database.entity.ImageEmojiCategory).\n" +
                                    " Expected:\n" + _infoImageEmojiCategory + "\n" +
                                    " Found:\n" + _existingImageEmojiCategory
                        )
                    }
                    // emoji_id and category_id have key positions 1 and 2, in the same order as
                    // PRIMARY KEY(emoji_id, category_id).
                    val _columnsImageEmojiCategoryEmoji: HashMap<String, TableInfo.Column> = HashMap(3)
                    _columnsImageEmojiCategoryEmoji.put(
                        "emoji_id",
                        TableInfo.Column("emoji_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsImageEmojiCategoryEmoji.put(
                        "category_id",
                        TableInfo.Column("category_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsImageEmojiCategoryEmoji.put(
                        "order_time",
                        TableInfo.Column("order_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    val _foreignKeysImageEmojiCategoryEmoji: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesImageEmojiCategoryEmoji: HashSet<TableInfo.Index> = HashSet(1)
                    _indicesImageEmojiCategoryEmoji.add(
                        TableInfo.Index(
                            "index_image_emoji_category_emoji_order_time",
                            false,
                            Arrays.asList("order_time"),
                            Arrays.asList("ASC")
                        )
                    )
                    val _infoImageEmojiCategoryEmoji: TableInfo = TableInfo(
                        "image_emoji_category_emoji", _columnsImageEmojiCategoryEmoji,
                        _foreignKeysImageEmojiCategoryEmoji, _indicesImageEmojiCategoryEmoji
                    )
                    val _existingImageEmojiCategoryEmoji: TableInfo =
                        TableInfo.read(db, "image_emoji_category_emoji")
                    if (!_infoImageEmojiCategoryEmoji.equals(_existingImageEmojiCategoryEmoji)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "image_emoji_category_emoji(com.veldevio.sirius.repository.database.entity.ImageEmojiCategoryEmoji).\n" +
                                    " Expected:\n" + _infoImageEmojiCategoryEmoji + "\n" +
                                    " Found:\n" + _existingImageEmojiCategoryEmoji
                        )
                    }
                    // All three tables match, so the database opens.
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            },
            "61019014c68338f5a7d9c8a276211dcb",
            "f980bee9b0106093e0329b84b35f53ff"
        )
        // The file name comes from config.name. The callback is what runs the delegate's create,
        // validate and open steps.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback)
                .build()
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * No automatic migrations are declared, so the specs map is not used.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        Arrays.asList()

    /**
     * Maps each DAO type to the type converters it needs. None of them needs any, so every list is
     * empty.
     */
    override fun getRequiredTypeConverters(): MutableMap<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap.put(ImageEmojiCategoryEmojiDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(EmojiCategoryDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(EmojiCategoryEmojiDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * No auto-migration spec classes are required, which is consistent with the empty migration
     * list above.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }
}
