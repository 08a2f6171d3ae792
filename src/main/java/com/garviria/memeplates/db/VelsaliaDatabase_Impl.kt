/*
 * Backs the Room database with five tables plus Room's bookkeeping table. The open helper's
 * delegate creates, drops and checks their schema, the invalidation tracker watches the same five
 * names, and clearAllTables empties them. Room first calls createOpenHelper; when SQLite opens the
 * file, the delegate's onOpen stores the connection and starts the tracker before any user
 * callbacks run. Each DAO accessor builds its DAO with this database on first use and caches it,
 * so every later call returns the same instance. The table names appear in the DDL, the tracker,
 * the validation and the delete statements, and must stay identical across all four.
 */
package com.garviria.memeplates.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.RoomDatabase
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.db.schema.MemeMigration
import app.velsalia.recent.CategoryDao
import app.velsalia.recent.RecentVelsaliaDao
import app.velsalia.recent.ShareLinkDao
import java.util.Collections

@Suppress("cast_never_succeeds", "RedundantVisibilityModifier")
public class VelsaliaDatabase_Impl : VelsaliaDatabase() {
  @Volatile
  private var _velsaliaLoader: CategoryDao? = null

  @Volatile
  private var _objectHolder: RecentVelsaliaDao? = null

  @Volatile
  private var _quickPreviewViewModel: ShareLinkDao? = null


