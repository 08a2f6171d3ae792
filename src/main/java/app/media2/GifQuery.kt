/*
 * Serves the rows of one gifs query to Paging in offset pages. Each load runs in a transaction on
 * the database's query executor: it counts the source query's rows (cached in itemCount until the
 * next refresh) and then reads one LIMIT/OFFSET slice. The invalidation observer is added on the
 * first load and removed once the source is invalidated, so a write to the observed tables ends
 * this source and the pager builds a new one. Keys are row offsets, and itemsBefore/itemsAfter let
 * the pager place pages and jump.
 */
package app.media2

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Offset-paged source over a `gifs` query, in the shape of Room's LimitOffsetPagingSource: the
 * source query is wrapped as `SELECT * FROM (query) LIMIT ? OFFSET ?`, the key is the row offset,
 * and any write to one of [tables] invalidates the source so the pager reloads it.
 *
 * [sourceQuery] stays owned by this source and is only copied from, never released.
 */
class GifQuery(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String,
) : PagingSource<Int, GifEntity>() {

    /**
     * Row count of the source query. INITIAL_ITEM_COUNT (-1) means no count has been taken yet,
     * which forces a COUNT on the first load.
     */
    private val itemCount = AtomicInteger(INITIAL_ITEM_COUNT)

    /**
     * compareAndSet on this flag makes repeated or concurrent loads add the observer only once.
     */
    private val registered = AtomicBoolean(false)

    private val observer = object : InvalidationTracker.Observer(arrayOf(*tables)) {
        override fun onInvalidated(tables: Set<String>) {
            invalidate()
        }
    }

    init {
        // The observer is dropped as soon as this generation is invalidated.
        registerInvalidatedCallback { db.invalidationTracker.removeObserver(observer) }
    }

    override val jumpingSupported: Boolean
        get() = true

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, GifEntity> =
        withContext(db.queryExecutor.asCoroutineDispatcher()) {
            if (registered.compareAndSet(false, true)) {
                db.invalidationTracker.addObserver(observer)
            }
            // Pending table changes are delivered before reading, so stale pages are not served.
            db.invalidationTracker.refreshVersionsSync()
            val result = db.runInTransaction(Callable {
                // The count is read on the first load and on every refresh, and appends and
                // prepends reuse it. Any write invalidates this source, so a count taken in the
                // same generation still holds.
                val count = if (itemCount.get() == INITIAL_ITEM_COUNT || params is LoadParams.Refresh) {
                    queryItemCount().also { itemCount.set(it) }
                } else {
                    itemCount.get()
                }
                loadPage(params, count)
            })
            // invalid is checked after the read because a write during the transaction may have
            // invalidated the source. Returning INVALID makes the pager drop this page and reload.
            if (invalid) INVALID else result
        }

    /**
     * Centres the refresh window on the anchor. Anchor 50 with initialLoadSize 30 gives key 35,
     * and anchor 5 gives 0.
     */
    override fun getRefreshKey(state: PagingState<Int, GifEntity>): Int? {
        val anchor = state.anchorPosition ?: return null
        return maxOf(0, anchor - state.config.initialLoadSize / 2)
    }

    private fun queryItemCount(): Int {
        val countQuery = RoomSQLiteQuery.acquire(
            "SELECT COUNT(*) FROM ( ${sourceQuery.sql} )",
            sourceQuery.argCount,
        )
        countQuery.copyArgumentsFrom(sourceQuery)
        val cursor = query(db, countQuery, false, null)
        try {
            // An empty cursor counts as zero rows.
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            countQuery.release()
        }
    }

    private fun loadPage(params: LoadParams<Int>, count: Int): LoadResult<Int, GifEntity> {
        // A null key, as on the first load, starts at row 0.
        val key = params.key ?: 0
        var limit = params.loadSize
        // An append reads from its key onward. A refresh with key 120 on 100 rows and loadSize 30
        // reads from offset 70.
        val offset = when (params) {
            // A prepend before the first row only loads the rows that exist before key.
            is LoadParams.Prepend -> if (key < limit) {
                // For example, a prepend with key 10 and loadSize 20 reads rows 0 to 9, and key 50
                // reads rows 30 to 49.
                limit = key
                0
            } else {
                key - limit
            }
            is LoadParams.Append -> key
            // A refresh past the end jumps back to the last full page.
            is LoadParams.Refresh -> if (key >= count) maxOf(0, count - limit) else key
        }
        val pageQuery = RoomSQLiteQuery.acquire(
            "SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?",
            sourceQuery.argCount + 2,
        )
        pageQuery.copyArgumentsFrom(sourceQuery)
        // The paging arguments take positions argCount+1 and argCount+2, after the source query's
        // own arguments, to match the trailing LIMIT ? OFFSET ?.
        pageQuery.bindLong(sourceQuery.argCount + 1, limit.toLong())
        pageQuery.bindLong(sourceQuery.argCount + 2, offset.toLong())
        val cursor = query(db, pageQuery, false, null)
        val rows = try {
            convertRows(cursor)
        } finally {
            cursor.close()
            pageQuery.release()
        }
        // prevKey is the offset itself because a prepend subtracts loadSize from its key. nextKey
        // stops at count or when a page comes back empty. Offset 40 with 20 rows and count 70
        // gives nextKey 60 and itemsAfter 10.
        val nextPosition = offset + rows.size
        return LoadResult.Page(
            data = rows,
            prevKey = if (rows.isEmpty() || offset <= 0) null else offset,
            nextKey = if (rows.isEmpty() || nextPosition >= count) null else nextPosition,
            itemsBefore = offset,
            itemsAfter = maxOf(0, count - nextPosition),
        )
    }

    private fun convertRows(cursor: Cursor): List<GifEntity> {
        // Column indexes are looked up by name once per cursor, so a missing column throws before
        // any row is mapped.
        val _cursorIndexOfId = getColumnIndexOrThrow(cursor, "id")
        val _cursorIndexOfSearchTerm = getColumnIndexOrThrow(cursor, "search_term")
        val _cursorIndexOfOrdinal = getColumnIndexOrThrow(cursor, "ordinal")
        val _cursorIndexOfThumbnailUrl = getColumnIndexOrThrow(cursor, "thumbnail_url")
        val _cursorIndexOfMediumResUrl = getColumnIndexOrThrow(cursor, "medium_res_url")
        val _cursorIndexOfOriginalUrl = getColumnIndexOrThrow(cursor, "original_url")
        val _cursorIndexOfAspect = getColumnIndexOrThrow(cursor, "aspect")
        val _cursorIndexOfWidth = getColumnIndexOrThrow(cursor, "width")
        val _cursorIndexOfHeight = getColumnIndexOrThrow(cursor, "height")
        val _cursorIndexOfSource = getColumnIndexOrThrow(cursor, "source")
        val _result = ArrayList<GifEntity>(cursor.count)
        while (cursor.moveToNext()) {
            _result.add(
                GifEntity(
                    id = cursor.getString(_cursorIndexOfId),
                    query = cursor.getString(_cursorIndexOfSearchTerm),
                    index = cursor.getInt(_cursorIndexOfOrdinal),
                    thumbnailUrl = cursor.getString(_cursorIndexOfThumbnailUrl),
                    mediumResUrl = cursor.getString(_cursorIndexOfMediumResUrl),
                    originalUrl = cursor.getString(_cursorIndexOfOriginalUrl),
                    aspect = cursor.getFloat(_cursorIndexOfAspect),
                    width = cursor.getInt(_cursorIndexOfWidth),
                    height = cursor.getInt(_cursorIndexOfHeight),
                    provider = cursor.getString(_cursorIndexOfSource),
                )
            )
        }
        return _result
    }

    private companion object {
        const val INITIAL_ITEM_COUNT = -1

        /** Returned when a write invalidated this source while a page was being read. */
        val INVALID = LoadResult.Invalid<Int, GifEntity>()
    }
}
