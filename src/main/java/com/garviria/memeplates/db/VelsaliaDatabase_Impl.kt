package com.garviria.memeplates.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.db.schema.DatabaseCallback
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


  public override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap = HashMap<String, String>(0)
    val _viewTables = HashMap<String, Set<String>>(0)
    // Only these tables are tracked for change notifications. A table left out of this list never
    // invalidates observers.
    return InvalidationTracker(this, shadowTablesMap, _viewTables, "velsalia_categories",
        "memeplates", "category_velsalia_cross_ref", "recent_memeplates", "share_links")
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Room checks these hashes against the ones stored in the database when it opens it.
    val _openCallback = RoomOpenHelper(config, DatabaseCallback(this,5, 4), "a9f7d6b545ae1eada1065ea03d99fc29", "1ab5edc83dc40acbd8ce1e68d7e3ddef")
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).apply {
      name(config.name)
      callback(_openCallback)
    }.build()
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  /**
   * autoMigrationSpecs is never read here. Each migration is built directly.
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
   * No auto-migration needs a spec, so an empty set is returned.
   */
  public override fun getRequiredAutoMigrationSpecs():
      Set<Class<out AutoMigrationSpec>> = HashSet()

  public override fun 
      getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
    // Each DAO class is registered with no required type converters.
    _typeConvertersMap.put(CategoryDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(RecentVelsaliaDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ShareLinkDao::class.java,
        Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Double-checked locking. The volatile read skips the lock once the DAO exists, and re-reading
   * under the lock keeps it a single instance.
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

  public override fun recentVelsaliaDao(): RecentVelsaliaDao {
    val holder = _objectHolder
    if (holder != null) {
      return holder
    }
    synchronized(this) {
      return _objectHolder ?: RecentVelsaliaDao(this).also { _objectHolder = it }
    }
  }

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
