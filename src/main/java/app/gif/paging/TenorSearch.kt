package app.gif.paging

import androidx.paging.PagingData
import gif.Gif
import kotlinx.coroutines.flow.Flow

/**
 * Paged Tenor search backed by the offline cache in giphy_database.
 */
interface TenorSearch {
    fun searchTenor(query: String): Flow<PagingData<Gif>>
}
