/*
 * Builds, drops, opens, migrates and validates the SQLite schemas of five databases through one
 * OpenHelperDelegate, and every override branches on databaseIndex. createAllTables issues CREATE
 * statements and writes an identity hash into room_master_table. dropAllTables removes the same
 * tables. onOpen stores the connection on the handle, sets up its invalidation tracker and
 * forwards onOpen to the registered callbacks. onValidateSchema rebuilds the expected TableSchema
 * of each table and compares it with what TableSchema.read finds in db. The CREATE text and the
 * expected schemas must describe the same columns, defaults, keys and indices, or a freshly
 * created database fails its own validation.
 */
package app.db.schema

import androidx.work.impl.WorkDatabase_Impl
import app.meme.ui.dropFtsSyncTriggers
import com.garviria.aimeme.brasaria.db.BrasaRiaDatabase_Impl
import com.garviria.giphy.db.GifDatabase_Impl
import com.garviria.memegeneration.impl.db.MemeDatabase_Impl
import com.garviria.memeplates.db.VelsaliaDatabase_Impl
import openhelper.OpenHelperDelegate
import roomdb.RoomDatabaseHandle
import roomdb.ValidationResult
import sqldb.SqlDatabase
import tableschema.ColumnSchema
import tableschema.ForeignKeySchema
import tableschema.IndexSchema
import tableschema.TableSchema

/**
 * One delegate serves five databases, picked by databaseIndex: 0 is WorkDatabase_Impl, 1 is
 * BrasaRiaDatabase_Impl, 2 is GifDatabase_Impl, 3 is MemeDatabase_Impl, and any other value
 * falls to VelsaliaDatabase_Impl. Each branch casts database to that type, so a databaseIndex
 * that does not match the handle's real class throws ClassCastException the first time a callback
 * runs. Table lists in createAllTables, dropAllTables and onValidateSchema must stay in step per
 * index.
 */
