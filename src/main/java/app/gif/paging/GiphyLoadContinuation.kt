package app.gif.paging

import app.media2.GifEntity
import app.media2.GifRemoteKeysEntity
import app.paging.p3_2
import app.paging.q0_2
import ov.c_2

suspend fun loadPage(
    loadType: q0_2,
    source: GifRemoteMediator,
    gifs: List<GifEntity>,
    page: Int
): p3_2 {
    val logger = c_2.a

    // Refresh drops this query's remote keys and gifs before the new page is stored.
    if (loadType == q0_2.REFRESH) {
        logger.i("GIF_PAGING")
        logger.a("Clearing all data for ${source.getQuery()} because refresh was requested")
        source.deleteRemoteKeys()
        source.deleteGifs()
    }

    val isEmpty = gifs.isEmpty()

    if (isEmpty) {
        logger.i("GIF_PAGING")
        logger.a("End of paging reached for ${source.getQuery()} because of resulting gifs are empty")
    }

    // The next key advances by the 25-item page size, so page 50 gives 75.
    val key = GifRemoteKeysEntity(
        query = source.getQuery(),
        nextKey = page + 25,
        lastUpdateTime = System.currentTimeMillis(),
        provider = source.providerName
    )

    logger.i("GIF_PAGING")
    logger.a("Inserting ${gifs.size} gifs and remote key for ${source.getQuery()}")

    // Insert failures are only logged; the remote key below is still written.
    try {
        source.insertGifs(gifs)
    } catch (e: Exception) {
        logger.i("GIF_PAGING")
        logger.a("Failed to insert gifs for ${source.getQuery()}, ${e.message}")
    }

    logger.i("GIF_PAGING")
    logger.a("Inserting remote key for ${source.getQuery()} $key")

    source.insertRemoteKey(key)

    logger.i("GIF_PAGING")
    logger.a("End of paging did not reached yet")

    // The result carries whether this page came back empty.
    return p3_2(isEmpty)
}