  /**
   * There are no FTS shadow tables and no views, so both maps stay empty. The five names listed
   * are the only tables the tracker reports changes for, so a table left out here could not be
   * observed.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap = HashMap<String, String>(0)
    val _viewTables = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, shadowTablesMap, _viewTables, "velsalia_categories",
        "memeplates", "category_velsalia_cross_ref", "recent_memeplates", "share_links")
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Schema version 5 goes to the delegate; RoomOpenHelper compares it with the version stored in
    // the file to choose between creating tables and running migrations.
    val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(5) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // createAllTables runs only for a new database, and every statement uses IF NOT EXISTS, so
        // a table that already exists is left as it is.
        db.execSQL("CREATE TABLE IF NOT EXISTS `velsalia_categories` (`categoryId` TEXT NOT NULL, `title` TEXT NOT NULL, `thumbnail` TEXT, `ordinal` INTEGER NOT NULL, PRIMARY KEY(`categoryId`))")
        // ordinal has DEFAULT -1 in SQL and validation expects that same default, so changing one
        // without the other fails the schema check on open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `memeplates` (`velsaliaId` TEXT NOT NULL, `fullSizeUrl` TEXT NOT NULL, `largeUrl` TEXT NOT NULL, `mediumUrl` TEXT NOT NULL, `smallUrl` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `type` TEXT NOT NULL, `categoryIds` TEXT NOT NULL, `ordinal` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`velsaliaId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `category_velsalia_cross_ref` (`categoryId` TEXT NOT NULL, `velsaliaId` TEXT NOT NULL, PRIMARY KEY(`categoryId`, `velsaliaId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `recent_memeplates` (`velsaliaId` TEXT NOT NULL, `fullSizeUrl` TEXT NOT NULL, `largeUrl` TEXT NOT NULL, `mediumUrl` TEXT NOT NULL, `smallUrl` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `type` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`velsaliaId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `share_links` (`memeId` TEXT NOT NULL, `link` TEXT NOT NULL, PRIMARY KEY(`memeId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row 42 stores the identity hash, which is the first of the two hash strings passed after
        // this delegate. On each open, RoomOpenHelper compares the stored value with it to catch a
        // schema change made without a version bump.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a9f7d6b545ae1eada1065ea03d99fc29')")
      }

      // Called for a destructive migration: the five tables are dropped first, and then each
      // registered callback's onDestructiveMigration receives the database.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `velsalia_categories`")
        db.execSQL("DROP TABLE IF EXISTS `memeplates`")
        db.execSQL("DROP TABLE IF EXISTS `category_velsalia_cross_ref`")
        db.execSQL("DROP TABLE IF EXISTS `recent_memeplates`")
        db.execSQL("DROP TABLE IF EXISTS `share_links`")
        // mCallbacks is null when no callbacks were registered, hence the null check; the same
        // guard repeats in onCreate and onOpen.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Only forwards to the callbacks, because RoomOpenHelper has already run createAllTables by
      // this point.
      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase is set before the tracker is initialized and before the callbacks run, so both
        // already see the open connection.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // No work is needed before migrations.
      override fun onPreMigrate(db: SupportSQLiteDatabase) {
      }

      override fun onPostMigrate(db: SupportSQLiteDatabase) {
        // Runs after migrations to drop any FTS sync triggers that Room left in the file.
        dropFtsSyncTriggers(db)
      }

      // Checks each table in turn: it builds the expected TableInfo, reads the real one with
      // TableInfo.read and compares the two with equals. The first mismatch returns false with
      // both descriptions, and RoomOpenHelper then refuses to open the database.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsVelsaliaCategories = HashMap<String, TableInfo.Column>(4)
        // The Column arguments are name, SQL type, not-null flag, position in the primary key (0
        // when not part of it), default value and origin. categoryId is the only key column, so
        // its position is 1.
        _columnsVelsaliaCategories.put("categoryId", TableInfo.Column("categoryId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVelsaliaCategories.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // thumbnail is the only nullable column in the whole schema, matching the DDL's TEXT
        // without NOT NULL.
        _columnsVelsaliaCategories.put("thumbnail", TableInfo.Column("thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsVelsaliaCategories.put("ordinal", TableInfo.Column("ordinal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysVelsaliaCategories = HashSet<TableInfo.ForeignKey>(0)
        val _indicesVelsaliaCategories = HashSet<TableInfo.Index>(0)
        val _infoVelsaliaCategories = TableInfo("velsalia_categories", _columnsVelsaliaCategories, _foreignKeysVelsaliaCategories, _indicesVelsaliaCategories)
        val _existingVelsaliaCategories = TableInfo.read(db, "velsalia_categories")
        if (!_infoVelsaliaCategories.equals(_existingVelsaliaCategories)) {
          return RoomOpenHelper.ValidationResult(false, "velsalia_categories(com.garviria.memeplates.db.VelsaliaCategoryEntity).\n" +
              " Expected:\n" + _infoVelsaliaCategories + "\n" +
              " Found:\n" + _existingVelsaliaCategories)
        }
        val _columnsMemeplates = HashMap<String, TableInfo.Column>(10)
        _columnsMemeplates.put("velsaliaId", TableInfo.Column("velsaliaId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemeplates.put("fullSizeUrl", TableInfo.Column("fullSizeUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemeplates.put("largeUrl", TableInfo.Column("largeUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemeplates.put("mediumUrl", TableInfo.Column("mediumUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemeplates.put("smallUrl", TableInfo.Column("smallUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemeplates.put("width", TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemeplates.put("height", TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemeplates.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMemeplates.put("categoryIds", TableInfo.Column("categoryIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The expected default is the string "-1", compared against the DEFAULT clause that SQLite
        // reports for the column.
        _columnsMemeplates.put("ordinal", TableInfo.Column("ordinal", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMemeplates = HashSet<TableInfo.ForeignKey>(0)
        val _indicesMemeplates = HashSet<TableInfo.Index>(0)
        val _infoMemeplates = TableInfo("memeplates", _columnsMemeplates, _foreignKeysMemeplates, _indicesMemeplates)
        val _existingMemeplates = TableInfo.read(db, "memeplates")
        if (!_infoMemeplates.equals(_existingMemeplates)) {
          return RoomOpenHelper.ValidationResult(false, "memeplates(com.garviria.memeplates.db.VelsaliaEntity).\n" +
              " Expected:\n" + _infoMemeplates + "\n" +
              " Found:\n" + _existingMemeplates)
        }
        val _columnsCategoryVelsaliaCrossRef = HashMap<String, TableInfo.Column>(2)
        _columnsCategoryVelsaliaCrossRef.put("categoryId", TableInfo.Column("categoryId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // Positions 1 and 2 follow the column order in PRIMARY KEY(categoryId, velsaliaId).
        _columnsCategoryVelsaliaCrossRef.put("velsaliaId", TableInfo.Column("velsaliaId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCategoryVelsaliaCrossRef = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCategoryVelsaliaCrossRef = HashSet<TableInfo.Index>(0)
        val _infoCategoryVelsaliaCrossRef = TableInfo("category_velsalia_cross_ref", _columnsCategoryVelsaliaCrossRef, _foreignKeysCategoryVelsaliaCrossRef, _indicesCategoryVelsaliaCrossRef)
        val _existingCategoryVelsaliaCrossRef = TableInfo.read(db, "category_velsalia_cross_ref")
        if (!_infoCategoryVelsaliaCrossRef.equals(_existingCategoryVelsaliaCrossRef)) {
          return RoomOpenHelper.ValidationResult(false, "category_velsalia_cross_ref(com.garviria.memeplates.db.CategoryVelsaliaCrossRef).\n" +
              " Expected:\n" + _infoCategoryVelsaliaCrossRef + "\n" +
              " Found:\n" + _existingCategoryVelsaliaCrossRef)
        }
        val _columnsRecentMemeplates = HashMap<String, TableInfo.Column>(9)
        _columnsRecentMemeplates.put("velsaliaId", TableInfo.Column("velsaliaId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentMemeplates.put("fullSizeUrl", TableInfo.Column("fullSizeUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentMemeplates.put("largeUrl", TableInfo.Column("largeUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentMemeplates.put("mediumUrl", TableInfo.Column("mediumUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentMemeplates.put("smallUrl", TableInfo.Column("smallUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentMemeplates.put("width", TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentMemeplates.put("height", TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentMemeplates.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentMemeplates.put("timeStamp", TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRecentMemeplates = HashSet<TableInfo.ForeignKey>(0)
        val _indicesRecentMemeplates = HashSet<TableInfo.Index>(0)
        val _infoRecentMemeplates = TableInfo("recent_memeplates", _columnsRecentMemeplates, _foreignKeysRecentMemeplates, _indicesRecentMemeplates)
        val _existingRecentMemeplates = TableInfo.read(db, "recent_memeplates")
        if (!_infoRecentMemeplates.equals(_existingRecentMemeplates)) {
          return RoomOpenHelper.ValidationResult(false, "recent_memeplates(com.garviria.memeplates.db.RecentVelsaliaEntity).\n" +
              " Expected:\n" + _infoRecentMemeplates + "\n" +
              " Found:\n" + _existingRecentMemeplates)
        }
        val _columnsShareLinks = HashMap<String, TableInfo.Column>(2)
        _columnsShareLinks.put("memeId", TableInfo.Column("memeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShareLinks.put("link", TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysShareLinks = HashSet<TableInfo.ForeignKey>(0)
        val _indicesShareLinks = HashSet<TableInfo.Index>(0)
        val _infoShareLinks = TableInfo("share_links", _columnsShareLinks, _foreignKeysShareLinks, _indicesShareLinks)
        val _existingShareLinks = TableInfo.read(db, "share_links")
        if (!_infoShareLinks.equals(_existingShareLinks)) {
          return RoomOpenHelper.ValidationResult(false, "share_links(com.garviria.memeplates.db.ShareLinkEntity).\n" +
              " Expected:\n" + _infoShareLinks + "\n" +
              " Found:\n" + _existingShareLinks)
        }
        // Reached only when all five tables match.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    },
        "a9f7d6b545ae1eada1065ea03d99fc29", "1ab5edc83dc40acbd8ce1e68d7e3ddef")
    // Wraps the delegate in a SupportSQLiteOpenHelper configuration with the configured database
    // name, and lets the configured factory build the actual helper.
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).apply {
      name(config.name)
      callback(_openCallback)
    }.build()
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  /**
   * Must run off the main thread. All deletes share one transaction, so a failure clears none
   * of the tables.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // No table declares foreign keys, so the order of these deletes carries no constraint.
      _db.execSQL("DELETE FROM `velsalia_categories`")
      _db.execSQL("DELETE FROM `memeplates`")
      _db.execSQL("DELETE FROM `category_velsalia_cross_ref`")
      _db.execSQL("DELETE FROM `recent_memeplates`")
      _db.execSQL("DELETE FROM `share_links`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Once the transaction ends, a full WAL checkpoint writes the changes into the main file and
      // VACUUM then shrinks it. VACUUM cannot run inside a transaction, so it is skipped while an
      // outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Ignores autoMigrationSpecs and returns a new list of four MemeMigration objects on each call,
   * in the order listed.
   */
  public override fun getAutoMigrations(autoMigrationSpecs:
      Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations = mutableListOf<Migration>()

    _autoMigrations.add(MemeMigration(17))
    _autoMigrations.add(MemeMigration(18, 0))
    _autoMigrations.add(MemeMigration(19, null as Any?))
    _autoMigrations.add(MemeMigration(20, null))
    return _autoMigrations
  }

