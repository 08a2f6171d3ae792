/*
 * Room database for the memes and meme_texts tables. createOpenHelper sets up a RoomOpenHelper
 * delegate that builds both tables, their index and the identity row, drops them on destructive
 * migration, and checks on open that the live schema matches the expectations rebuilt in
 * onValidateSchema. The SQL in createAllTables and the lists in onValidateSchema describe one
 * schema, so they must be changed together. Opening registers the database with an invalidation
 * tracker that watches both tables.
 */
package com.garviria.memegeneration.impl.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.meme.MemeDao
import androidx.room.RoomDatabase
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase

class MemeDatabase_Impl : MemeDatabase() {
    /**
     * Built on the first read of memeDao and then reused; Kotlin's default lazy is synchronized,
     * so concurrent first reads still share one MemeDao bound to this database.
     */
    private val _memeDao: Lazy<MemeDao> = lazy {
        MemeDao(this)
    }

    /**
     * Builds the helper whose callback creates, migrates and validates the database when a
     * connection is opened.
     */
    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The delegate is constructed with schema version 13; the first hash passed after it must
        // equal the one inserted into room_master_table in createAllTables.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(13) {
            public override fun createAllTables(db: SupportSQLiteDatabase) {
                // Builds the schema from scratch. The nullable columns carry defaults (mp4ShareUri
                // '0', fps 5, remoteId and remoteUrl a fixed text), and watermarkRemoved defaults
                // to 0; onValidateSchema lists the same defaults, so keep both places identical.
                db.execSQL("CREATE TABLE IF NOT EXISTS `memes` (`id` TEXT NOT NULL, `faceId` TEXT NOT NULL, `uri` TEXT NOT NULL, `shareUri` TEXT NOT NULL, `mp4ShareUri` TEXT DEFAULT '0', `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `ordinal` INTEGER NOT NULL, `type` INTEGER NOT NULL, `remoteId` TEXT DEFAULT 'migrated_from_old_version_thus_unknown', `remoteUrl` TEXT DEFAULT 'migrated_from_old_version_thus_unknown', `watermarkRemoved` INTEGER NOT NULL DEFAULT 0, `mimeType` TEXT, `fps` INTEGER DEFAULT 5, `thumbnailUri` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // Non-unique index on faceId; validation expects exactly this name, ascending on
                // that single column.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_memes_face_id` ON `memes` (`faceId`)")
                // AUTOINCREMENT makes SQLite record the highest id in sqlite_sequence, so ids are
                // not reused after rows are deleted, including by clearAllTables.
                db.execSQL("CREATE TABLE IF NOT EXISTS `meme_texts` (`memeId` TEXT NOT NULL, `text` TEXT NOT NULL, `x` REAL NOT NULL, `y` REAL NOT NULL, `size` REAL NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The stored hash must equal the identity hash passed to RoomOpenHelper; INSERT OR
                // REPLACE keeps a single row under the fixed key when this runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e7c4f0a303e100141de27b928d18de55')")
            }

            // Drops both tables, losing their rows, and only then notifies each registered
            // callback through onDestructiveMigration.
            public override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `memes`")
                db.execSQL("DROP TABLE IF EXISTS `meme_texts`")
                // mCallbacks may be null; the loop is skipped in that case, here and in onCreate
                // and onOpen.
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onDestructiveMigration(db)
                    }
                }
            }

            public override fun onCreate(db: SupportSQLiteDatabase) {
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onCreate(db)
                    }
                }
            }

            public override fun onOpen(db: SupportSQLiteDatabase) {
                // The handle is stored and the invalidation tracker is set up before user
                // callbacks run, so onOpen callbacks see a fully wired database.
                mDatabase = db
                internalInitInvalidationTracker(db)
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onOpen(db)
                    }
                }
            }

            public override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            public override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            // Builds the expected TableInfo for each table and compares it with what
            // TableInfo.read finds. memes is checked first and the first mismatch is returned with
            // an Expected/Found message, so a broken meme_texts is reported only once memes
            // matches.
            public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsMemes: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(15)
                // Arguments are name, type, NOT NULL, primary-key position and default: id is at
                // position 1, and every other column is at 0, matching PRIMARY KEY(`id`).
                _columnsMemes.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMemes.put("faceId", TableInfo.Column("faceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMemes.put("uri", TableInfo.Column("uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMemes.put("shareUri", TableInfo.Column("shareUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // Defaults are given as their SQL text, quotes included: '0' here, but 0 unquoted
                // for watermarkRemoved.
                _columnsMemes.put("mp4ShareUri", TableInfo.Column("mp4ShareUri", "TEXT", false, 0, "'0'", TableInfo.CREATED_FROM_ENTITY))
                _columnsMemes.put("width", TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMemes.put("height", TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMemes.put("ordinal", TableInfo.Column("ordinal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMemes.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMemes.put("remoteId", TableInfo.Column("remoteId", "TEXT", false, 0, "'migrated_from_old_version_thus_unknown'", TableInfo.CREATED_FROM_ENTITY))
                _columnsMemes.put("remoteUrl", TableInfo.Column("remoteUrl", "TEXT", false, 0, "'migrated_from_old_version_thus_unknown'", TableInfo.CREATED_FROM_ENTITY))
                _columnsMemes.put("watermarkRemoved", TableInfo.Column("watermarkRemoved", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
                _columnsMemes.put("mimeType", TableInfo.Column("mimeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMemes.put("fps", TableInfo.Column("fps", "INTEGER", false, 0, "5", TableInfo.CREATED_FROM_ENTITY))
                _columnsMemes.put("thumbnailUri", TableInfo.Column("thumbnailUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysMemes: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesMemes: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
                _indicesMemes.add(TableInfo.Index("index_memes_face_id", false, listOf("faceId"), listOf("ASC")))
                val _infoMemes: TableInfo = TableInfo("memes", _columnsMemes, _foreignKeysMemes, _indicesMemes)
                val _existingMemes: TableInfo = TableInfo.read(db, "memes")
                if (!_infoMemes.equals(_existingMemes)) {
                    return RoomOpenHelper.ValidationResult(false, """memes(com.garviria.memegeneration.impl.db.MemeEntity).
                        | Expected:
                        |""".trimMargin() + _infoMemes + """
                        | Found:
                        |""".trimMargin() + _existingMemes)
                }
                // meme_texts is expected to have six columns, no foreign keys and no indices, so
                // an index added to its SQL must also be added here.
                val _columnsMemeTexts: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
                _columnsMemeTexts.put("memeId", TableInfo.Column("memeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMemeTexts.put("text", TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMemeTexts.put("x", TableInfo.Column("x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMemeTexts.put("y", TableInfo.Column("y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMemeTexts.put("size", TableInfo.Column("size", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // id is the only primary-key column (position 1), matching its INTEGER PRIMARY KEY
                // declaration.
                _columnsMemeTexts.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysMemeTexts: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesMemeTexts: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoMemeTexts: TableInfo = TableInfo("meme_texts", _columnsMemeTexts, _foreignKeysMemeTexts, _indicesMemeTexts)
                val _existingMemeTexts: TableInfo = TableInfo.read(db, "meme_texts")
                if (!_infoMemeTexts.equals(_existingMemeTexts)) {
                    return RoomOpenHelper.ValidationResult(false, """meme_texts(com.garviria.memegeneration.impl.db.MemeTextEntity).
                        | Expected:
                        |""".trimMargin() + _infoMemeTexts + """
                        | Found:
                        |""".trimMargin() + _existingMemeTexts)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "e7c4f0a303e100141de27b928d18de55", "bcb7cbfa7ae40dd47bc2a39b0f4ed8fa")
        // The helper uses the configured file name and the callback above; the factory from the
        // Room configuration creates it.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
                SupportSQLiteOpenHelper.Configuration.builder(config.context)
                        .name(config.name)
                        .callback(_openCallback)
                        .build()
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    /**
     * The two empty maps mean there are no shadow tables and no views; observers are notified of
     * writes to memes or meme_texts.
     */
    public override fun createInvalidationTracker(): InvalidationTracker =
            InvalidationTracker(this,
            HashMap<String, String>(0),
            HashMap<String, Set<String>>(0), "memes",
            "meme_texts")

    /**
     * Deletes every row but keeps both tables and their schema. It refuses to run on the main
     * thread.
     */
    public override fun clearAllTables(): Unit {
        super.assertNotMainThread()
        val db = super.openHelper.writableDatabase
        try {
            // Both deletes commit together; if either throws, setTransactionSuccessful is skipped
            // and endTransaction in finally rolls both back.
            super.beginTransaction()
            db.execSQL("DELETE FROM `memes`")
            db.execSQL("DELETE FROM `meme_texts`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
        }
    }

    /**
     * MemeDao is registered with an empty list, meaning it requires no type converters.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val converters = HashMap<Class<*>, List<Class<*>>>()
        converters[MemeDao::class.java] = emptyList()
        return converters
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> =
            HashSet<Class<out AutoMigrationSpec>>()

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out
            AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // meme_database has no auto-migrations; its manual migrations are added on the builder.
        val _autoMigrations: MutableList<Migration> = ArrayList()
        return _autoMigrations
    }

    public override val memeDao: MemeDao
        get() = this._memeDao.value
}
