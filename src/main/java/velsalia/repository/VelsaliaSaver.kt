/*
 * Saves a Velsalia to the recent list by switching to the IO dispatcher and running
 * InsertVelsaliaAction with this saver and the given timestamp.
 */
package velsalia.repository

import app.meme.model.Velsalia
import com.garviria.memeplates.db.VelsaliaDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VelsaliaSaver @Inject constructor(
    @IoDispatcher
    private val ioDispatcher: CoroutineDispatcher,
    db: VelsaliaDatabase,
) : InsertRecentVelsalia {
    /**
     * This is public because InsertVelsaliaAction reaches the DAO through the saver.
     */
    val velsaliaDao = db.recentVelsaliaDao()

    /**
     * withContext returns the action's result, and any DAO failure propagates to the caller.
     */
    override suspend fun saveVelsalia(velsalia: Velsalia, timeStamp: Long) =
        withContext(ioDispatcher) { InsertVelsaliaAction(this@VelsaliaSaver, velsalia, timeStamp)() }
}
