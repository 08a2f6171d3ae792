/*
 * Keeps a Room cache of GIF rows for one search query filled from a remote provider, for use by
 * Paging. initialize checks the stored remote key's lastUpdated against cacheValidity to decide
 * whether to refresh at start. load passes each request to loadPage and turns any exception into
 * MediatorResult.Error. loadPage picks a page offset from the load type, fetches it, and in one
 * transaction clears old data on refresh, writes the next key and inserts the rows. Each page
 * writes the remote key that the next APPEND reads, so appends only move forward after a page has
 * been stored.
 */
package app.gif.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.InitializeAction
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction
import com.garviria.giphy.db.GifDatabase
import app.media2.GifEntity
import app.media2.GifRemoteKeysEntity
import java.io.IOException
import timber.log.Timber

/**
 * The unchecked cast covers turning fetchGifs' Any into List<GifEntity>; erasure means the element
 * type is not checked at the cast.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalPagingApi::class)
abstract class GifRemoteMediator : RemoteMediator<Int, GifEntity>() {

    abstract val query: String
    abstract val providerName: String
    abstract val database: GifDatabase

    /**
     * Milliseconds, because initialize compares it with a difference of System.currentTimeMillis
     * values.
     */
    abstract val cacheValidity: Long

    /**
     * Any result is cast to List<GifEntity> in loadPage, so a non-list result throws
     * ClassCastException there, and load reports it as an Error.
     */
    abstract suspend fun fetchGifs(page: Int): Any
    abstract suspend fun fetchRemoteKey(): GifRemoteKeysEntity?

    abstract suspend fun insertGifs(gifs: List<GifEntity>): Unit
    abstract suspend fun insertRemoteKey(remoteKey: GifRemoteKeysEntity): Unit

    abstract suspend fun deleteGifs(): Unit
    abstract suspend fun deleteRemoteKeys(): Unit

    override suspend fun initialize(): InitializeAction {
        val remoteKey = fetchRemoteKey()
        // A missing key means nothing has been cached for this query. Otherwise the cache expires
        // once its age reaches cacheValidity: a key written exactly one validity period ago
        // already triggers a refresh.
        return if (remoteKey == null) {
            Timber.tag(TAG)
            Timber.d("No data for $query refreshing...")
            InitializeAction.LAUNCH_INITIAL_REFRESH
        } else if (System.currentTimeMillis() - remoteKey.lastUpdated >= cacheValidity) {
            Timber.tag(TAG)
            Timber.d("Cache expired for $query refreshing...")
            InitializeAction.LAUNCH_INITIAL_REFRESH
        } else {
            Timber.tag(TAG)
            Timber.d("Cache is valid for $query skipping refresh...")
            InitializeAction.SKIP_INITIAL_REFRESH
        }
    }

    override suspend fun load(loadType: LoadType, state: PagingState<Int, GifEntity>): MediatorResult {
        Timber.tag(TAG)
        Timber.d("%s %s", loadType.name, query)
        // An IOException becomes an Error without a log line; any other exception is logged with
        // its message first.
        return try {
            loadPage(loadType)
        } catch (exception: IOException) {
            MediatorResult.Error(exception)
        } catch (exception: Exception) {
            Timber.tag(TAG)
            Timber.d("Failed to load $query, ${exception.message}")
            MediatorResult.Error(exception)
        }
    }

    suspend fun loadPage(loadType: LoadType): MediatorResult {
        val page = when (loadType) {
            LoadType.REFRESH -> {
                Timber.tag(TAG)
                Timber.d("Got refresh command for $query, fetching first page...")
                // Page values are item offsets, not page numbers: refresh starts at 0 and later
                // pages follow at 25, 50 and so on.
                0
            }
            LoadType.PREPEND -> {
                Timber.tag(TAG)
                Timber.d("Prepend requested $query, skipping...")
                // Pages only grow forward, so a prepend reports the end as reached without
                // fetching.
                return MediatorResult.Success(true)
            }
            LoadType.APPEND -> {
                Timber.tag(TAG)
                Timber.d("Append requested $query, fetching next page...")
                // With no stored key, or a null nextKey, page is null and the else branch ends
                // pagination.
                fetchRemoteKey()?.nextKey
            }
        }

        if (page != null) {
            // The fetch runs before the transaction opens, so a failed fetch leaves the cached
            // rows and key untouched.
            val gifs = fetchGifs(page) as List<GifEntity>
            // If any write below throws, the whole transaction is rolled back, so the rows and the
            // key are stored together or not at all.
            return database.withTransaction {
                // On refresh, this query's rows and key are cleared before page 0 is stored, so
                // old results never mix with the new first page.
                if (loadType == LoadType.REFRESH) {
                    deleteGifs()
                    deleteRemoteKeys()
                }

                // The key records the next page, one page size (25) past this one, and the time of
                // this load, which initialize compares with cacheValidity.
                insertRemoteKey(
                    GifRemoteKeysEntity(
                        query,
                        page + PAGE_SIZE,
                        System.currentTimeMillis(),
                        providerName
                    )
                )
                insertGifs(gifs)

                // An empty page means the provider has no more results, so it marks the end of
                // pagination.
                return@withTransaction MediatorResult.Success(gifs.isEmpty())
            }
        } else {
            Timber.tag(TAG)
            Timber.d("Did not find next remote key for $query, end of pagination reached")
            return MediatorResult.Success(true)
        }
    }

    private companion object {
        private const val TAG = "GIF_PAGING"
        /**
         * The step between page offsets that loadPage adds to the current page for the next key.
         */
        private const val PAGE_SIZE = 25
    }
}
