package app.gif.paging

import com.garviria.giphy.db.GifDatabase
import javax.inject.Inject
import search.api.GiphySearchService

/**
 * Builds one [GiphyRemoteMediator] per search query; the service and the database are shared.
 */
class GiphyRemoteMediatorFactory @Inject internal constructor(
    private val searchApi: GiphySearchService,
    private val database: GifDatabase,
) {
    fun create(query: String): GifRemoteMediator = GiphyRemoteMediator(query, searchApi, database)
}
