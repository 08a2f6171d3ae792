/*
 * Creates store and repository objects for dependency injection, choosing the type by the id given
 * at construction and passing in values read from two providers. Each get() call reads both
 * providers, casts them and returns a new instance, so a caller that needs one shared object has
 * to hold on to it. Unlike BrasaRiaProviderFactory it is only a Factory, not a dagger.Lazy. The
 * same id can also mean a different type in each factory, so ids from one do not carry over to the
 * other.
 */
package app.brasaria

import android.content.Context
import com.garviria.aimeme.brasaria.db.BrasaRiaDatabase
import com.garviria.memegeneration.impl.db.MemeDatabase
import com.garviria.memeplates.db.VelsaliaDatabase
import remoteconfig.AbTestValueRepository
import app.gallery.BitmapLoader
import gallery.GalleryStore
import dagger.internal.Factory
import javax.inject.Provider
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.identity2.FirstOpenStore
import app.identity2.IdRepository
import app.identity2.IdSetFlowSource
import app.identity2.ShareTargetStore
import app.identity2.StateFlowSource
import kotlinx.coroutines.CoroutineDispatcher
import velsalia.repository.CategoryFlowSource
import velsalia.repository.LocalVelsaliaSource
import velsalia.repository.VelsaliaSaver
import meme.store.MemeRepositoryImpl
import meme.store.MemeUriRepository
import meme.store.MemesByFaceObserver
import app.meme.api.MemeUploadApi
import recent.RecentMemeplatesStore
import app.gallery.ContextDispatcherHolder
import upload.CloudUploadRepository

// Builds the dependency selected by id from the values of the two providers.
class BrasaRiaServiceFactory(
    val firstProvider: Provider<*>,
    val secondProvider: Provider<*>,
    val id: Int,
) : Factory<Any> {

    /**
     * As in the provider factory, the DataStore<Preferences> casts are unchecked. Erasure means
     * only the DataStore type itself is tested at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): Any {
        // Provider read order differs by id. Each cast must match what was wired for that id, or
        // get() throws at the cast.
        return when (id) {
            // Ids 0 and 1 both take a BrasaRiaDatabase and a dispatcher but read them in opposite
            // order, and id 2 follows id 0's order.
            0 -> {
                val ioDispatcher = firstProvider.get() as CoroutineDispatcher
                val database = secondProvider.get() as BrasaRiaDatabase
                FaceRecordStore(database, ioDispatcher)
            }
            1 -> {
                val database = firstProvider.get() as BrasaRiaDatabase
                val ioDispatcher = secondProvider.get() as CoroutineDispatcher
                FaceQueryStore(database, ioDispatcher)
            }
            2 -> {
                val ioDispatcher = firstProvider.get() as CoroutineDispatcher
                val database = secondProvider.get() as BrasaRiaDatabase
                RemoteFaceStore(database, ioDispatcher)
            }
            // Ids 3 to 5 read the DataStore first and ids 6 to 8 read the dispatcher first, though
            // every one of them passes the DataStore as the first constructor argument.
            3 -> {
                val dataStore = firstProvider.get() as DataStore<Preferences>
                val ioDispatcher = secondProvider.get() as CoroutineDispatcher
                IdRepository(dataStore, ioDispatcher)
            }
            4 -> {
                val dataStore = firstProvider.get() as DataStore<Preferences>
                val ioDispatcher = secondProvider.get() as CoroutineDispatcher
                IdSetFlowSource(dataStore, ioDispatcher)
            }
            5 -> {
                val dataStore = firstProvider.get() as DataStore<Preferences>
                val ioDispatcher = secondProvider.get() as CoroutineDispatcher
                StateFlowSource(dataStore, ioDispatcher)
            }
            6 -> {
                val ioDispatcher = firstProvider.get() as CoroutineDispatcher
                val dataStore = secondProvider.get() as DataStore<Preferences>
                FirstOpenStore(dataStore, ioDispatcher)
            }
            7 -> {
                val ioDispatcher = firstProvider.get() as CoroutineDispatcher
                val dataStore = secondProvider.get() as DataStore<Preferences>
                ShareTargetStore(dataStore, ioDispatcher)
            }
            8 -> {
                val ioDispatcher = firstProvider.get() as CoroutineDispatcher
                val dataStore = secondProvider.get() as DataStore<Preferences>
                AbTestValueRepository(dataStore, ioDispatcher)
            }
            // Id 11 builds the same ContextDispatcherHolder as id 11 in BrasaRiaProviderFactory.
            // This factory reads the Context first and the other reads the dispatcher first, so
            // the two bindings need their providers in swapped positions.
            11 -> {
                val context = firstProvider.get() as Context
                val ioDispatcher = secondProvider.get() as CoroutineDispatcher
                ContextDispatcherHolder(context, ioDispatcher)
            }
            // Ids 11 to 13 read the Context first, while id 14 reads it second.
            12 -> {
                val context = firstProvider.get() as Context
                val ioDispatcher = secondProvider.get() as CoroutineDispatcher
                RecentMemeplatesStore(context, ioDispatcher)
            }
            13 -> {
                val context = firstProvider.get() as Context
                val ioDispatcher = secondProvider.get() as CoroutineDispatcher
                GalleryStore(context, ioDispatcher)
            }
            14 -> {
                val ioDispatcher = firstProvider.get() as CoroutineDispatcher
                val context = secondProvider.get() as Context
                BitmapLoader(context, ioDispatcher)
            }
            // Id 15 is the only branch that needs the upload API, and its constructor takes the
            // dispatcher first.
            15 -> {
                val ioDispatcher = firstProvider.get() as CoroutineDispatcher
                val api = secondProvider.get() as MemeUploadApi
                CloudUploadRepository(ioDispatcher, api)
            }
            // Ids 16 to 18 read the dispatcher first and MemeDatabase second, then pass the
            // database first to the constructor.
            16 -> {
                val ioDispatcher = firstProvider.get() as CoroutineDispatcher
                val database = secondProvider.get() as MemeDatabase
                MemeRepositoryImpl(database, ioDispatcher)
            }
            17 -> {
                val ioDispatcher = firstProvider.get() as CoroutineDispatcher
                val database = secondProvider.get() as MemeDatabase
                MemesByFaceObserver(database, ioDispatcher)
            }
            18 -> {
                val ioDispatcher = firstProvider.get() as CoroutineDispatcher
                val database = secondProvider.get() as MemeDatabase
                MemeUriRepository(database, ioDispatcher)
            }
            // Ids 19, 20 and the default case all need a dispatcher and then a VelsaliaDatabase,
            // in both read order and constructor order.
            19 -> {
                val ioDispatcher = firstProvider.get() as CoroutineDispatcher
                val database = secondProvider.get() as VelsaliaDatabase
                CategoryFlowSource(ioDispatcher, database)
            }
            20 -> {
                val ioDispatcher = firstProvider.get() as CoroutineDispatcher
                val database = secondProvider.get() as VelsaliaDatabase
                LocalVelsaliaSource(ioDispatcher, database)
            }
            else -> {
                // Catches 9, 10, 21 and any other unlisted id. Each needs a dispatcher, then a
                // VelsaliaDatabase, or the cast throws.
                val ioDispatcher = firstProvider.get() as CoroutineDispatcher
                val database = secondProvider.get() as VelsaliaDatabase
                VelsaliaSaver(ioDispatcher, database)
            }
        }
    }
}
