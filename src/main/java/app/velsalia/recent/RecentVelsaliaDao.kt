/*
 * Keeps the list of recently used memeplates in recent_memeplates. A write goes through
 * insertSingleVelsalia, which runs the replace-on-conflict insertion adapter inside its own
 * transaction. A read goes through observeRecent, which hands a RecentQuery to a Flow that runs it
 * again each time the table is invalidated. Uri fields pass through RoomConverters both ways: they
 * are stored as strings and parsed back on read, and a NULL Uri column makes the read throw
 * IllegalStateException.
 */
package app.velsalia.recent

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as queryCursor
import androidx.sqlite.db.SupportSQLiteStatement
import com.garviria.memeplates.db.VelsaliaDatabase
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * DAO of recent_memeplates, in the shape of a Room generated implementation (this role was merged
 * into ObjectHolder kind 0; the read is DispatchCallable mode 11).
 */
class RecentVelsaliaDao(db: VelsaliaDatabase) {
    @JvmField
    val database: RoomDatabase = db

    /** A velsalia used again replaces its row, so it moves up with its new timeStamp. */
    private val insertionAdapter = object : EntityInsertionAdapter<RecentVelsaliaEntity>(db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `recent_memeplates` (`velsaliaId`,`fullSizeUrl`,`largeUrl`,`mediumUrl`,`smallUrl`,`width`,`height`,`type`,`timeStamp`) VALUES (?,?,?,?,?,?,?,?,?)"

        // Placeholders are 1-based and follow the column order in createQuery, so timeStamp, the
        // ninth column, binds at index 9; if that column list is reordered, these indexes must
        // change with it.
        override fun bind(statement: SupportSQLiteStatement, entity: RecentVelsaliaEntity) {
            statement.bindString(1, entity.velsaliaId)
            bindUri(statement, 2, entity.fullSizeUrl)
            bindUri(statement, 3, entity.largeUrl)
            bindUri(statement, 4, entity.mediumUrl)
            bindUri(statement, 5, entity.smallUrl)
            statement.bindLong(6, entity.width.toLong())
            statement.bindLong(7, entity.height.toLong())
            statement.bindString(8, entity.type)
            statement.bindLong(9, entity.timeStamp)
        }

        // The Uri is stored as its string form, and bindNull is used only if the converter returns
        // null.
        private fun bindUri(statement: SupportSQLiteStatement, index: Int, uri: android.net.Uri) {
            val value = RoomConverters.uriToString(uri)
            if (value == null) statement.bindNull(index) else statement.bindString(index, value)
        }
    }

    /**
     * setTransactionSuccessful must run before endTransaction, or the insert is rolled back; if
     * insert throws, that call is skipped and the finally block rolls back.
     */
    suspend fun insertSingleVelsalia(velsalia: RecentVelsaliaEntity) {
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                insertionAdapter.insert(velsalia)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    /** Most recently used first; re-emits whenever recent_memeplates changes. */
    fun observeRecent(): Flow<List<RecentVelsaliaEntity>> {
        // The query takes no bind arguments. It is not released here because RecentQuery owns it
        // and reuses it on every run.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM recent_memeplates ORDER BY timeStamp DESC", 0)
        // Only changes to the listed table trigger a new emission, and each emission is a fresh
        // list built by RecentQuery.call.
        return CoroutinesRoom.createFlow(database, false, arrayOf("recent_memeplates"), RecentQuery(database, query))
    }

    /** The flow re-runs call() on each change, so the statement is released in finalize(). */
    private class RecentQuery(
        private val database: RoomDatabase,
        private val query: RoomSQLiteQuery,
    ) : Callable<List<RecentVelsaliaEntity>> {
        override fun call(): List<RecentVelsaliaEntity> {
            val cursor: Cursor = queryCursor(database, query, false, null)
            try {
                // Columns are looked up by name because SELECT * returns them in the table's own
                // order; a missing column throws instead of reading the wrong index.
                val idIndex = getColumnIndexOrThrow(cursor, "velsaliaId")
                val fullSizeIndex = getColumnIndexOrThrow(cursor, "fullSizeUrl")
                val largeIndex = getColumnIndexOrThrow(cursor, "largeUrl")
                val mediumIndex = getColumnIndexOrThrow(cursor, "mediumUrl")
                val smallIndex = getColumnIndexOrThrow(cursor, "smallUrl")
                val widthIndex = getColumnIndexOrThrow(cursor, "width")
                val heightIndex = getColumnIndexOrThrow(cursor, "height")
                val typeIndex = getColumnIndexOrThrow(cursor, "type")
                val timeStampIndex = getColumnIndexOrThrow(cursor, "timeStamp")
                // The list is sized from the row count, so it never has to grow while the rows are
                // read.
                val items = ArrayList<RecentVelsaliaEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    items.add(
                        RecentVelsaliaEntity(
                            cursor.getString(idIndex),
                            readUri(cursor, fullSizeIndex),
                            readUri(cursor, largeIndex),
                            readUri(cursor, mediumIndex),
                            readUri(cursor, smallIndex),
                            cursor.getInt(widthIndex),
                            cursor.getInt(heightIndex),
                            cursor.getString(typeIndex),
                            cursor.getLong(timeStampIndex),
                        )
                    )
                }
                return items
            } finally {
                // Only the cursor is closed here; the query must stay open for the Flow's next
                // run.
                cursor.close()
            }
        }

        /**
         * stringToUri returns null only for a NULL column, so any NULL Uri column fails the whole
         * read.
         */
        private fun readUri(cursor: Cursor, index: Int): android.net.Uri =
            RoomConverters.stringToUri(if (cursor.isNull(index)) null else cursor.getString(index))
                ?: throw IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.")

        protected fun finalize() {
            query.release()
        }
    }
}
