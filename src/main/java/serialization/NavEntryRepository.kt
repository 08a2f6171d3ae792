package serialization

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher

/**
 * App-level dependencies every navigation graph reads from its composition locals.
 */
interface NavEntryRepository {
    fun getContext(): Context

    fun mainDispatcher(): CoroutineDispatcher

    fun ioDispatcher(): CoroutineDispatcher

    fun eventTracker(): EventTracker
}
