/*
 * Finishes one remote-mediator load against the given source. On refresh it first clears that
 * source's remote keys and gifs. It then inserts the fetched gifs and writes a remote key pointing
 * 25 items further on. Pagination is reported as ended only when the batch is empty.
 */
package app.gif.paging

import app.media2.GifEntity
import app.media2.GifRemoteKeysEntity
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.RemoteMediator.MediatorResult
import timber.log.Timber

@OptIn(ExperimentalPagingApi::class)
suspend fun loadPage(
    loadType: LoadType,
    source: GifRemoteMediator,
    gifs: List<GifEntity>,
    page: Int
): MediatorResult.Success {
    val logger = Timber.Forest

    // Deleting before inserting makes a refresh replace the stored rows for this query instead of
    // adding to them.
    if (loadType == LoadType.REFRESH) {
        logger.tag("GIF_PAGING")
        logger.d("Clearing all data for ${source.query} because refresh was requested")
        source.deleteRemoteKeys()
        source.deleteGifs()
    }

    val isEmpty = gifs.isEmpty()

    if (isEmpty) {
        logger.tag("GIF_PAGING")
        logger.d("End of paging reached for ${source.query} because of resulting gifs are empty")
    }

    // A key is written even for an empty batch. For example, page 50 stores nextKey 75, and the 25
    // matches the fetch limit in fetchGifs.
    val key = GifRemoteKeysEntity(
        query = source.query,
        nextKey = page + 25,
        lastUpdated = System.currentTimeMillis(),
        provider = source.providerName
    )

    logger.tag("GIF_PAGING")
    logger.d("Inserting ${gifs.size} gifs and remote key for ${source.query}")

    // Insert failures are logged and rethrown, so the remote key below is not written.
    try {
        source.insertGifs(gifs)
    } catch (e: Exception) {
        logger.tag("GIF_PAGING")
        logger.d("Failed to insert gifs for ${source.query}, ${e.message}")
        throw e
    }

    logger.tag("GIF_PAGING")
    logger.d("Inserting remote key for ${source.query} $key")

    source.insertRemoteKey(key)

    logger.tag("GIF_PAGING")
    logger.d("End of paging did not reached yet")

    // The endOfPaginationReached flag is true only when no gifs came back.
    return MediatorResult.Success(isEmpty)
}
