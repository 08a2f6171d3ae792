package app.media2

import androidx.paging.PagingSource

/**
 * DAO of the `gifs` table. Every query is scoped to one search term and one provider, so the
 * cached results of Giphy and Tenor for the same term are kept apart.
 */
interface GifDao {

    /**
     * Inserts one page of results in a single transaction. A row with the same id, or with the
     * same search term and ordinal, is replaced.
     */
    suspend fun insertAll(gifs: List<GifEntity>)

    /**
     * The cached results of one search and provider, ordered by ordinal. The source is
     * invalidated by every write to `gifs`.
     */
    fun loadGifs(query: String, source: String): PagingSource<Int, GifEntity>

    /**
     * Deletes the cached results of one search and provider only.
     */
    suspend fun deleteByQuery(query: String, source: String)
}
