/*
 * Defines a Room migration whose SQL is chosen only by the `version` field, while the start and
 * end schema numbers passed to `Migration` come from whichever constructor is used. Room matches
 * these numbers against an upgrade path and then calls `migrate`, which runs one `when` branch of
 * `execSQL` statements in order. Branches either add columns with defaults, create tables or
 * indexes, copy rows between tables, or rebuild the `memes` table under a new definition.
 */
package app.db.schema

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * `start` and `end` go only to `Migration`; `migrate` reads just `version`, so the two are linked
 * only through the constructors.
 */
class MemeMigration(start: Int, end: Int, val version: Int): Migration(start, end) {
    /**
     * Each listed version maps to a one-step range: 8 gives 12 to 13, 17 gives 1 to 2, and any
     * unlisted value, such as 0 or 19, gives 10 to 11.
     */
    constructor(version: Int): this(
        when (version) {
            8 -> 12
            13 -> 5
            14 -> 7
            15 -> 8
            16 -> 9
            17 -> 1
            10 -> 11
            else -> 10
        },
        when (version) {
            8 -> 13
            13 -> 6
            14 -> 8
            15 -> 9
            16 -> 10
            17 -> 2
            10 -> 12
            else -> 11
        },
        version
    )

    /**
     * Kotlin resolves an explicit `null` second argument to this overload, since `Nothing?` is
     * more specific than `Any?`, giving the range 4 to 5.
     */
    constructor(version: Int, unused: Nothing?): this(
        4, 5, version
    )

    /**
     * Picked for non-null arguments that are not `Int`, such as a String, giving 3 to 4.
     */
    constructor(version: Int, unused: Any?): this(
        3, 4, version
    )

    /**
     * An `Int` argument prefers this overload over `Any?`, giving 2 to 3.
     */
    constructor(version: Int, unused: Int): this(
        2, 3, version
    )

