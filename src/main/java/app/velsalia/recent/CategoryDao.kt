/*
 * Runs writes and reads on the memeplate catalogue tables through Room's low-level API. Each
 * insert or delete-all method hands a per-table job, chosen by an index, to CoroutinesRoom.execute
 * with inTransaction true, so the job runs on Room's transaction dispatcher instead of the
 * caller's thread. loadMemeplates fills lists the caller already put in the map by querying the
 * junction table joined to memeplates. Key sets larger than 999 are split into batches by
 * recursive calls.
 */
package app.velsalia.recent

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query as queryCursor
import androidx.room.util.appendPlaceholders
import com.garviria.memeplates.db.VelsaliaDatabase

/**
 * DAO of velsalia_categories, memeplates and category_velsalia_cross_ref, in the shape of a Room
 * generated implementation (this role was merged into VelsaliaLoader). Insert adapters and delete
 * statements are VelsaliaInsertAdapter and VelsaliaDeleteQuery; each write runs in its own
 * transaction (InsertListTransaction, TransactionRunner), which nests inside a caller's
 * withTransaction.
 */
class CategoryDao(db: VelsaliaDatabase) {
    /**
     * The field is public because InsertListTransaction and TransactionRunner receive this DAO,
     * not the adapters or statements themselves.
     */
    @JvmField
    val database: RoomDatabase = db

    /** Insert adapters by table: categories, memeplates, cross refs. */
    @JvmField
    val categoryInsertAdapter = VelsaliaInsertAdapter(this, db, 0)

    @JvmField
    val velsaliaInsertAdapter = VelsaliaInsertAdapter(this, db, 1)

    @JvmField
    val crossRefInsertAdapter = VelsaliaInsertAdapter(this, db, 2)

    /** Delete-all statements by table: cross refs, categories, memeplates. */
    @JvmField
    val deleteAllCrossRefsStatement = VelsaliaDeleteQuery(db, 0)

    @JvmField
    val deleteAllCategoriesStatement = VelsaliaDeleteQuery(db, 1)

    @JvmField
    val deleteAllMemeplatesStatement = VelsaliaDeleteQuery(db, 2)

    /**
     * The three insertAll overloads differ only in the List's element type, which erases to the
     * same JVM signature, so they need distinct JVM names to compile.
     */
    @JvmName("insertCategories")
    suspend fun insertAll(categories: List<VelsaliaCategoryEntity>) {
        CoroutinesRoom.execute(database, true, InsertListTransaction(this, categories, 0))
    }

    @JvmName("insertMemeplates")
    suspend fun insertAll(memeplates: List<VelsaliaEntity>) {
        CoroutinesRoom.execute(database, true, InsertListTransaction(this, memeplates, 1))
    }

    @JvmName("insertCrossRefs")
    suspend fun insertAll(crossRefs: List<CategoryVelsaliaCrossRef>) {
        CoroutinesRoom.execute(database, true, InsertListTransaction(this, crossRefs, 2))
    }

    /**
     * Each delete-all passes the same index as its statement field, so 0 is cross refs, 1
     * categories and 2 memeplates, an order unlike the insert adapters'.
     */
    suspend fun deleteAllCrossRefs() {
        CoroutinesRoom.execute(database, true, TransactionRunner(this, 0))
    }

    suspend fun deleteAllCategories() {
        CoroutinesRoom.execute(database, true, TransactionRunner(this, 1))
    }

    suspend fun deleteAllMemeplates() {
        CoroutinesRoom.execute(database, true, TransactionRunner(this, 2))
    }

