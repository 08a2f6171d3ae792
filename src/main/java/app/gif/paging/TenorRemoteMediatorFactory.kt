package app.gif.paging

import com.garviria.giphy.db.GifDatabase
import javax.inject.Inject
import search.api.TenorSearchService

/**
 * Assisted factory of [TenorRemoteMediator]: the query is supplied per search, the service and
 * the database are shared.
 */
class TenorRemoteMediatorFactory @Inject constructor(
    private val tenorSearchApi: TenorSearchService,
    private val database: GifDatabase,
) {
    fun create(query: String): GifRemoteMediator = TenorRemoteMediator(query, tenorSearchApi, database)
}
