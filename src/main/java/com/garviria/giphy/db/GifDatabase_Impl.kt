/*
 * Implements GifDatabase on Room. It creates, drops, validates and clears the two tables gifs and
 * gif_remote_keys, and hands out one lazily built DAO of each kind. createOpenHelper wires a
 * RoomOpenHelper delegate into the SQLite open helper, so table creation, schema checks and open
 * callbacks all run through that delegate when the file is opened. onOpen stores the opened
 * database in mDatabase and starts the invalidation tracker, whose table list must name the same
 * two tables the delegate creates. Table names, column definitions and the identity hash appear in
 * several methods and must change together.
 */
package com.garviria.giphy.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.RoomDatabase
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.media2.GifDao
import app.media2.GifDao_Impl
import app.media2.GifRemoteKeysDao
import app.media2.GifRemoteKeysDao_Impl

public class GifDatabase_Impl : GifDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so the first call to gifDao builds one GifDao_Impl
   * bound to this database, and every later call returns that same instance.
   */
  private val _gifDao: Lazy<GifDao> = lazy {
    GifDao_Impl(this)
  }

  /**
   * Built the same way as _gifDao, on the first call to gifRemoteKeysDao.
   */
  private val _gifRemoteKeysDao: Lazy<GifRemoteKeysDao> = lazy {
    GifRemoteKeysDao_Impl(this)
  }

  /**
   * Room calls this to get the helper that opens the file. The delegate below holds all schema
   * work, and the first hash string passed after it must equal the identity_hash value that
   * createAllTables writes into room_master_table.
   */
  protected override fun createOpenHelper(configuration: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Index 2 of app.db.schema.DatabaseCallback, which cannot build before the other databases'
    // *_Impl classes do; the delegate needs the protected members of this class, as Room's own
    // generated delegate does.
    val _openCallback = RoomOpenHelper(configuration, object : RoomOpenHelper.Delegate(100) {
      // Builds the schema from nothing. Column types, NOT NULL flags and defaults here must match
      // onValidateSchema exactly, or validation reports a mismatch.
      override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `gifs` (`id` TEXT NOT NULL, `search_term` TEXT NOT NULL, `ordinal` INTEGER NOT NULL, `thumbnail_url` TEXT NOT NULL, `medium_res_url` TEXT NOT NULL, `original_url` TEXT NOT NULL, `aspect` REAL NOT NULL, `width` INTEGER NOT NULL DEFAULT -1, `height` INTEGER NOT NULL DEFAULT -1, `source` TEXT NOT NULL DEFAULT 'giphy', PRIMARY KEY(`id`))")
        // The unique index rejects a second row with the same search_term and ordinal, even when
        // the id values differ; for example, two rows for "cats" at ordinal 0 cannot coexist.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_gifs_search_term_ordinal` ON `gifs` (`search_term`, `ordinal`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `gif_remote_keys` (`query` TEXT NOT NULL, `next_key` INTEGER, `last_updated` INTEGER NOT NULL DEFAULT 0, `source` TEXT NOT NULL, PRIMARY KEY(`query`))")
        // room_master_table is left out of both dropAllTables and clearAllTables, so the stored
        // identity hash survives both.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '11664585d665622be7c0da6277ba237f')")
      }

      // Drops only the two entity tables, then tells each registered callback about the
      // destructive migration; when mCallbacks is null, no callback runs.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `gifs`")
        db.execSQL("DROP TABLE IF EXISTS `gif_remote_keys`")
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // The tables themselves are made in createAllTables; this only forwards onCreate to every
      // registered callback, in list order.
      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase and the invalidation tracker are set before the callbacks run, so a callback's
        // onOpen already sees a usable database and tracker.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
      }

      override fun onPostMigrate(db: SupportSQLiteDatabase) {
        // Removes any FTS content-sync triggers left after a migration; this schema defines no FTS
        // tables.
        dropFtsSyncTriggers(db)
      }

      // Builds the expected TableInfo for each table, reads the actual one with TableInfo.read and
      // compares them. gifs is checked first and returns at once on a mismatch, so a broken
      // gif_remote_keys only shows up once gifs passes.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsGifs: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
        // Column arguments are name, SQL type, not-null flag, position in the primary key (1 for
        // the single key column, 0 otherwise), default as SQL text, and origin.
        _columnsGifs.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGifs.put("search_term", TableInfo.Column("search_term", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGifs.put("ordinal", TableInfo.Column("ordinal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGifs.put("thumbnail_url", TableInfo.Column("thumbnail_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGifs.put("medium_res_url", TableInfo.Column("medium_res_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGifs.put("original_url", TableInfo.Column("original_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGifs.put("aspect", TableInfo.Column("aspect", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Defaults are SQL literal text and must match the DDL: "-1" here for DEFAULT -1, and
        // "'giphy'" with its quotes for source.
        _columnsGifs.put("width", TableInfo.Column("width", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY))
        _columnsGifs.put("height", TableInfo.Column("height", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY))
        _columnsGifs.put("source", TableInfo.Column("source", "TEXT", true, 0, "'giphy'", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGifs: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesGifs: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        // The sort orders list one entry per column, ASC for both search_term and ordinal,
        // matching the CREATE UNIQUE INDEX statement.
        _indicesGifs.add(TableInfo.Index("index_gifs_search_term_ordinal", true, listOf("search_term", "ordinal"), listOf("ASC", "ASC")))
        val _infoGifs: TableInfo = TableInfo("gifs", _columnsGifs, _foreignKeysGifs, _indicesGifs)
        val _existingGifs: TableInfo = TableInfo.read(db, "gifs")
        if (!_infoGifs.equals(_existingGifs)) {
          // The message names the table and its entity, and prints the expected TableInfo beside
          // the found one to show which column or index differs.
          return RoomOpenHelper.ValidationResult(false, "gifs(app.media2.GifEntity).\n" +
              " Expected:\n" + _infoGifs + "\n" +
              " Found:\n" + _existingGifs)
        }
        val _columnsGifRemoteKeys: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsGifRemoteKeys.put("query", TableInfo.Column("query", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // next_key is the only nullable column here (false not-null flag), matching its DDL, which
        // lacks NOT NULL.
        _columnsGifRemoteKeys.put("next_key", TableInfo.Column("next_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGifRemoteKeys.put("last_updated", TableInfo.Column("last_updated", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsGifRemoteKeys.put("source", TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGifRemoteKeys: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesGifRemoteKeys: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoGifRemoteKeys: TableInfo = TableInfo("gif_remote_keys", _columnsGifRemoteKeys, _foreignKeysGifRemoteKeys, _indicesGifRemoteKeys)
        val _existingGifRemoteKeys: TableInfo = TableInfo.read(db, "gif_remote_keys")
        if (!_infoGifRemoteKeys.equals(_existingGifRemoteKeys)) {
          return RoomOpenHelper.ValidationResult(false, "gif_remote_keys(app.media2.GifRemoteKeysEntity).\n" +
              " Expected:\n" + _infoGifRemoteKeys + "\n" +
              " Found:\n" + _existingGifRemoteKeys)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    },
        "11664585d665622be7c0da6277ba237f", "d57c46ec2c786088a8d4512b840dcee2")
    // The SQLite helper gets the configured file name and the RoomOpenHelper as its callback, and
    // the configured factory creates the helper from that.
    val _helperConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name).callback(_openCallback)
        .build()
    return configuration.sqliteOpenHelperFactory.create(_helperConfig)
  }

  /**
   * Lists the two tables whose writes the tracker watches; there are no FTS shadow tables or
   * views, so both maps stay empty. A new table must be added here too.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = HashMap<String, String>(0)
    val _viewTables = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "gifs","gif_remote_keys")
  }

  /**
   * Empties both tables but keeps their schema and room_master_table; assertNotMainThread guards
   * against running it on the main thread.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      // Both DELETEs share one transaction, so either both tables are emptied or, if one fails,
      // neither is.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `gifs`")
      _db.execSQL("DELETE FROM `gif_remote_keys`")
      super.setTransactionSuccessful()
    } finally {
      // endTransaction sits in finally, so a failing DELETE still ends the transaction, and the
      // checkpoint then runs either way.
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite cannot VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open on this connection, for example when clearAllTables is called inside another
      // transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports needing, so Room
   * knows which converters each DAO requires.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(GifDao::class.java, GifDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(GifRemoteKeysDao::class.java, GifRemoteKeysDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are needed, so an empty set is returned; getAutoMigrations likewise
   * returns an empty list.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations = ArrayList<Migration>()
    return _autoMigrations
  }

  public override fun gifDao(): GifDao = _gifDao.value

  public override fun gifRemoteKeysDao(): GifRemoteKeysDao = _gifRemoteKeysDao.value

  public companion object {
    public const val DB_VERSION: Int = 0

  }
}