    /**
     * Fills each list in map with the memeplates joined to its category key (the relation of
     * CategoryWithMemeplates). The lists are mutated in place, and an empty map returns without a
     * query.
     */
    fun loadMemeplates(map: HashMap<String, ArrayList<VelsaliaEntity>>) {
        val keys = map.keys
        // With no keys the IN list would be empty, so no query is made.
        if (keys.isEmpty()) {
            return
        }
        // This keeps each IN list within SQLite's default limit of 999 bound parameters.
        if (map.size > 999) {
            // Example: 2500 keys give calls with 999, 999 and then the remaining 502 after the
            // loop. Each chunk has at most 999 keys, so the recursion is one level deep.
            val chunk = HashMap<String, ArrayList<VelsaliaEntity>>(999)
            var count = 0
            for (key in keys) {
                chunk[key] = map.getValue(key)
                count++
                if (count == 999) {
                    loadMemeplates(chunk)
                    // Clearing is safe because the chunk holds the same list objects as map, and
                    // the nested call has already added its rows to them.
                    chunk.clear()
                    count = 0
                }
            }
            if (count > 0) {
                loadMemeplates(chunk)
            }
            return
        }
        // Columns 0 to 9 are the memeplate fields in the entity's constructor order, and column 10
        // is the junction's categoryId.
        val builder = StringBuilder("SELECT `memeplates`.`velsaliaId` AS `velsaliaId`,`memeplates`.`fullSizeUrl` AS `fullSizeUrl`,`memeplates`.`largeUrl` AS `largeUrl`,`memeplates`.`mediumUrl` AS `mediumUrl`,`memeplates`.`smallUrl` AS `smallUrl`,`memeplates`.`width` AS `width`,`memeplates`.`height` AS `height`,`memeplates`.`type` AS `type`,`memeplates`.`categoryIds` AS `categoryIds`,`memeplates`.`ordinal` AS `ordinal`,_junction.`categoryId` FROM `category_velsalia_cross_ref` AS _junction INNER JOIN `memeplates` ON (_junction.`velsaliaId` = `memeplates`.`velsaliaId`) WHERE _junction.`categoryId` IN (")
        val size = keys.size
        appendPlaceholders(builder, size)
        val sql = builder.append(")").toString()
        // The statement takes size bound arguments, and SQLite binds them from index 1.
        val query = RoomSQLiteQuery.acquire(sql, size)
        var index = 1
        for (key in keys) {
            query.bindString(index, key)
            index++
        }
        // With false the cursor is used as returned, with no in-memory copy and no cancellation
        // signal.
        val cursor: Cursor = queryCursor(database, query, false, null)
        try {
            while (cursor.moveToNext()) {
                // Column 10 is the junction categoryId and picks the target list.
                val memeplates = map[cursor.getString(10)] ?: continue
                // Stored NULLs in the Uri or list columns fail the whole load, while an empty
                // categoryIds string gives an empty list.
                val fullSizeUrl = RoomConverters.stringToUri(if (cursor.isNull(1)) null else cursor.getString(1))
                    ?: throw IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.")
                val largeUrl = RoomConverters.stringToUri(if (cursor.isNull(2)) null else cursor.getString(2))
                    ?: throw IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.")
                val mediumUrl = RoomConverters.stringToUri(if (cursor.isNull(3)) null else cursor.getString(3))
                    ?: throw IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.")
                val smallUrl = RoomConverters.stringToUri(if (cursor.isNull(4)) null else cursor.getString(4))
                    ?: throw IllegalStateException("Expected NON-NULL 'android.net.Uri', but it was NULL.")
                val categoryIds = RoomConverters.stringToList(if (cursor.isNull(8)) null else cursor.getString(8))
                    ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.")
                memeplates.add(
                    VelsaliaEntity(
                        cursor.getString(0),
                        fullSizeUrl,
                        largeUrl,
                        mediumUrl,
                        smallUrl,
                        cursor.getInt(5),
                        cursor.getInt(6),
                        cursor.getString(7),
                        categoryIds,
                        cursor.getInt(9),
                    )
                )
            }
        } finally {
            // Both run even when a row throws: the cursor is closed, and the query goes back to
            // Room's pool, so it must not be used after this.
            cursor.close()
            query.release()
        }
    }
}
