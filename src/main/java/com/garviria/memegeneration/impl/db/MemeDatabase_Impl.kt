package com.garviria.memegeneration.impl.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.meme.MemeDao
import app.db.schema.DatabaseCallback
import app.db.schema.MemeMigration
import schema.SchemaVersionMigration

class MemeDatabase_Impl : MemeDatabase() {
    /**
     * Created on first access and then reused, so all callers share one MemeDao bound to this
     * database.
     */
    private val _memeDao: Lazy<MemeDao> = lazy {
        MemeDao(this)
    }

    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
            config.sqliteOpenHelperFactory.create(
                    SupportSQLiteOpenHelper.Configuration.builder(config.context)
                            .name(config.name)
                            .callback(RoomOpenHelper(config, DatabaseCallback(this, 13, 3),
                                    "e7c4f0a303e100141de27b928d18de55", "bcb7cbfa7ae40dd47bc2a39b0f4ed8fa"))
                            .build()
            )

    /**
     * Watches the memes and meme_texts tables, with no shadow tables and no views.
     */
    public override fun createInvalidationTracker(): InvalidationTracker =
            InvalidationTracker(this,
            HashMap<String, String>(0),
            HashMap<String, Set<String>>(0), "memes",
            "meme_texts")

    /**
     * Must run off the main thread. Both deletes share one transaction, so a failure clears
     * neither table.
     */
    public override fun clearAllTables(): Unit {
        super.assertNotMainThread()
        val db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            db.execSQL("DELETE FROM `memes`")
            db.execSQL("DELETE FROM `meme_texts`")
            super.setTransactionSuccessful()
        } finally {
            // Runs even when a delete throws; without setTransactionSuccessful the transaction is
            // rolled back.
            super.endTransaction()
        }
    }

    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val converters = HashMap<Class<*>, List<Class<*>>>()
        converters[MemeDao::class.java] = emptyList()
        return converters
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> =
            HashSet<Class<out AutoMigrationSpec>>()

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out
            AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // The returned list keeps the insertion order below; entries are not sorted by number.
        val migrations = mutableListOf<Migration>()
        migrations.add(MemeMigration(11, null))
        migrations.add(MemeMigration(12, null))
        migrations.add(MemeMigration(13))
        migrations.add(SchemaVersionMigration())
        migrations.add(MemeMigration(14))
        migrations.add(MemeMigration(15))
        migrations.add(MemeMigration(16))
        migrations.add(MemeMigration(10))
        return migrations
    }

    public override val memeDao: MemeDao
        get() = this._memeDao.value
}
