package app.gif.paging

import app.meme.ui.e5_2
import app.meme.ui.s4_2
import com.garviria.giphy.db.GifDatabase
import app.paging.n3_2
import app.paging.o3_2
import app.paging.p3_2
import app.paging.q0_2
import app.paging.q3_2
import app.media2.GifEntity
import app.media2.GifRemoteKeysEntity
import java.io.IOException
import ov.c_2

/**
 * fetchGifs returns Any, so the page is cast to List<GifEntity> unchecked below.
 */
@Suppress("UNCHECKED_CAST")
abstract class GifRemoteMediator : s4_2() {

    abstract val query: String
    abstract val providerName: String
    abstract val database: GifDatabase

    abstract val cacheValidity: Long

    abstract suspend fun fetchGifs(page: Int): Any
    abstract suspend fun fetchRemoteKey(): GifRemoteKeysEntity?

    abstract suspend fun insertGifs(gifs: List<GifEntity>): Unit
    abstract suspend fun insertRemoteKey(remoteKey: GifRemoteKeysEntity): Unit

    abstract suspend fun deleteGifs(): Unit
    abstract suspend fun deleteRemoteKeys(): Unit

    override suspend fun initialize(): n3_2 {
        val remoteKey = fetchRemoteKey()
        return if (remoteKey == null) {
            c_2.a.i(TAG)
            c_2.a.a("No data for $query refreshing...")
            n3_2.LAUNCH_INITIAL_REFRESH
        } else if (System.currentTimeMillis() - remoteKey.lastUpdated >= cacheValidity) {
            c_2.a.i(TAG)
            c_2.a.a("Cache expired for $query refreshing...")
            n3_2.LAUNCH_INITIAL_REFRESH
        } else {
            c_2.a.i(TAG)
            c_2.a.a("Cache is valid for $query skipping refresh...")
            n3_2.SKIP_INITIAL_REFRESH
        }
    }

    override suspend fun load(loadType: q0_2): q3_2 {
        c_2.a.i(TAG)
        c_2.a.a("%s %s", loadType.name, query)
        return try {
            loadPage(loadType)
        } catch (exception: IOException) {
            o3_2(exception)
        } catch (exception: Exception) {
            c_2.a.i(TAG)
            c_2.a.a("Failed to load $query, ${exception.message}")
            o3_2(exception)
        }
    }

    suspend fun loadPage(loadType: q0_2): q3_2 {
        val page = when (loadType) {
            q0_2.REFRESH -> {
                c_2.a.i(TAG)
                c_2.a.a("Got refresh command for $query, fetching first page...")
                0
            }
            // Prepend always reports end of pagination, so the list only grows at its end.
            q0_2.PREPEND -> {
                c_2.a.i(TAG)
                c_2.a.a("Prepend requested $query, skipping...")
                return p3_2(true)
            }
            q0_2.APPEND -> {
                c_2.a.i(TAG)
                c_2.a.a("Append requested $query, fetching next page...")
                // A missing remote key or a null nextKey leaves page null, which ends pagination
                // below.
                fetchRemoteKey()?.nextKey
            }
        }

        if (page != null) {
            val gifs = fetchGifs(page) as List<GifEntity>
            return e5_2.p(database) {
                if (loadType == q0_2.REFRESH) {
                    // On refresh, old rows are deleted before anything is inserted. Doing it the
                    // other way round would wipe the page that was just stored.
                    deleteGifs()
                    deleteRemoteKeys()
                }

                // The key records the page and the index of the last gif, or 0 when the page came
                // back empty.
                insertRemoteKey(
                    GifRemoteKeysEntity(
                        query,
                        page,
                        gifs.lastOrNull()?.index ?: 0,
                        providerName
                    )
                )
                insertGifs(gifs)

                // An empty page is the only case where a successful load ends pagination.
                return@p p3_2(gifs.isEmpty())
            }
        } else {
            c_2.a.i(TAG)
            c_2.a.a("Did not find next remote key for $query, end of pagination reached")
            return p3_2(true)
        }
    }

    private companion object {
        private const val TAG = "GIF_PAGING"
    }
}
