package com.garviria.aimeme.brasaria.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.facedata.FaceDao
import java.util.Collections
import app.db.schema.DatabaseCallback

class BrasaRiaDatabase_Impl : BrasaRiaDatabase() {
  @Volatile
  public var faceDaoInstance: FaceDao? = null

  override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap: HashMap<kotlin.String, kotlin.String> = HashMap<kotlin.String, kotlin.String>(0)
    val viewTables: HashMap<kotlin.String, Set<kotlin.String>> = HashMap<kotlin.String, Set<kotlin.String>>(0)
    // Writes to "faces" and "remote_face_urls" notify observers. Both maps are empty, so no shadow
    // tables or views are tracked.
    return InvalidationTracker(this, shadowTablesMap, viewTables, "faces","remote_face_urls")
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Schema version 3
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, DatabaseCallback(this, 3, 1),
        "767f005c7593742f9020a18a8609556f", "b513dc87d9398d203924b7369720a61f")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
.name(config.name)
.callback(_openCallback)
.build()
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  /**
   * An empty list and set mean this database declares no auto-migrations.
   */
  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> = ArrayList<Migration>()

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> =
      HashSet<Class<out AutoMigrationSpec>>()

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(FaceDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Gets the instance of [FaceDao].
   */
  override fun faceDao(): FaceDao {
    // Double-checked locking. @Volatile lets this unlocked read see a fully built dao. The second
    // null check under the lock stops two threads from each building one.
    if (faceDaoInstance != null) {
      return faceDaoInstance!!
    } else {
      synchronized(this) {
        if(faceDaoInstance == null) {
          // The dao builds its converters, both insert adapters and the delete statement.
          val dao = FaceDao(this)
          faceDaoInstance = dao
        }
        // Every caller gets the one instance stored in faceDaoInstance.
        return faceDaoInstance!!
      }
    }
  }
}
