/*
 * Tenor-backed mediator. It builds one query's GifEntity rows from TenorSearchService results and
 * stores them with the "tenor" provider tag. It reads, writes and deletes rows and remote keys
 * through the DAOs, always filtered by query and provider. The query is supplied at creation
 * through assisted injection, and cached data stays valid for one hour.
 */
package app.gif.paging

import com.garviria.giphy.db.GifDatabase
import com.garviria.giphy.network.Result
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import search.api.TenorSearchService
import app.media2.GifEntity
import app.media2.GifRemoteKeysEntity
import java.util.concurrent.TimeUnit

internal class TenorRemoteMediator @AssistedInject constructor(
    @Assisted override val query: String,
    private val tenorSearchApi: TenorSearchService,
    override val database: GifDatabase,
) : GifRemoteMediator() {

    override val providerName: String
        get() = "tenor"

    /**
     * One hour converted to milliseconds, which is 3,600,000.
     */
    override val cacheValidity: Long = TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS)

    /**
     * The page offset goes to the search as the position, with PAGE_SIZE results per request.
     */
    override suspend fun fetchGifs(page: Int): Any {
        val responseBody = tenorSearchApi.searchTenorGifs(
            query,
            PAGE_SIZE,
            page,
            "minimal",
            "YOUR_TENOR_API_KEY"
        )

        return responseBody.results.mapIndexed { index, result ->
            val medium = (result as Result).media.first()
            // Only the first media entry of each result is used; first() throws on an empty list,
            // which load reports as an Error. The row index adds the response's next value to the
            // result's position in this response. aspect divides the first dimension by the last,
            // so 480 by 270 gives about 1.78.
            GifEntity(
                id = result.id,
                query = query,
                index = responseBody.next.toInt() + index,
                thumbnailUrl = medium.tinygif.url,
                mediumResUrl = medium.gif.url,
                originalUrl = medium.gif.url,
                aspect = medium.gif.dims.first() / medium.gif.dims.last().toFloat(),
                width = medium.gif.dims.first().toInt(),
                height = medium.gif.dims.last().toInt(),
                provider = providerName
            )
        }
    }

    override suspend fun fetchRemoteKey(): GifRemoteKeysEntity? {
        // Keys are looked up per query and provider, so the same query on another provider keeps
        // its own key.
        return database.gifRemoteKeysDao().getRemoteKey(query, providerName)
    }

    // The Room calls below run their callables on the DAO's database
    override suspend fun insertRemoteKey(remoteKey: GifRemoteKeysEntity) {
        val remoteKeysDao = database.gifRemoteKeysDao()
        remoteKeysDao.insert(remoteKey)
    }

    override suspend fun insertGifs(gifs: List<GifEntity>) {
        val gifDao = database.gifDao()
        gifDao.insertAll(gifs)
    }

    override suspend fun deleteGifs() {
        val gifDao = database.gifDao()
        // Deletion is limited to this query and provider, so other searches keep their cached rows
        // on refresh.
        gifDao.deleteByQuery(query, providerName)
    }

    override suspend fun deleteRemoteKeys() {
        val remoteKeysDao = database.gifRemoteKeysDao()
        remoteKeysDao.deleteByQuery(query, providerName)
    }

    private companion object {
        /**
         * The request size sent to Tenor.
         */
        private const val PAGE_SIZE = 25
    }
}
