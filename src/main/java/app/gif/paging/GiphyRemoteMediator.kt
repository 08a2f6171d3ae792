/*
 * Supplies the Giphy-specific network and storage hooks for GifRemoteMediator. fetchGifs turns one
 * search response into GifEntity rows. The other hooks insert, read or delete gif rows and remote
 * keys in GifDatabase. Every delete and the key lookup are filtered by this query and the "giphy"
 * provider name. loadPage in this package calls the delete and insert hooks in its own fixed
 * order.
 */
package app.gif.paging

import androidx.room.withTransaction
import app.media2.GifEntity
import app.media2.GifRemoteKeysEntity
import com.garviria.giphy.db.GifDatabase
import java.util.concurrent.TimeUnit
import search.api.GiphySearchService

internal class GiphyRemoteMediator(
    override val query: String,
    private val searchApi: GiphySearchService,
    override val database: GifDatabase
) : GifRemoteMediator() {

    // Cached results stay valid for one hour, in milliseconds.
    private val cacheTimeout = TimeUnit.MILLISECONDS.convert(1L, TimeUnit.HOURS)

    private val gifDao = database.gifDao()

    private val remoteKeyDao = database.gifRemoteKeysDao()

    override val providerName = "giphy"

    /**
     * Reports one hour, which is 3,600,000 ms, as how long cached results stay valid.
     */
    override val cacheValidity get() = cacheTimeout

    override suspend fun insertGifs(gifs: List<GifEntity>) = gifDao.insertAll(gifs)

    override suspend fun insertRemoteKey(remoteKeys: GifRemoteKeysEntity) = remoteKeyDao.insert(remoteKeys)

    /**
     * Filtering by both query and provider leaves rows stored for other searches and other
     * providers untouched.
     */
    override suspend fun deleteGifs() = database.gifDao().deleteByQuery(query, providerName)

    override suspend fun deleteRemoteKeys() = database.gifRemoteKeysDao().deleteByQuery(query, providerName)

    /**
     * The key lookup runs inside a Room transaction on this database.
     */
    override suspend fun fetchRemoteKey() = database.withTransaction {
        remoteKeyDao.getRemoteKey(query, providerName)
    }

    override suspend fun fetchGifs(startPage: Int): List<GifEntity> {
        // startPage is used as the item offset. Requesting 25 per call matches the nextKey step
        // written by loadPage.
        val response = searchApi.searchGifs(
            query = query,
            limit = 25,
            offset = startPage,
            rating = "pg-13",
            apiKey = "YOUR_GIPHY_API_KEY",
            type = "gifs",
            sort = "relevant"
        )
        // A null data field yields an empty list. Each row's index is the response's pagination
        // offset plus its position, so offset 50 gives indices 50 to 74.
        return response.data?.mapIndexed { index, wireGif ->
            val images = wireGif.images
            // URLs fall back from fixed_width to downsized to original. A missing width makes the
            // aspect 1.0, and a missing height divides by 1, so width 480 with no height gives
            // 480.0. Missing dimensions default to 100.
            GifEntity(
                id = wireGif.id,
                query = query,
                index = response.pagination.offset + index,
                thumbnailUrl = images.fixed_width?.url ?: images.downsized?.url ?: images.original?.url.orEmpty(),
                mediumResUrl = images.downsized?.url ?: images.original.url.orEmpty(),
                originalUrl = images.original.url.orEmpty(),
                aspect = images.original.width?.let { width ->
                    width.toFloat() / (images.original.height ?: 1)
                } ?: 1.0f,
                width = images.original.width ?: 100,
                height = images.original.height ?: 100,
                provider = providerName
            )
        }.orEmpty()
    }
}
