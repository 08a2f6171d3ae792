package app.gif.paging

import androidx.paging.PagingData
import gif.Gif
import kotlinx.coroutines.flow.Flow

/**
 * Paged GIPHY search backed by the offline cache in giphy_database.
 */
interface GiphySearch {
    fun searchGiphy(query: String): Flow<PagingData<Gif>>
}
