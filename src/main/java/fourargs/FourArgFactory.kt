/*
 * A factory that picks between two classes by kind and reads four providers on every get(). The
 * meaning of each slot depends on the kind: first is the video export for kind 0 but the
 * dispatcher otherwise.
 */
package fourargs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.export.Mp4ShareProcessor
import app.media.ExportVideo
import app.velsalia.api.MemeplatesApi
import com.garviria.memeplates.db.VelsaliaDatabase
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import meme.contract.MemeUriRepositoryContract
import velsalia.repository.VelsaliaRepository

/**
 * Kind 0 builds the MP4 share processor; any other kind the memeplate sync (VelsaliaRepository).
 */
class FourArgFactory(
    val first: Provider<*>,
    val second: Provider<*>,
    val third: Provider<*>,
    val fourth: Provider<*>,
    val kind: Int,
) : Factory<Any> {
    /**
     * The DataStore<Preferences> type argument cannot be checked at run time, so a store of
     * another type fails only where it is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): Any = when (kind) {
        // Kind 0 expects the export, URI repository, dispatcher and context in slot order; a
        // misordered slot throws ClassCastException.
        0 -> Mp4ShareProcessor(
            first.get() as ExportVideo,
            second.get() as MemeUriRepositoryContract,
            third.get() as CoroutineDispatcher,
            fourth.get() as Context,
        )
        else -> VelsaliaRepository(
            first.get() as CoroutineDispatcher,
            second.get() as MemeplatesApi,
            third.get() as VelsaliaDatabase,
            fourth.get() as DataStore<Preferences>,
        )
    }
}
