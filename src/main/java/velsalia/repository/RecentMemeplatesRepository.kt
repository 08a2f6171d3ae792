/*
 * Exposes the recent memeplates as a Flow of Velsalia models. Each list of recent entities the DAO
 * emits is mapped back to the model type on the IO dispatcher.
 */
package velsalia.repository

import app.meme.model.Velsalia
import com.garviria.memeplates.db.VelsaliaDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RecentMemeplatesRepository @Inject constructor(
    @IoDispatcher
    private val ioDispatcher: CoroutineDispatcher,
    db: VelsaliaDatabase,
) : GetRecentMemeplates {

    /**
     * The DAO is fetched once at construction and reused by every observeRecent call.
     */
    private val velsaliaDao = db.recentVelsaliaDao()

    /**
     * The timeStamp stored with each entry is not copied into Velsalia, and categoryIds is always
     * empty because the recent entity holds none.
     */
    override fun observeRecent(): Flow<List<Velsalia>> =
        velsaliaDao.observeRecent()
            .map { recent ->
                recent.map {
                    // Stored Uri fields are turned back into strings, reversing the Uri.parse
                    // calls in InsertVelsaliaAction.
                    Velsalia(
                        id = it.velsaliaId,
                        type = it.type,
                        fullSizeUrl = it.fullSizeUrl.toString(),
                        largeUrl = it.largeUrl.toString(),
                        mediumUrl = it.mediumUrl.toString(),
                        smallUrl = it.smallUrl.toString(),
                        width = it.width,
                        height = it.height,
                        categoryIds = emptyList(),
                    )
                }
            }
            .flowOn(ioDispatcher)
}
