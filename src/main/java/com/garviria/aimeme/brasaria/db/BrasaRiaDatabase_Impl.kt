/*
 * Builds the concrete Room database for two tables, faces and remote_face_urls, at schema version
 * 3. createOpenHelper wraps a RoomOpenHelper delegate that creates, drops, validates and opens the
 * schema, and passes it to the SQLite helper factory from the configuration.
 * createInvalidationTracker names the same two tables, so observers hear of changes to either one.
 * onOpen stores the opened database and starts the tracker before user callbacks run. faceDao
 * lazily builds one FaceDao per database object, and clearAllTables empties both tables in one
 * write transaction.
 */
package com.garviria.aimeme.brasaria.db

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
import app.facedata.FaceDao
import java.util.Collections

class BrasaRiaDatabase_Impl : BrasaRiaDatabase() {
  /**
   * Volatile so that a dao published inside the synchronized block in faceDao is seen by threads
   * reading it on the unlocked fast path.
   */
  @Volatile
  public var faceDaoInstance: FaceDao? = null

  override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap: HashMap<kotlin.String, kotlin.String> = HashMap<kotlin.String, kotlin.String>(0)
    val viewTables: HashMap<kotlin.String, Set<kotlin.String>> = HashMap<kotlin.String, Set<kotlin.String>>(0)
    // There are no shadow tables or views, so both maps stay empty and only the two entity tables
    // are tracked.
    return InvalidationTracker(this, shadowTablesMap, viewTables, "faces","remote_face_urls")
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Schema version 3
    val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(3) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `faces` (`id` TEXT NOT NULL, `imageUri` TEXT NOT NULL, `faceUri` TEXT NOT NULL, `boundingBox` TEXT NOT NULL, `faceContour` TEXT NOT NULL, `dateAdded` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `remote_face_urls` (`faceId` TEXT NOT NULL, `uri` TEXT NOT NULL, PRIMARY KEY(`faceId`))")
        // The master table holds one identity hash row. The hash written here matches the first
        // hash given to RoomOpenHelper below, so a later open can tell whether the stored schema
        // matches this code.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '767f005c7593742f9020a18a8609556f')")
      }

      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `faces`")
        db.execSQL("DROP TABLE IF EXISTS `remote_face_urls`")
        // Only the two entity tables are dropped, and then each registered callback is told that a
        // destructive migration happened. mCallbacks is null when no callbacks were registered.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // Set before the invalidation tracker is initialised and before any onOpen callback, so
        // code run from either already sees this open database.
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
        // Removes full-text-search sync triggers after any migration has run.
        dropFtsSyncTriggers(db)
      }

      // Compares each table as read from the file with the columns this code expects. Column
      // arguments are the name, SQLite type, not-null flag, primary key position and default
      // value. For example, faces expects six non-null columns, with id at key position 1 and the
      // others at 0.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsFaces = HashMap<String, TableInfo.Column>(6)
        _columnsFaces.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFaces.put("imageUri", TableInfo.Column("imageUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFaces.put("faceUri", TableInfo.Column("faceUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFaces.put("boundingBox", TableInfo.Column("boundingBox", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFaces.put("faceContour", TableInfo.Column("faceContour", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFaces.put("dateAdded", TableInfo.Column("dateAdded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFaces = HashSet<TableInfo.ForeignKey>(0)
        val _indicesFaces = HashSet<TableInfo.Index>(0)
        val _infoFaces = TableInfo("faces", _columnsFaces, _foreignKeysFaces, _indicesFaces)
        val _existingFaces = TableInfo.read(db, "faces")
        // Any difference in columns, foreign keys or indices fails here. Because faces is checked
        // first, a bad faces table is reported and remote_face_urls is not checked at all.
        if (!_infoFaces.equals(_existingFaces)) {
          return RoomOpenHelper.ValidationResult(false, "faces(com.garviria.aimeme.brasaria.db.FaceEntity).\n" +
              " Expected:\n" + _infoFaces + "\n" +
              " Found:\n" + _existingFaces)
        }
        val _columnsRemoteFaceUrls = HashMap<String, TableInfo.Column>(2)
        _columnsRemoteFaceUrls.put("faceId", TableInfo.Column("faceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRemoteFaceUrls.put("uri", TableInfo.Column("uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRemoteFaceUrls = HashSet<TableInfo.ForeignKey>(0)
        val _indicesRemoteFaceUrls = HashSet<TableInfo.Index>(0)
        val _infoRemoteFaceUrls = TableInfo("remote_face_urls", _columnsRemoteFaceUrls, _foreignKeysRemoteFaceUrls, _indicesRemoteFaceUrls)
        val _existingRemoteFaceUrls = TableInfo.read(db, "remote_face_urls")
        if (!_infoRemoteFaceUrls.equals(_existingRemoteFaceUrls)) {
          return RoomOpenHelper.ValidationResult(false, "remote_face_urls(com.garviria.aimeme.brasaria.db.RemoteFaceUrlEntity).\n" +
              " Expected:\n" + _infoRemoteFaceUrls + "\n" +
              " Found:\n" + _existingRemoteFaceUrls)
        }
        // Reached only when both tables match.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    },
        "767f005c7593742f9020a18a8609556f", "b513dc87d9398d203924b7369720a61f")
    // The low-level helper gets the database name from config and this open callback; the factory
    // in config decides which helper is built.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
.name(config.name)
.callback(_openCallback)
.build()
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
      _db.execSQL("DELETE FROM `faces`")
      _db.execSQL("DELETE FROM `remote_face_urls`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Runs after the transaction ends, whether it committed or rolled back. A full WAL
      // checkpoint moves written pages into the main file, and the cursor from query is closed at
      // once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction. It runs only when no outer transaction is still
      // open, for example it is skipped when clearAllTables was called from within another
      // transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * No auto-migrations are declared, so no specs are required either.
   */
  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> = ArrayList<Migration>()

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> =
      HashSet<Class<out AutoMigrationSpec>>()

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // FaceDao is listed with no required type converter classes.
    _typeConvertersMap.put(FaceDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Gets the instance of [FaceDao].
   */
  override fun faceDao(): FaceDao {
    // Double-checked locking: an unlocked read first, then a recheck under the lock, so concurrent
    // first callers still share one dao.
    if (faceDaoInstance != null) {
      return faceDaoInstance!!
    } else {
      synchronized(this) {
        if(faceDaoInstance == null) {
          // The dao builds its converters, both insert adapters and the delete statement.
          val dao = FaceDao(this)
          faceDaoInstance = dao
        }
        return faceDaoInstance!!
      }
    }
  }
}