    override fun migrate(database: SupportSQLiteDatabase) {
        when (version) {
            0 -> {
                database.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                // Rows are copied out of `alarmInfo` before the next statement drops it; reversing
                // the two would lose every alarm id.
                database.execSQL("INSERT INTO SystemIdInfo(work_spec_id, system_id) SELECT work_spec_id, alarm_id AS system_id FROM alarmInfo")
                database.execSQL("DROP TABLE IF EXISTS alarmInfo")
                // `OR IGNORE` skips rows that would break a uniqueness constraint instead of
                // aborting the migration.
                database.execSQL("INSERT OR IGNORE INTO worktag(tag, work_spec_id) SELECT worker_class_name AS tag, id AS work_spec_id FROM workspec")
            }
            1 -> {
                // Only rows still at -1, with a nonzero interval and a state outside 2, 3 and 5,
                // are reset to 0.
                database.execSQL("UPDATE workspec SET schedule_requested_at=0 WHERE state NOT IN (2, 3, 5) AND schedule_requested_at=-1 AND interval_duration<>0")
            }
            2 -> {
                // SQLite needs a default when adding a NOT NULL column, so existing rows get -1.
                database.execSQL("ALTER TABLE workspec ADD COLUMN `trigger_content_update_delay` INTEGER NOT NULL DEFAULT -1")
                database.execSQL("ALTER TABLE workspec ADD COLUMN `trigger_max_content_delay` INTEGER NOT NULL DEFAULT -1")
            }
            3 -> {
                database.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            }
            4 -> {
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec` (`period_start_time`)")
            }
            5 -> {
                database.execSQL("ALTER TABLE workspec ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0")
            }
            6 -> {
                database.execSQL("ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0")
            }
            7 -> {
                // Added as nullable, so old rows start NULL; the updates then fill type 1 with GIF
                // and type 0 with JPEG, and any other type stays NULL.
                database.execSQL("ALTER TABLE memes ADD COLUMN mimeType TEXT DEFAULT NULL")
                database.execSQL("UPDATE memes SET mimeType = 'image/gif' WHERE mimeType IS NULL AND type = 1")
                database.execSQL("UPDATE memes SET mimeType = 'image/jpeg' WHERE mimeType IS NULL AND type = 0")
            }
            8 -> {
                // `thumbnailUri` is NOT NULL with no default, so the table is rebuilt rather than
                // altered.
                database.execSQL("CREATE TABLE IF NOT EXISTS new_memes (`id` TEXT NOT NULL, `faceId` TEXT NOT NULL, `uri` TEXT NOT NULL, `shareUri` TEXT NOT NULL, `mp4ShareUri` TEXT DEFAULT '0', `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `ordinal` INTEGER NOT NULL, `type` INTEGER NOT NULL, `remoteId` TEXT DEFAULT 'migrated_from_old_version_thus_unknown', `remoteUrl` TEXT DEFAULT 'migrated_from_old_version_thus_unknown', `watermarkRemoved` INTEGER NOT NULL DEFAULT 0, `mimeType` TEXT, `fps` INTEGER DEFAULT 5, `thumbnailUri` TEXT NOT NULL, PRIMARY KEY(`id`))")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_new_memes_face_id` ON new_memes (`faceId`)")
                // `uri` is selected twice, and its second use fills `thumbnailUri`; the old table
                // must already hold every other listed column, such as `fps` and `remoteId`, or
                // the copy fails.
                database.execSQL("INSERT INTO new_memes (id, faceId, uri, shareUri, mp4ShareUri, width, height, ordinal, type, remoteId, remoteUrl, watermarkRemoved, mimeType, fps, thumbnailUri) SELECT id, faceId, uri, shareUri, mp4ShareUri, width, height, ordinal, type, remoteId, remoteUrl, watermarkRemoved, mimeType, fps, uri FROM memes")
                database.execSQL("DROP TABLE memes")
                // After the drop, the rename lets the rebuilt table take the old name, while the
                // index keeps its `new_memes` name.
                database.execSQL("ALTER TABLE new_memes RENAME TO memes")
            }
            9 -> {
                database.execSQL("ALTER TABLE memes ADD COLUMN isCustom INTEGER DEFAULT 0 NOT NULL")
            }
            10 -> {
                database.execSQL("ALTER TABLE `memes` ADD COLUMN `fps` INTEGER DEFAULT 5")
            }
            11 -> {
                database.execSQL("ALTER TABLE `memes` ADD COLUMN `isSwap` INTEGER NOT NULL DEFAULT 0")
            }
            12 -> {
                database.execSQL("ALTER TABLE `memes` ADD COLUMN `remoteId` TEXT DEFAULT 'migrated_from_old_version_thus_unknown'")
            }
            13 -> {
                database.execSQL("ALTER TABLE `memes` ADD COLUMN `watermarkRemoved` INTEGER NOT NULL DEFAULT 0")
            }
            14 -> {
                database.execSQL("ALTER TABLE `memes` ADD COLUMN `remoteUrl` TEXT DEFAULT 'migrated_from_old_version_thus_unknown'")
            }
            15 -> {
                database.execSQL("ALTER TABLE `memes` ADD COLUMN `mp4ShareUri` TEXT DEFAULT '0'")
            }
            // The step completes without changing the schema.
            16 -> {
                // No changes
            }
            17 -> {
                database.execSQL("ALTER TABLE `memeplates` ADD COLUMN `ordinal` INTEGER NOT NULL DEFAULT -1")
            }
            18 -> {
                database.execSQL("CREATE TABLE IF NOT EXISTS `recent_memeplates` (`velsaliaId` TEXT NOT NULL, `fullSizeUrl` TEXT NOT NULL, `largeUrl` TEXT NOT NULL, `mediumUrl` TEXT NOT NULL, `smallUrl` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `type` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`velsaliaId`))")
            }
            19 -> {
                // No changes
            }
            else -> {
                // Any version without its own branch, such as 20, creates `share_links`; `IF NOT
                // EXISTS` makes a repeat run harmless.
                database.execSQL("CREATE TABLE IF NOT EXISTS `share_links` (`memeId` TEXT NOT NULL, `link` TEXT NOT NULL, PRIMARY KEY(`memeId`))")
            }
        }
    }
}
