package app.gif.paging

import app.runner.DispatchCallable
import app.meme.ui.r6_2
import com.garviria.giphy.db.GifDatabase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import search.api.TenorSearchService
import gifdb.DeleteCallable
import app.media2.GifEntity
import app.media2.GifRemoteKeysEntity
import java.util.concurrent.TimeUnit
import o8.b0_2

internal class TenorRemoteMediator @AssistedInject constructor(
    @Assisted override val query: String,
    private val tenorSearchApi: TenorSearchService,
    override val database: GifDatabase,
) : GifRemoteMediator() {

    override val providerName: String
        get() = "tenor"

    /**
     * One hour, which is 3,600,000 ms.
     */
    override val cacheValidity: Long = TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS)

    override suspend fun fetchGifs(page: Int): Any {
        val responseBody = tenorSearchApi.searchTenorGifs(
            query,
            PAGE_SIZE,
            page,
            "minimal",
            "YOUR_TENOR_API_KEY"
        )

        // Each index is the response's next value plus the result's position in the page. With
        // next "25", the third result gets 27. A non-numeric next throws, and load reports that as
        // an error.
        return responseBody.results.mapIndexed { index, result ->
            val medium = result.media.first()
            GifEntity(
                gifId = result.id,
                query = query,
                index = responseBody.next.toInt() + index,
                originalSrc = medium.tinygif.url,
                previewSrc = medium.gif.source,
                largeSrc = medium.gif.source,
                ratio = medium.gif.dimensions.first() / medium.gif.dimensions.last().toFloat(),
                originalWidth = medium.gif.dimensions.first().toInt(),
                originalHeight = medium.gif.dimensions.last().toInt(),
                provider = providerName
            )
        }
    }

    override suspend fun fetchRemoteKey(): GifRemoteKeysEntity? {
        return database.gifRemoteKeysDao().getRemoteKey(query, providerName)
    }

    // The Room calls below run their callables on the DAO's database
    override suspend fun insertRemoteKey(remoteKey: GifRemoteKeysEntity) {
        val remoteKeysDao = database.gifRemoteKeysDao()
        r6_2.c(remoteKeysDao.db as b0_2, DispatchCallable(5, remoteKeysDao, remoteKey))
    }

    override suspend fun insertGifs(gifs: List<GifEntity>) {
        val gifDao = database.gifDao()
        r6_2.c(gifDao.db as b0_2, DispatchCallable(4, gifDao, gifs))
    }

    override suspend fun deleteGifs() {
        val gifDao = database.gifDao()
        // Deletes are limited to this query and provider, so cached rows from other searches stay.
        r6_2.c(gifDao.db as b0_2, DeleteCallable(gifDao, query, providerName, 0))
    }

    override suspend fun deleteRemoteKeys() {
        val remoteKeysDao = database.gifRemoteKeysDao()
        r6_2.c(remoteKeysDao.db as b0_2, DeleteCallable(remoteKeysDao, query, providerName, 1))
    }

    private companion object {
        private const val PAGE_SIZE = 25
    }
}
