/*
 * Gives a paged flow of Gif items for a Giphy search. The query is lowercased, a remote mediator
 * built for it fills the cache, and the Pager reads back cached rows for that query and the
 * "giphy" provider. Each PagingData is then mapped to Gif on ioDispatcher.
 */
package app.gif.paging

import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.toLowerCase
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import app.media2.GifEntity
import com.garviria.giphy.db.GifDatabase
import gif.Gif
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GiphySearchRepository @Inject constructor(
    private val ioDispatcher: CoroutineDispatcher,
    private val gifsRemoteMediatorFactory: GiphyRemoteMediatorFactory,
    private val gifDatabase: GifDatabase,
) : GiphySearch {

    @OptIn(ExperimentalPagingApi::class)
    override fun searchGiphy(query: String): Flow<PagingData<Gif>> {
        // Lowercasing with the current locale lets "Cats" and "cats" share cached rows and one
        // remote key.
        val locale = LocaleList.current[0]
        val searchQuery = query.toLowerCase(locale)
        val remoteMediator = gifsRemoteMediatorFactory.create(searchQuery)

        // Pages of 25 with an initial key of 0. The factory lambda is called for each new
        // PagingSource the Pager needs.
        val pagingFlow = Pager(PagingConfig(pageSize = 25), 0, remoteMediator) {
            gifDatabase.gifDao().loadGifs(searchQuery, "giphy")
        }.flow

        // Each cached row is mapped to the UI model by GiphyItemMapper.
        val pager = pagingFlow.map { pagingData ->
            pagingData.map(GiphyItemMapper(2, null) as suspend (GifEntity) -> Gif)
        }.flowOn(ioDispatcher)

        return pager
    }

}
