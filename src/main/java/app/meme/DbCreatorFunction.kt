/*
 * Configures a Room database builder as a function object: it registers three schema migrations
 * and lets Room rebuild the tables, dropping their data, when no migration path applies.
 */
package app.meme

import androidx.room.RoomDatabase
import app.meme.DbMigrations.MIGRATION_7
import app.meme.DbMigrations.MIGRATION_8
import app.meme.DbMigrations.MIGRATION_9

object DbCreatorFunction : (RoomDatabase.Builder<*>) -> Unit {

    override fun invoke(db: RoomDatabase.Builder<*>) {
        db.addMigrations(
            MIGRATION_9,
            MIGRATION_7,
            MIGRATION_8,
        )
        // requireMigration = false, allowDestructiveMigrationOnDowngrade = true
        db.fallbackToDestructiveMigration()
    }

}