  /**
   * Returns an empty set, so Room needs no AutoMigrationSpec instances for this database.
   */
  public override fun getRequiredAutoMigrationSpecs():
      Set<Class<out AutoMigrationSpec>> = HashSet()

  public override fun 
      getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    // Each DAO maps to an empty list, meaning none of them requires a type converter.
    val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(CategoryDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(RecentVelsaliaDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ShareLinkDao::class.java,
        Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Double-checked locking: the volatile fast path skips the lock once a DAO exists. On a miss,
   * the field is checked again under the lock, so concurrent first calls still create only one
   * CategoryDao.
   */
  public override fun categoryDao(): CategoryDao {
    val loader = _velsaliaLoader
    if (loader != null) {
      return loader
    }
    synchronized(this) {
      return _velsaliaLoader ?: CategoryDao(this).also { _velsaliaLoader = it }
    }
  }

  /**
   * Same double-checked pattern as categoryDao, caching one RecentVelsaliaDao.
   */
  public override fun recentVelsaliaDao(): RecentVelsaliaDao {
    val holder = _objectHolder
    if (holder != null) {
      return holder
    }
    synchronized(this) {
      return _objectHolder ?: RecentVelsaliaDao(this).also { _objectHolder = it }
    }
  }

  /**
   * Same pattern, caching one ShareLinkDao.
   */
  public override fun shareLinkDao(): ShareLinkDao {
    val viewModel = _quickPreviewViewModel
    if (viewModel != null) {
      return viewModel
    }
    synchronized(this) {
      return _quickPreviewViewModel ?: ShareLinkDao(this).also { _quickPreviewViewModel = it }
    }
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }
}
