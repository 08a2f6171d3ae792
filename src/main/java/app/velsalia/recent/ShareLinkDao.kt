/*
 * Reads and writes the share link stored for each meme, keyed by the meme's UUID. Both methods
 * bind the UUID in its toString form, so a lookup matches what insertShareLink wrote.
 */
package app.velsalia.recent

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as queryCursor
import com.garviria.memeplates.db.VelsaliaDatabase
import java.util.UUID
import java.util.concurrent.Callable

/**
 * DAO of share_links, in the shape of a Room generated implementation (the read is
 * DispatchCallable mode 12).
 */
class ShareLinkDao(db: VelsaliaDatabase) {
    @JvmField
    val database: RoomDatabase = db

    /** The stored link of memeId, or null when none is stored. */
    suspend fun getShareLink(memeId: UUID): MemeLink? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM share_links WHERE memeId = ?", 1)
        query.bindString(1, memeId.toString())
        // The CancellationSignal lets cancelling the coroutine abort the running query.
        return CoroutinesRoom.execute(database, false, CancellationSignal(), Callable {
            val cursor = queryCursor(database, query, false, null)
            try {
                val memeIdIndex = getColumnIndexOrThrow(cursor, "memeId")
                val linkIndex = getColumnIndexOrThrow(cursor, "link")
                // Only the first matching row is read; no row gives null.
                if (cursor.moveToFirst()) {
                    // A NULL memeId throws IllegalStateException, and a malformed one makes
                    // UUID.fromString throw.
                    val storedId = if (cursor.isNull(memeIdIndex)) null else cursor.getString(memeIdIndex)
                    MemeLink(
                        cursor.getString(linkIndex),
                        storedId?.let { UUID.fromString(it) }
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL."),
                    )
                } else {
                    null
                }
            } finally {
                cursor.close()
                // The query is used once, so it is released here, unlike the Flow query in
                // RecentVelsaliaDao.
                query.release()
            }
        })
    }

    /** Stores the link of a meme, replacing one stored before. */
    suspend fun insertShareLink(memeLink: MemeLink) {
        CoroutinesRoom.execute(database, true, Callable {
            // The statement is compiled on every call and closed in finally, even when the insert
            // fails.
            val statement = database.compileStatement("INSERT OR REPLACE INTO share_links (memeId, link) VALUES (?, ?)")
            try {
                statement.bindString(1, memeLink.memeId.toString())
                statement.bindString(2, memeLink.link)
                statement.executeInsert()
            } finally {
                statement.close()
            }
        })
    }
}