class DatabaseCallback(
    val database: RoomDatabaseHandle,
    version: Int,
    val databaseIndex: Int,
) : OpenHelperDelegate(version, 2) {
    /**
     * Every statement here uses IF NOT EXISTS, so running a branch on a database that already
     * holds some of these tables keeps them and does not fail. An existing table with a different
     * shape is also kept as it is, and only onValidateSchema will report the difference. The
     * branch is chosen by databaseIndex alone, never by what db already contains.
     */
    override fun createAllTables(db: SqlDatabase) {
        when (databaseIndex) {
            0 -> {
                // Dependency has a two-column primary key and two foreign keys into WorkSpec.id,
                // both with CASCADE on update and delete. Deleting or re-keying a WorkSpec row
                // therefore removes or rewrites the matching rows, but only while SQLite enforces
                // foreign keys, which onOpen turns on for this index. SQLite accepts this table
                // before WorkSpec exists because the parent table is checked only when rows are
                // written.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                // Each foreign-key column gets its own index. onValidateSchema expects exactly
                // these two names, so renaming one here without renaming it there makes validation
                // fail.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)")
                // WorkSpec is the parent that the other work tables reference through id. Only
                // three of its 25 columns lack NOT NULL: input_merger_class_name,
                // required_network_type and content_uri_triggers. They are exactly the three whose
                // ColumnSchema in onValidateSchema ends in false.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))")
                // These two single-column indices are the only ones expected on WorkSpec. Its own
                // index set in onValidateSchema holds exactly these names, so an extra index added
                // here would fail validation.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)")
                // The key is the pair (tag, work_spec_id). One work spec can carry many tags and
                // one tag can name many specs, but a given pair can be stored only once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)")
                // SystemIdInfo is keyed by work_spec_id alone, so each work spec has at most one
                // system_id row. Like WorkProgress, it has a foreign key but no index, which
                // matches its empty index set in onValidateSchema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                // WorkName has the same shape as WorkTag: a (name, work_spec_id) key, a cascading
                // foreign key into WorkSpec, and an index on work_spec_id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)")
                // WorkProgress holds at most one progress blob per work spec, because work_spec_id
                // is the whole primary key. Its cascading foreign key removes that row when the
                // spec is deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                // Preference has no foreign key or index. long_value may be NULL, so a key can be
                // stored without a number.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))")
                // Every branch creates room_master_table with the same statement. Only the hash
                // literal inserted next differs from index to index.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on the fixed id 42 keeps room_master_table to a single row. A
                // second run of createAllTables overwrites the hash instead of adding a row or
                // failing on the primary key.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')")
            }
            1 -> {
                // Neither faces nor remote_face_urls declares a foreign key or an index. Every
                // faces column is NOT NULL without a default, so an insert must supply all six
                // values, with dateAdded as an INTEGER.
                db.execSQL("CREATE TABLE IF NOT EXISTS `faces` (`id` TEXT NOT NULL, `imageUri` TEXT NOT NULL, `faceUri` TEXT NOT NULL, `boundingBox` TEXT NOT NULL, `faceContour` TEXT NOT NULL, `dateAdded` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Keyed by faceId, so each face id maps to at most one uri. Nothing in the schema
                // ties faceId to faces.id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `remote_face_urls` (`faceId` TEXT NOT NULL, `uri` TEXT NOT NULL, PRIMARY KEY(`faceId`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '767f005c7593742f9020a18a8609556f')")
            }
            2 -> {
                // width and height default to -1 and source defaults to 'giphy', all under NOT
                // NULL, so an insert that leaves them out still succeeds. onValidateSchema expects
                // those defaults as the strings "-1", "-1" and "'giphy'", with the quotes kept on
                // the last.
                db.execSQL("CREATE TABLE IF NOT EXISTS `gifs` (`id` TEXT NOT NULL, `search_term` TEXT NOT NULL, `ordinal` INTEGER NOT NULL, `thumbnail_url` TEXT NOT NULL, `medium_res_url` TEXT NOT NULL, `original_url` TEXT NOT NULL, `aspect` REAL NOT NULL, `width` INTEGER NOT NULL DEFAULT -1, `height` INTEGER NOT NULL DEFAULT -1, `source` TEXT NOT NULL DEFAULT 'giphy', PRIMARY KEY(`id`))")
                // The UNIQUE index makes (search_term, ordinal) a second key. Two gifs with ids
                // "a" and "b" conflict if both have search_term "cat" and ordinal 3. Validation
                // expects this index marked unique, with both columns ascending.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_gifs_search_term_ordinal` ON `gifs` (`search_term`, `ordinal`)")
                // Keyed by query, so each query has at most one row. next_key may be NULL,
                // last_updated falls back to 0, and source has no default and must be given on
                // every insert.
                db.execSQL("CREATE TABLE IF NOT EXISTS `gif_remote_keys` (`query` TEXT NOT NULL, `next_key` INTEGER, `last_updated` INTEGER NOT NULL DEFAULT 0, `source` TEXT NOT NULL, PRIMARY KEY(`query`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '11664585d665622be7c0da6277ba237f')")
            }
            3 -> {
                // Four of the nullable columns carry defaults: mp4ShareUri, remoteId, remoteUrl
                // and fps. An insert that omits one of them stores the default rather than NULL.
                // mimeType has no default and stays NULL when omitted, while watermarkRemoved is
                // NOT NULL with a default of 0.
                db.execSQL("CREATE TABLE IF NOT EXISTS `memes` (`id` TEXT NOT NULL, `faceId` TEXT NOT NULL, `uri` TEXT NOT NULL, `shareUri` TEXT NOT NULL, `mp4ShareUri` TEXT DEFAULT '0', `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `ordinal` INTEGER NOT NULL, `type` INTEGER NOT NULL, `remoteId` TEXT DEFAULT 'migrated_from_old_version_thus_unknown', `remoteUrl` TEXT DEFAULT 'migrated_from_old_version_thus_unknown', `watermarkRemoved` INTEGER NOT NULL DEFAULT 0, `mimeType` TEXT, `fps` INTEGER DEFAULT 5, `thumbnailUri` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // The index name reads face_id, but it covers the faceId column. Validation
                // compares the name exactly as written, so both spellings must stay as they are.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_memes_face_id` ON `memes` (`faceId`)")
                // id is declared last as INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it
                // when an insert leaves it out. memeId has neither an index nor a foreign key to
                // memes.
                db.execSQL("CREATE TABLE IF NOT EXISTS `meme_texts` (`memeId` TEXT NOT NULL, `text` TEXT NOT NULL, `x` REAL NOT NULL, `y` REAL NOT NULL, `size` REAL NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e7c4f0a303e100141de27b928d18de55')")
            }
            else -> {
                // categoryId is the key. thumbnail is the only one of the four columns that may be
                // NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `velsalia_categories` (`categoryId` TEXT NOT NULL, `title` TEXT NOT NULL, `thumbnail` TEXT, `ordinal` INTEGER NOT NULL, PRIMARY KEY(`categoryId`))")
                // Keyed by velsaliaId. Every column but ordinal must be supplied on insert, and
                // ordinal falls back to -1. categoryIds is held as one NOT NULL TEXT value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `memeplates` (`velsaliaId` TEXT NOT NULL, `fullSizeUrl` TEXT NOT NULL, `largeUrl` TEXT NOT NULL, `mediumUrl` TEXT NOT NULL, `smallUrl` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `type` TEXT NOT NULL, `categoryIds` TEXT NOT NULL, `ordinal` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`velsaliaId`))")
                // The cross-reference table has only a composite primary key and no foreign keys.
                // Nothing in the schema stops a row from naming a category or velsalia that does
                // not exist, and deleting either side leaves its cross-ref rows behind.
                db.execSQL("CREATE TABLE IF NOT EXISTS `category_velsalia_cross_ref` (`categoryId` TEXT NOT NULL, `velsaliaId` TEXT NOT NULL, PRIMARY KEY(`categoryId`, `velsaliaId`))")
                // recent_memeplates repeats the image columns of memeplates but has timeStamp in
                // place of categoryIds and ordinal. Its key is velsaliaId, so a plain insert of an
                // id already present fails on the primary key rather than adding a second row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `recent_memeplates` (`velsaliaId` TEXT NOT NULL, `fullSizeUrl` TEXT NOT NULL, `largeUrl` TEXT NOT NULL, `mediumUrl` TEXT NOT NULL, `smallUrl` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `type` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`velsaliaId`))")
                // share_links holds one link per memeId, since memeId is the whole key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `share_links` (`memeId` TEXT NOT NULL, `link` TEXT NOT NULL, PRIMARY KEY(`memeId`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a9f7d6b545ae1eada1065ea03d99fc29')")
            }
        }
    }

    /**
     * Every statement uses DROP TABLE IF EXISTS, so tables that are already missing are skipped
     * without error. No branch drops room_master_table, so its row survives until createAllTables
     * overwrites it.
     */
    override fun dropAllTables(db: SqlDatabase) {
        when (databaseIndex) {
            0 -> {
                // In SQLite, dropping a table also drops its indices, so this branch needs no DROP
                // INDEX for the five indices created with these tables.
                db.execSQL("DROP TABLE IF EXISTS `Dependency`")
                db.execSQL("DROP TABLE IF EXISTS `WorkSpec`")
                db.execSQL("DROP TABLE IF EXISTS `WorkTag`")
                db.execSQL("DROP TABLE IF EXISTS `SystemIdInfo`")
                db.execSQL("DROP TABLE IF EXISTS `WorkName`")
                db.execSQL("DROP TABLE IF EXISTS `WorkProgress`")
                db.execSQL("DROP TABLE IF EXISTS `Preference`")
                (database as WorkDatabase_Impl).also {
                    // The null check is what keeps the later !! from throwing when the handle has
                    // no callbacks list.
                    if (it.callbacks != null) {
                        val size = it.callbacks!!.size
                        // registered callbacks take no action on destructive migration
                        for (i in 0 until size) {
                        }
                    }
                }
            }
            1 -> {
                // Only the two tables that createAllTables makes for index 1 are dropped.
                db.execSQL("DROP TABLE IF EXISTS `faces`")
                db.execSQL("DROP TABLE IF EXISTS `remote_face_urls`")
                (database as BrasaRiaDatabase_Impl).also {
                    if (it.callbacks != null) {
                        // registered callbacks take no action on destructive migration
                        it.callbacks!!.forEach { callback ->
                        }
                    }
                }
            }
            2 -> {
                // Both gifs tables are dropped. The unique index on gifs goes with its table.
                db.execSQL("DROP TABLE IF EXISTS `gifs`")
                db.execSQL("DROP TABLE IF EXISTS `gif_remote_keys`")
                (database as GifDatabase_Impl).also {
                    if (it.callbacks != null) {
                        // registered callbacks take no action on destructive migration
                        it.callbacks!!.forEach { callback ->
                        }
                    }
                }
            }
            3 -> {
                // Both meme tables are dropped, and index_memes_face_id goes with memes.
                db.execSQL("DROP TABLE IF EXISTS `memes`")
                db.execSQL("DROP TABLE IF EXISTS `meme_texts`")
                (database as MemeDatabase_Impl).also {
                    if (it.callbacks != null) {
                        // registered callbacks take no action on destructive migration
                        it.callbacks!!.forEach { callback ->
                        }
                    }
                }
            }
            else -> {
                // All five tables from the else branch of createAllTables are dropped, in the
                // order they were created.
                db.execSQL("DROP TABLE IF EXISTS `velsalia_categories`")
                db.execSQL("DROP TABLE IF EXISTS `memeplates`")
                db.execSQL("DROP TABLE IF EXISTS `category_velsalia_cross_ref`")
                db.execSQL("DROP TABLE IF EXISTS `recent_memeplates`")
                db.execSQL("DROP TABLE IF EXISTS `share_links`")
                (database as VelsaliaDatabase_Impl).also {
                    if (it.callbacks != null) {
                        // registered callbacks take no action on destructive migration
                        it.callbacks!!.forEach { callback ->
                        }
                    }
                }
            }
        }
    }

    /**
     * Issues no SQL for any index, since the tables come from createAllTables. Each branch casts
     * the handle and walks its callbacks, and ?. skips the walk when callbacks is null.
     */
    override fun onCreate(db: SqlDatabase) {
        when (databaseIndex) {
            0 -> {
                (database as WorkDatabase_Impl).also {
                    // registered callbacks take no action on create
                    it.callbacks?.forEach { callback ->
                    }
                }
            }
            1 -> {
                (database as BrasaRiaDatabase_Impl).also {
                    // registered callbacks take no action on create
                    it.callbacks?.forEach { callback ->
                    }
                }
            }
            2 -> {
                (database as GifDatabase_Impl).also {
                    // registered callbacks take no action on create
                    it.callbacks?.forEach { callback ->
                    }
                }
            }
            3 -> {
                (database as MemeDatabase_Impl).also {
                    // registered callbacks take no action on create
                    it.callbacks?.forEach { callback ->
                    }
                }
            }
            else -> {
                (database as VelsaliaDatabase_Impl).also {
                    // registered callbacks take no action on create
                    it.callbacks?.forEach { callback ->
                    }
                }
            }
        }
    }

    /**
     * Every index runs the same three steps in this order: store db in the handle's sqlDatabase,
     * set up the invalidation tracker with db, then call onOpen(db) on each registered callback in
     * list order. Index 0 adds one more step.
     */
    override fun onOpen(db: SqlDatabase) {
        when (databaseIndex) {
            0 -> {
                (database as WorkDatabase_Impl).also {
                    // The connection is stored first, so the handle already refers to db when the
                    // tracker and the callbacks run.
                    it.sqlDatabase = db
                    db.execSQL("PRAGMA foreign_keys = ON")
                    (database as WorkDatabase_Impl).initInvalidationTracker(db)
                    (database as WorkDatabase_Impl).callbacks?.forEach { callback ->
                        callback.onOpen(db)
                    }
                }
            }
            1 -> {
                (database as BrasaRiaDatabase_Impl).also {
                    it.sqlDatabase = db
                    (database as BrasaRiaDatabase_Impl).initInvalidationTracker(db)
                    (database as BrasaRiaDatabase_Impl).callbacks?.forEach { callback ->
                        callback.onOpen(db)
                    }
                }
            }
            2 -> {
                (database as GifDatabase_Impl).also {
                    it.sqlDatabase = db
                    (database as GifDatabase_Impl).initInvalidationTracker(db)
                    (database as GifDatabase_Impl).callbacks?.forEach { callback ->
                        callback.onOpen(db)
                    }
                }
            }
            3 -> {
                (database as MemeDatabase_Impl).also {
                    it.sqlDatabase = db
                    (database as MemeDatabase_Impl).initInvalidationTracker(db)
                    (database as MemeDatabase_Impl).callbacks?.forEach { callback ->
                        callback.onOpen(db)
                    }
                }
            }
            else -> {
                (database as VelsaliaDatabase_Impl).also {
                    it.sqlDatabase = db
                    (database as VelsaliaDatabase_Impl).initInvalidationTracker(db)
                    (database as VelsaliaDatabase_Impl).callbacks?.forEach { callback ->
                        callback.onOpen(db)
                    }
                }
            }
        }
    }

    /**
     * Does nothing for any index. The only migration-time step here is in onPostMigrate.
     */
    override fun onPreMigrate() {}

    /**
     * Every branch makes the same call, dropFtsSyncTriggers on the migrated connection, so the
     * effect does not depend on databaseIndex.
     */
    override fun onPostMigrate(db: SqlDatabase) {
        when (databaseIndex) {
            0 -> dropFtsSyncTriggers(db)
            1 -> dropFtsSyncTriggers(db)
            2 -> dropFtsSyncTriggers(db)
            3 -> dropFtsSyncTriggers(db)
            else -> dropFtsSyncTriggers(db)
        }
    }

    /**
     * Checks tables one at a time in a fixed order and returns at the first mismatch. The message
     * names only that table, and the tables after it go unchecked. For each table it builds the
     * expected TableSchema from a column map, a foreign-key set and an index set, reads the live
     * schema with TableSchema.read, and compares the two. ValidationResult(null, true) is returned
     * only after every table of the branch has matched.
     */
    override fun onValidateSchema(db: SqlDatabase): ValidationResult {
        when (databaseIndex) {
            0 -> {
                // ColumnSchema arguments mirror the CREATE text. The first is the column's place
                // in the primary key, 0 when it is not part of it. The fifth is the DEFAULT text
                // or null, and the last is true for NOT NULL. Here work_spec_id is 1 and
                // prerequisite_id is 2, the order of PRIMARY KEY(work_spec_id, prerequisite_id).
                val _columnsDependency = HashMap<String, ColumnSchema>(2)
                _columnsDependency.put("work_spec_id", ColumnSchema(1, 1, "work_spec_id", "TEXT", null, true))
                _columnsDependency.put("prerequisite_id", ColumnSchema(2, 1, "prerequisite_id", "TEXT", null, true))
                // Foreign keys are held in a set, so the order in which they are added does not
                // affect the comparison. Each entry names the parent table, two action strings
                // (both CASCADE here), the child columns and the parent columns.
                val _foreignKeysDependency = HashSet<ForeignKeySchema>(2)
                _foreignKeysDependency.add(
                    ForeignKeySchema("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id")),
                )
                _foreignKeysDependency.add(
                    ForeignKeySchema("WorkSpec", "CASCADE", "CASCADE", listOf("prerequisite_id"), listOf("id")),
                )
                // The two-argument IndexSchema form is used for these plain single-column indices.
                // The gifs and memes branches use the longer form, which also gives uniqueness and
                // sort order.
                val _indicesDependency = HashSet<IndexSchema>(2)
                _indicesDependency.add(IndexSchema("index_Dependency_work_spec_id", listOf("work_spec_id")))
                _indicesDependency.add(IndexSchema("index_Dependency_prerequisite_id", listOf("prerequisite_id")))
                val _infoDependency = TableSchema("Dependency", _columnsDependency, _foreignKeysDependency, _indicesDependency)
                // The live schema is read by table name from db. A table that was never created
                // cannot equal the expected schema, so it also produces a failed result.
                val _existingDependency = TableSchema.read(db, "Dependency")
                if (!_infoDependency.equals(_existingDependency)) {
                    // The message gives the table name with the entity class in parentheses, then
                    // the expected and the found schema on separate lines. The false marks the
                    // result as failed.
                    return ValidationResult(
                        "Dependency(androidx.work.impl.model.Dependency).\n" +
                            " Expected:\n" + _infoDependency + "\n" +
                            " Found:\n" + _existingDependency,
                        false,
                    )
                }
                // HashMap(25) sizes the map for WorkSpec's 25 columns. The number is only a
                // capacity hint, so a wrong count would not change the result, while a missing or
                // extra put would.
                val _columnsWorkSpec = HashMap<String, ColumnSchema>(25)
                // id is the only WorkSpec column with a key position of 1, matching PRIMARY
                // KEY(id). Every other column here has 0.
                _columnsWorkSpec.put("id", ColumnSchema(1, 1, "id", "TEXT", null, true))
                _columnsWorkSpec.put("state", ColumnSchema(0, 1, "state", "INTEGER", null, true))
                _columnsWorkSpec.put("worker_class_name", ColumnSchema(0, 1, "worker_class_name", "TEXT", null, true))
                // This entry ends in false because the column has no NOT NULL in the CREATE text.
                // required_network_type and content_uri_triggers below follow the same rule.
                _columnsWorkSpec.put("input_merger_class_name", ColumnSchema(0, 1, "input_merger_class_name", "TEXT", null, false))
                _columnsWorkSpec.put("input", ColumnSchema(0, 1, "input", "BLOB", null, true))
                _columnsWorkSpec.put("output", ColumnSchema(0, 1, "output", "BLOB", null, true))
                _columnsWorkSpec.put("initial_delay", ColumnSchema(0, 1, "initial_delay", "INTEGER", null, true))
                _columnsWorkSpec.put("interval_duration", ColumnSchema(0, 1, "interval_duration", "INTEGER", null, true))
                _columnsWorkSpec.put("flex_duration", ColumnSchema(0, 1, "flex_duration", "INTEGER", null, true))
                _columnsWorkSpec.put("run_attempt_count", ColumnSchema(0, 1, "run_attempt_count", "INTEGER", null, true))
                _columnsWorkSpec.put("backoff_policy", ColumnSchema(0, 1, "backoff_policy", "INTEGER", null, true))
                _columnsWorkSpec.put("backoff_delay_duration", ColumnSchema(0, 1, "backoff_delay_duration", "INTEGER", null, true))
                _columnsWorkSpec.put("period_start_time", ColumnSchema(0, 1, "period_start_time", "INTEGER", null, true))
                _columnsWorkSpec.put("minimum_retention_duration", ColumnSchema(0, 1, "minimum_retention_duration", "INTEGER", null, true))
                _columnsWorkSpec.put("schedule_requested_at", ColumnSchema(0, 1, "schedule_requested_at", "INTEGER", null, true))
                _columnsWorkSpec.put("run_in_foreground", ColumnSchema(0, 1, "run_in_foreground", "INTEGER", null, true))
                _columnsWorkSpec.put("out_of_quota_policy", ColumnSchema(0, 1, "out_of_quota_policy", "INTEGER", null, true))
                _columnsWorkSpec.put("required_network_type", ColumnSchema(0, 1, "required_network_type", "INTEGER", null, false))
                _columnsWorkSpec.put("requires_charging", ColumnSchema(0, 1, "requires_charging", "INTEGER", null, true))
                _columnsWorkSpec.put("requires_device_idle", ColumnSchema(0, 1, "requires_device_idle", "INTEGER", null, true))
                _columnsWorkSpec.put("requires_battery_not_low", ColumnSchema(0, 1, "requires_battery_not_low", "INTEGER", null, true))
                _columnsWorkSpec.put("requires_storage_not_low", ColumnSchema(0, 1, "requires_storage_not_low", "INTEGER", null, true))
                _columnsWorkSpec.put("trigger_content_update_delay", ColumnSchema(0, 1, "trigger_content_update_delay", "INTEGER", null, true))
                _columnsWorkSpec.put("trigger_max_content_delay", ColumnSchema(0, 1, "trigger_max_content_delay", "INTEGER", null, true))
                _columnsWorkSpec.put("content_uri_triggers", ColumnSchema(0, 1, "content_uri_triggers", "BLOB", null, false))
                // A table without foreign keys gets an empty set, not null, so WorkSpec is
                // expected to have none at all.
                val _foreignKeysWorkSpec = HashSet<ForeignKeySchema>(0)
                val _indicesWorkSpec = HashSet<IndexSchema>(2)
                _indicesWorkSpec.add(IndexSchema("index_WorkSpec_schedule_requested_at", listOf("schedule_requested_at")))
                _indicesWorkSpec.add(IndexSchema("index_WorkSpec_period_start_time", listOf("period_start_time")))
                val _infoWorkSpec = TableSchema("WorkSpec", _columnsWorkSpec, _foreignKeysWorkSpec, _indicesWorkSpec)
                val _existingWorkSpec = TableSchema.read(db, "WorkSpec")
                if (!_infoWorkSpec.equals(_existingWorkSpec)) {
                    return ValidationResult(
                        "WorkSpec(androidx.work.impl.model.WorkSpec).\n" +
                            " Expected:\n" + _infoWorkSpec + "\n" +
                            " Found:\n" + _existingWorkSpec,
                        false,
                    )
                }
                // WorkTag's two key columns take positions 1 and 2 in the order of PRIMARY
                // KEY(tag, work_spec_id).
                val _columnsWorkTag = HashMap<String, ColumnSchema>(2)
                _columnsWorkTag.put("tag", ColumnSchema(1, 1, "tag", "TEXT", null, true))
                _columnsWorkTag.put("work_spec_id", ColumnSchema(2, 1, "work_spec_id", "TEXT", null, true))
                val _foreignKeysWorkTag = HashSet<ForeignKeySchema>(1)
                _foreignKeysWorkTag.add(
                    ForeignKeySchema("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id")),
                )
                val _indicesWorkTag = HashSet<IndexSchema>(1)
                _indicesWorkTag.add(IndexSchema("index_WorkTag_work_spec_id", listOf("work_spec_id")))
                val _infoWorkTag = TableSchema("WorkTag", _columnsWorkTag, _foreignKeysWorkTag, _indicesWorkTag)
                val _existingWorkTag = TableSchema.read(db, "WorkTag")
                if (!_infoWorkTag.equals(_existingWorkTag)) {
                    return ValidationResult(
                        "WorkTag(androidx.work.impl.model.WorkTag).\n" +
                            " Expected:\n" + _infoWorkTag + "\n" +
                            " Found:\n" + _existingWorkTag,
                        false,
                    )
                }
                val _columnsSystemIdInfo = HashMap<String, ColumnSchema>(2)
                _columnsSystemIdInfo.put("work_spec_id", ColumnSchema(1, 1, "work_spec_id", "TEXT", null, true))
                _columnsSystemIdInfo.put("system_id", ColumnSchema(0, 1, "system_id", "INTEGER", null, true))
                val _foreignKeysSystemIdInfo = HashSet<ForeignKeySchema>(1)
                _foreignKeysSystemIdInfo.add(
                    ForeignKeySchema("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id")),
                )
                val _indicesSystemIdInfo = HashSet<IndexSchema>(0)
                val _infoSystemIdInfo = TableSchema("SystemIdInfo", _columnsSystemIdInfo, _foreignKeysSystemIdInfo, _indicesSystemIdInfo)
                val _existingSystemIdInfo = TableSchema.read(db, "SystemIdInfo")
                if (!_infoSystemIdInfo.equals(_existingSystemIdInfo)) {
                    return ValidationResult(
                        "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n" +
                            " Expected:\n" + _infoSystemIdInfo + "\n" +
                            " Found:\n" + _existingSystemIdInfo,
                        false,
                    )
                }
                // WorkName's two key columns take positions 1 and 2 in the order of PRIMARY
                // KEY(name, work_spec_id).
                val _columnsWorkName = HashMap<String, ColumnSchema>(2)
                _columnsWorkName.put("name", ColumnSchema(1, 1, "name", "TEXT", null, true))
                _columnsWorkName.put("work_spec_id", ColumnSchema(2, 1, "work_spec_id", "TEXT", null, true))
                val _foreignKeysWorkName = HashSet<ForeignKeySchema>(1)
                _foreignKeysWorkName.add(
                    ForeignKeySchema("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id")),
                )
                val _indicesWorkName = HashSet<IndexSchema>(1)
                _indicesWorkName.add(IndexSchema("index_WorkName_work_spec_id", listOf("work_spec_id")))
                val _infoWorkName = TableSchema("WorkName", _columnsWorkName, _foreignKeysWorkName, _indicesWorkName)
                val _existingWorkName = TableSchema.read(db, "WorkName")
                if (!_infoWorkName.equals(_existingWorkName)) {
                    return ValidationResult(
                        "WorkName(androidx.work.impl.model.WorkName).\n" +
                            " Expected:\n" + _infoWorkName + "\n" +
                            " Found:\n" + _existingWorkName,
                        false,
                    )
                }
                // work_spec_id is the whole key of WorkProgress. The progress blob ends in true
                // because it is NOT NULL.
                val _columnsWorkProgress = HashMap<String, ColumnSchema>(2)
                _columnsWorkProgress.put("work_spec_id", ColumnSchema(1, 1, "work_spec_id", "TEXT", null, true))
                _columnsWorkProgress.put("progress", ColumnSchema(0, 1, "progress", "BLOB", null, true))
                val _foreignKeysWorkProgress = HashSet<ForeignKeySchema>(1)
                _foreignKeysWorkProgress.add(
                    ForeignKeySchema("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id")),
                )
                val _indicesWorkProgress = HashSet<IndexSchema>(0)
                val _infoWorkProgress = TableSchema("WorkProgress", _columnsWorkProgress, _foreignKeysWorkProgress, _indicesWorkProgress)
                val _existingWorkProgress = TableSchema.read(db, "WorkProgress")
                if (!_infoWorkProgress.equals(_existingWorkProgress)) {
                    return ValidationResult(
                        "WorkProgress(androidx.work.impl.model.WorkProgress).\n" +
                            " Expected:\n" + _infoWorkProgress + "\n" +
                            " Found:\n" + _existingWorkProgress,
                        false,
                    )
                }
                // Preference expects no foreign keys and no indices, and long_value ends in false
                // because it may be NULL.
                val _columnsPreference = HashMap<String, ColumnSchema>(2)
                _columnsPreference.put("key", ColumnSchema(1, 1, "key", "TEXT", null, true))
                _columnsPreference.put("long_value", ColumnSchema(0, 1, "long_value", "INTEGER", null, false))
                val _foreignKeysPreference = HashSet<ForeignKeySchema>(0)
                val _indicesPreference = HashSet<IndexSchema>(0)
                val _infoPreference = TableSchema("Preference", _columnsPreference, _foreignKeysPreference, _indicesPreference)
                val _existingPreference = TableSchema.read(db, "Preference")
                if (!_infoPreference.equals(_existingPreference)) {
                    return ValidationResult(
                        "Preference(androidx.work.impl.model.Preference).\n" +
                            " Expected:\n" + _infoPreference + "\n" +
                            " Found:\n" + _existingPreference,
                        false,
                    )
                }
                // Reached only after all seven work tables have matched.
                return ValidationResult(null, true)
            }
            1 -> {
                // All six faces columns end in true with a null default, matching NOT NULL without
                // DEFAULT in the CREATE text. Only id has key position 1.
                val _columnsFaces = HashMap<String, ColumnSchema>(6)
                _columnsFaces.put("id", ColumnSchema(1, 1, "id", "TEXT", null, true))
                _columnsFaces.put("imageUri", ColumnSchema(0, 1, "imageUri", "TEXT", null, true))
                _columnsFaces.put("faceUri", ColumnSchema(0, 1, "faceUri", "TEXT", null, true))
                _columnsFaces.put("boundingBox", ColumnSchema(0, 1, "boundingBox", "TEXT", null, true))
                _columnsFaces.put("faceContour", ColumnSchema(0, 1, "faceContour", "TEXT", null, true))
                _columnsFaces.put("dateAdded", ColumnSchema(0, 1, "dateAdded", "INTEGER", null, true))
                val _foreignKeysFaces = HashSet<ForeignKeySchema>(0)
                val _indicesFaces = HashSet<IndexSchema>(0)
                val _infoFaces = TableSchema("faces", _columnsFaces, _foreignKeysFaces, _indicesFaces)
                val _existingFaces = TableSchema.read(db, "faces")
                if (!_infoFaces.equals(_existingFaces)) {
                    return ValidationResult(
                        "faces(com.garviria.aimeme.brasaria.db.FaceEntity).\n" +
                            " Expected:\n" + _infoFaces + "\n" +
                            " Found:\n" + _existingFaces,
                        false,
                    )
                }
                // faceId carries key position 1, and the table expects empty foreign-key and index
                // sets.
                val _columnsRemoteFaceUrls = HashMap<String, ColumnSchema>(2)
                _columnsRemoteFaceUrls.put("faceId", ColumnSchema(1, 1, "faceId", "TEXT", null, true))
                _columnsRemoteFaceUrls.put("uri", ColumnSchema(0, 1, "uri", "TEXT", null, true))
                val _foreignKeysRemoteFaceUrls = HashSet<ForeignKeySchema>(0)
                val _indicesRemoteFaceUrls = HashSet<IndexSchema>(0)
                val _infoRemoteFaceUrls = TableSchema("remote_face_urls", _columnsRemoteFaceUrls, _foreignKeysRemoteFaceUrls, _indicesRemoteFaceUrls)
                val _existingRemoteFaceUrls = TableSchema.read(db, "remote_face_urls")
                if (!_infoRemoteFaceUrls.equals(_existingRemoteFaceUrls)) {
                    return ValidationResult(
                        "remote_face_urls(com.garviria.aimeme.brasaria.db.RemoteFaceUrlEntity).\n" +
                            " Expected:\n" + _infoRemoteFaceUrls + "\n" +
                            " Found:\n" + _existingRemoteFaceUrls,
                        false,
                    )
                }
                // Reached only after both index 1 tables have matched.
                return ValidationResult(null, true)
            }
            2 -> {
                // Defaults are compared as written, quotes included. width and height expect "-1"
                // and source expects "'giphy'", so writing giphy without quotes would not match
                // DEFAULT 'giphy'.
                val _columnsGifs = HashMap<String, ColumnSchema>(10)
                _columnsGifs.put("id", ColumnSchema(1, 1, "id", "TEXT", null, true))
                _columnsGifs.put("search_term", ColumnSchema(0, 1, "search_term", "TEXT", null, true))
                _columnsGifs.put("ordinal", ColumnSchema(0, 1, "ordinal", "INTEGER", null, true))
                _columnsGifs.put("thumbnail_url", ColumnSchema(0, 1, "thumbnail_url", "TEXT", null, true))
                _columnsGifs.put("medium_res_url", ColumnSchema(0, 1, "medium_res_url", "TEXT", null, true))
                _columnsGifs.put("original_url", ColumnSchema(0, 1, "original_url", "TEXT", null, true))
                _columnsGifs.put("aspect", ColumnSchema(0, 1, "aspect", "REAL", null, true))
                _columnsGifs.put("width", ColumnSchema(0, 1, "width", "INTEGER", "-1", true))
                _columnsGifs.put("height", ColumnSchema(0, 1, "height", "INTEGER", "-1", true))
                _columnsGifs.put("source", ColumnSchema(0, 1, "source", "TEXT", "'giphy'", true))
                val _foreignKeysGifs = HashSet<ForeignKeySchema>(0)
                val _indicesGifs = HashSet<IndexSchema>(1)
                // The long IndexSchema form gives true for unique, the column list in index order,
                // and one sort order per column. Swapping search_term and ordinal would fail
                // against the CREATE UNIQUE INDEX text.
                _indicesGifs.add(
                    IndexSchema(
                        "index_gifs_search_term_ordinal",
                        true,
                        listOf("search_term", "ordinal"),
                        listOf("ASC", "ASC"),
                    ),
                )
                val _infoGifs = TableSchema("gifs", _columnsGifs, _foreignKeysGifs, _indicesGifs)
                val _existingGifs = TableSchema.read(db, "gifs")
                if (!_infoGifs.equals(_existingGifs)) {
                    return ValidationResult(
                        "gifs(com.garviria.giphy.db.GifEntity).\n" +
                            " Expected:\n" + _infoGifs + "\n" +
                            " Found:\n" + _existingGifs,
                        false,
                    )
                }
                // next_key ends in false because it may be NULL. last_updated expects the default
                // "0", while source has a null default even though it is NOT NULL.
                val _columnsGifRemoteKeys = HashMap<String, ColumnSchema>(4)
                _columnsGifRemoteKeys.put("query", ColumnSchema(1, 1, "query", "TEXT", null, true))
                _columnsGifRemoteKeys.put("next_key", ColumnSchema(0, 1, "next_key", "INTEGER", null, false))
                _columnsGifRemoteKeys.put("last_updated", ColumnSchema(0, 1, "last_updated", "INTEGER", "0", true))
                _columnsGifRemoteKeys.put("source", ColumnSchema(0, 1, "source", "TEXT", null, true))
                val _foreignKeysGifRemoteKeys = HashSet<ForeignKeySchema>(0)
                val _indicesGifRemoteKeys = HashSet<IndexSchema>(0)
                val _infoGifRemoteKeys = TableSchema("gif_remote_keys", _columnsGifRemoteKeys, _foreignKeysGifRemoteKeys, _indicesGifRemoteKeys)
                val _existingGifRemoteKeys = TableSchema.read(db, "gif_remote_keys")
                if (!_infoGifRemoteKeys.equals(_existingGifRemoteKeys)) {
                    return ValidationResult(
                        "gif_remote_keys(com.garviria.giphy.db.GifRemoteKeysEntity).\n" +
                            " Expected:\n" + _infoGifRemoteKeys + "\n" +
                            " Found:\n" + _existingGifRemoteKeys,
                        false,
                    )
                }
                // Reached only after both gifs tables have matched.
                return ValidationResult(null, true)
            }
            3 -> {
                // All 15 memes columns are listed. Only id is part of the key, and five columns
                // carry a default string.
                val _columnsMemes = HashMap<String, ColumnSchema>(15)
                _columnsMemes.put("id", ColumnSchema(1, 1, "id", "TEXT", null, true))
                _columnsMemes.put("faceId", ColumnSchema(0, 1, "faceId", "TEXT", null, true))
                _columnsMemes.put("uri", ColumnSchema(0, 1, "uri", "TEXT", null, true))
                _columnsMemes.put("shareUri", ColumnSchema(0, 1, "shareUri", "TEXT", null, true))
                // mp4ShareUri expects the default "'0'" with quotes, since the CREATE text
                // declares DEFAULT '0' as a string. It ends in false because the column may be
                // NULL.
                _columnsMemes.put("mp4ShareUri", ColumnSchema(0, 1, "mp4ShareUri", "TEXT", "'0'", false))
                _columnsMemes.put("width", ColumnSchema(0, 1, "width", "INTEGER", null, true))
                _columnsMemes.put("height", ColumnSchema(0, 1, "height", "INTEGER", null, true))
                _columnsMemes.put("ordinal", ColumnSchema(0, 1, "ordinal", "INTEGER", null, true))
                _columnsMemes.put("type", ColumnSchema(0, 1, "type", "INTEGER", null, true))
                // remoteId and remoteUrl share the same quoted default and are both nullable, so
                // an explicit NULL is still accepted.
                _columnsMemes.put(
                    "remoteId",
                    ColumnSchema(0, 1, "remoteId", "TEXT", "'migrated_from_old_version_thus_unknown'", false),
                )
                _columnsMemes.put(
                    "remoteUrl",
                    ColumnSchema(0, 1, "remoteUrl", "TEXT", "'migrated_from_old_version_thus_unknown'", false),
                )
                // watermarkRemoved expects the unquoted "0" and ends in true, because it is NOT
                // NULL DEFAULT 0.
                _columnsMemes.put("watermarkRemoved", ColumnSchema(0, 1, "watermarkRemoved", "INTEGER", "0", true))
                _columnsMemes.put("mimeType", ColumnSchema(0, 1, "mimeType", "TEXT", null, false))
                // fps expects the unquoted default "5" and ends in false, so it may be NULL
                // despite the default.
                _columnsMemes.put("fps", ColumnSchema(0, 1, "fps", "INTEGER", "5", false))
                _columnsMemes.put("thumbnailUri", ColumnSchema(0, 1, "thumbnailUri", "TEXT", null, true))
                val _foreignKeysMemes = HashSet<ForeignKeySchema>(0)
                val _indicesMemes = HashSet<IndexSchema>(1)
                // The false marks index_memes_face_id as non-unique, so several memes may share a
                // faceId. It covers one column in ascending order.
                _indicesMemes.add(
                    IndexSchema(
                        "index_memes_face_id",
                        false,
                        listOf("faceId"),
                        listOf("ASC"),
                    ),
                )
                val _infoMemes = TableSchema("memes", _columnsMemes, _foreignKeysMemes, _indicesMemes)
                val _existingMemes = TableSchema.read(db, "memes")
                if (!_infoMemes.equals(_existingMemes)) {
                    return ValidationResult(
                        "memes(com.garviria.memegeneration.impl.db.MemeEntity).\n" +
                            " Expected:\n" + _infoMemes + "\n" +
                            " Found:\n" + _existingMemes,
                        false,
                    )
                }
                // id is put last, and only its key position of 1 marks it as the key. The map is
                // keyed by name, so put order has no effect, and AUTOINCREMENT does not appear in
                // the expected ColumnSchema.
                val _columnsMemeTexts = HashMap<String, ColumnSchema>(6)
                _columnsMemeTexts.put("memeId", ColumnSchema(0, 1, "memeId", "TEXT", null, true))
                _columnsMemeTexts.put("text", ColumnSchema(0, 1, "text", "TEXT", null, true))
                _columnsMemeTexts.put("x", ColumnSchema(0, 1, "x", "REAL", null, true))
                _columnsMemeTexts.put("y", ColumnSchema(0, 1, "y", "REAL", null, true))
                _columnsMemeTexts.put("size", ColumnSchema(0, 1, "size", "REAL", null, true))
                _columnsMemeTexts.put("id", ColumnSchema(1, 1, "id", "INTEGER", null, true))
                val _foreignKeysMemeTexts = HashSet<ForeignKeySchema>(0)
                val _indicesMemeTexts = HashSet<IndexSchema>(0)
                val _infoMemeTexts = TableSchema("meme_texts", _columnsMemeTexts, _foreignKeysMemeTexts, _indicesMemeTexts)
                val _existingMemeTexts = TableSchema.read(db, "meme_texts")
                if (!_infoMemeTexts.equals(_existingMemeTexts)) {
                    return ValidationResult(
                        "meme_texts(com.garviria.memegeneration.impl.db.MemeTextEntity).\n" +
                            " Expected:\n" + _infoMemeTexts + "\n" +
                            " Found:\n" + _existingMemeTexts,
                        false,
                    )
                }
                // Reached only after both meme tables have matched.
                return ValidationResult(null, true)
            }
            else -> {
                // Validates the velsalia tables, which every databaseIndex outside 0 to 3
                // reaches.
                val _columnsVelsaliaCategories = HashMap<String, ColumnSchema>(4)
                // categoryId carries key position 1. thumbnail is the only entry of the four that
                // ends in false.
                _columnsVelsaliaCategories.put("categoryId", ColumnSchema(1, 1, "categoryId", "TEXT", null, true))
                _columnsVelsaliaCategories.put("title", ColumnSchema(0, 1, "title", "TEXT", null, true))
                _columnsVelsaliaCategories.put("thumbnail", ColumnSchema(0, 1, "thumbnail", "TEXT", null, false))
                _columnsVelsaliaCategories.put("ordinal", ColumnSchema(0, 1, "ordinal", "INTEGER", null, true))
                val _foreignKeysVelsaliaCategories = HashSet<ForeignKeySchema>(0)
                val _indicesVelsaliaCategories = HashSet<IndexSchema>(0)
                val _infoVelsaliaCategories = TableSchema(
                    "velsalia_categories",
                    _columnsVelsaliaCategories,
                    _foreignKeysVelsaliaCategories,
                    _indicesVelsaliaCategories,
                )
                val _existingVelsaliaCategories = TableSchema.read(db, "velsalia_categories")
                if (!_infoVelsaliaCategories.equals(_existingVelsaliaCategories)) {
                    return ValidationResult(
                        "velsalia_categories(com.garviria.memeplates.db.VelsaliaCategoryEntity).\n" +
                            " Expected:\n" + _infoVelsaliaCategories + "\n" +
                            " Found:\n" + _existingVelsaliaCategories,
                        false,
                    )
                }
                // memeplates expects ten columns with velsaliaId as the key, and no foreign keys
                // or indices.
                val _columnsMemeplates = HashMap<String, ColumnSchema>(10)
                _columnsMemeplates.put("velsaliaId", ColumnSchema(1, 1, "velsaliaId", "TEXT", null, true))
                _columnsMemeplates.put("fullSizeUrl", ColumnSchema(0, 1, "fullSizeUrl", "TEXT", null, true))
                _columnsMemeplates.put("largeUrl", ColumnSchema(0, 1, "largeUrl", "TEXT", null, true))
                _columnsMemeplates.put("mediumUrl", ColumnSchema(0, 1, "mediumUrl", "TEXT", null, true))
                _columnsMemeplates.put("smallUrl", ColumnSchema(0, 1, "smallUrl", "TEXT", null, true))
                _columnsMemeplates.put("width", ColumnSchema(0, 1, "width", "INTEGER", null, true))
                _columnsMemeplates.put("height", ColumnSchema(0, 1, "height", "INTEGER", null, true))
                _columnsMemeplates.put("type", ColumnSchema(0, 1, "type", "TEXT", null, true))
                _columnsMemeplates.put("categoryIds", ColumnSchema(0, 1, "categoryIds", "TEXT", null, true))
                // ordinal defaults to -1 under NOT NULL here, while velsalia_categories.ordinal
                // has no default and must always be supplied.
                _columnsMemeplates.put("ordinal", ColumnSchema(0, 1, "ordinal", "INTEGER", "-1", true))
                val _foreignKeysMemeplates = HashSet<ForeignKeySchema>(0)
                val _indicesMemeplates = HashSet<IndexSchema>(0)
                val _infoMemeplates = TableSchema("memeplates", _columnsMemeplates, _foreignKeysMemeplates, _indicesMemeplates)
                val _existingMemeplates = TableSchema.read(db, "memeplates")
                if (!_infoMemeplates.equals(_existingMemeplates)) {
                    return ValidationResult(
                        "memeplates(com.garviria.memeplates.db.VelsaliaEntity).\n" +
                            " Expected:\n" + _infoMemeplates + "\n" +
                            " Found:\n" + _existingMemeplates,
                        false,
                    )
                }
                val _columnsCategoryVelsaliaCrossRef = HashMap<String, ColumnSchema>(2)
                // categoryId and velsaliaId take positions 1 and 2 of the composite key, in the
                // order of PRIMARY KEY(`categoryId`, `velsaliaId`). Swapping them would fail
                // validation.
                _columnsCategoryVelsaliaCrossRef.put("categoryId", ColumnSchema(1, 1, "categoryId", "TEXT", null, true))
                _columnsCategoryVelsaliaCrossRef.put("velsaliaId", ColumnSchema(2, 1, "velsaliaId", "TEXT", null, true))
                val _foreignKeysCategoryVelsaliaCrossRef = HashSet<ForeignKeySchema>(0)
                val _indicesCategoryVelsaliaCrossRef = HashSet<IndexSchema>(0)
                val _infoCategoryVelsaliaCrossRef = TableSchema(
                    "category_velsalia_cross_ref",
                    _columnsCategoryVelsaliaCrossRef,
                    _foreignKeysCategoryVelsaliaCrossRef,
                    _indicesCategoryVelsaliaCrossRef,
                )
                // Validation covers only the columns and key shown. With empty foreign-key and
                // index sets, adding either to the CREATE text would fail here.
                val _existingCategoryVelsaliaCrossRef = TableSchema.read(db, "category_velsalia_cross_ref")
                if (!_infoCategoryVelsaliaCrossRef.equals(_existingCategoryVelsaliaCrossRef)) {
                    return ValidationResult(
                        "category_velsalia_cross_ref(com.garviria.memeplates.db.CategoryVelsaliaCrossRef).\n" +
                            " Expected:\n" + _infoCategoryVelsaliaCrossRef + "\n" +
                            " Found:\n" + _existingCategoryVelsaliaCrossRef,
                        false,
                    )
                }
                // Nine columns are expected, all NOT NULL without defaults, and velsaliaId is the
                // key.
                val _columnsRecentMemeplates = HashMap<String, ColumnSchema>(9)
                _columnsRecentMemeplates.put("velsaliaId", ColumnSchema(1, 1, "velsaliaId", "TEXT", null, true))
                _columnsRecentMemeplates.put("fullSizeUrl", ColumnSchema(0, 1, "fullSizeUrl", "TEXT", null, true))
                _columnsRecentMemeplates.put("largeUrl", ColumnSchema(0, 1, "largeUrl", "TEXT", null, true))
                _columnsRecentMemeplates.put("mediumUrl", ColumnSchema(0, 1, "mediumUrl", "TEXT", null, true))
                _columnsRecentMemeplates.put("smallUrl", ColumnSchema(0, 1, "smallUrl", "TEXT", null, true))
                _columnsRecentMemeplates.put("width", ColumnSchema(0, 1, "width", "INTEGER", null, true))
                _columnsRecentMemeplates.put("height", ColumnSchema(0, 1, "height", "INTEGER", null, true))
                _columnsRecentMemeplates.put("type", ColumnSchema(0, 1, "type", "TEXT", null, true))
                _columnsRecentMemeplates.put("timeStamp", ColumnSchema(0, 1, "timeStamp", "INTEGER", null, true))
                val _foreignKeysRecentMemeplates = HashSet<ForeignKeySchema>(0)
                val _indicesRecentMemeplates = HashSet<IndexSchema>(0)
                val _infoRecentMemeplates = TableSchema(
                    "recent_memeplates",
                    _columnsRecentMemeplates,
                    _foreignKeysRecentMemeplates,
                    _indicesRecentMemeplates,
                )
                val _existingRecentMemeplates = TableSchema.read(db, "recent_memeplates")
                if (!_infoRecentMemeplates.equals(_existingRecentMemeplates)) {
                    return ValidationResult(
                        "recent_memeplates(com.garviria.memeplates.db.RecentVelsaliaEntity).\n" +
                            " Expected:\n" + _infoRecentMemeplates + "\n" +
                            " Found:\n" + _existingRecentMemeplates,
                        false,
                    )
                }
                // memeId is the whole key and link must not be NULL. This is the last table the
                // else branch checks.
                val _columnsShareLinks = HashMap<String, ColumnSchema>(2)
                _columnsShareLinks.put("memeId", ColumnSchema(1, 1, "memeId", "TEXT", null, true))
                _columnsShareLinks.put("link", ColumnSchema(0, 1, "link", "TEXT", null, true))
                val _foreignKeysShareLinks = HashSet<ForeignKeySchema>(0)
                val _indicesShareLinks = HashSet<IndexSchema>(0)
                val _infoShareLinks = TableSchema("share_links", _columnsShareLinks, _foreignKeysShareLinks, _indicesShareLinks)
                val _existingShareLinks = TableSchema.read(db, "share_links")
                if (!_infoShareLinks.equals(_existingShareLinks)) {
                    return ValidationResult(
                        "share_links(com.garviria.memeplates.db.ShareLinkEntity).\n" +
                            " Expected:\n" + _infoShareLinks + "\n" +
                            " Found:\n" + _existingShareLinks,
                        false,
                    )
                }
                // Reached only after all five velsalia tables have matched.
                return ValidationResult(null, true)
            }
        }
    }
}
