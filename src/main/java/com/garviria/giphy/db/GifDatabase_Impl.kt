package com.garviria.giphy.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.media2.ComponentHolder
import media.CreateMemeWithRetryBlock
import app.db.schema.DatabaseCallback

public class GifDatabase_Impl : GifDatabase() {
  /**
   * Built on the first gifDao() call and reused after that.
   */
  private val _gifDao: Lazy<ComponentHolder> = lazy {
    ComponentHolder(this)
  }

  private val _gifRemoteKeysDao: Lazy<CreateMemeWithRetryBlock> = lazy {
    CreateMemeWithRetryBlock(this)
  }

  protected override fun createOpenHelper(configuration: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback = RoomOpenHelper(configuration, DatabaseCallback(this,
        100, 2),
        "11664585d665622be7c0da6277ba237f", "d57c46ec2c786088a8d4512b840dcee2")
    val _helperConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name).callback(_openCallback)
        .build()
    return configuration.sqliteOpenHelperFactory.create(_helperConfig)
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = HashMap<String, String>(0)
    val _viewTables = HashMap<String, Set<String>>(0)
    // Writes to gifs or gif_remote_keys notify observers of those tables.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "gifs","gif_remote_keys")
  }

  public override fun clearAllTables() {
    // Throws on the main thread, because the deletes, checkpoint and VACUUM block.
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      // Both deletes commit together or not at all.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `gifs`")
      _db.execSQL("DELETE FROM `gif_remote_keys`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The checkpoint flushes the WAL first, so VACUUM can reclaim the freed pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped while an outer one is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(ComponentHolder::class.java, emptyList())
    _typeConvertersMap.put(CreateMemeWithRetryBlock::class.java, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations = ArrayList<Migration>()
    return _autoMigrations
  }

  public override fun gifDao(): ComponentHolder = _gifDao.value

  public override fun gifRemoteKeysDao(): CreateMemeWithRetryBlock = _gifRemoteKeysDao.value

  public companion object {
    public const val DB_VERSION: Int = 0

  }
}
