package velsalia.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import app.meme.model.Velsalia

import com.garviria.memeplates.db.VelsaliaDatabase

/** Holds the dispatcher and Room database used for velsalia lookups. */
class LocalVelsaliaSource(
    val ioDispatcher: CoroutineDispatcher,
    val database: VelsaliaDatabase,
) : VelsaliaLookupSource {
    override suspend fun getMemeplatesByIds(ids: List<String>): List<Velsalia> =
        withContext(ioDispatcher, FetchMemeplatesById(ids, this))
}
