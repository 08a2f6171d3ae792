/*
 * Creates one of many store, repository or holder objects for dependency injection, picking the
 * type by the id fixed at construction and feeding it values read from two providers. Every call
 * to get() reads both providers, casts their values and constructs a new instance. Nothing here
 * caches the result, so even through dagger.Lazy each call yields a fresh object. The id, the two
 * providers and the order they are read in must agree with the wiring, since nothing checks them
 * until get() runs.
 */
package app.brasaria

import android.content.Context
import com.garviria.aimeme.brasaria.db.BrasaRiaDatabase
import com.garviria.memegeneration.impl.db.MemeDatabase
import com.garviria.memeplates.db.VelsaliaDatabase
import config.RemoteConfigRepository
import app.gallery.ContentCopier
import app.gallery.ContentUriCreator
import app.gallery.ContextDispatcherHolder
import app.gallery.CreateContentUriHolder
import dagger.internal.Factory
import javax.inject.Provider
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.identity2.IdSetReader
import app.identity2.IdSetStore
import app.identity2.IdUpdater
import intentdata.IntentDataTransferRepository
import kotlinx.coroutines.CoroutineDispatcher
import mediatype.MediaTypeStore
import memeplates.VelsaliaDefaults
import velsalia.repository.VelsaliaSettings
import velsalia.repository.RecentMemeplatesRepository
import meme.store.MemeByIdFetcher
import meme.store.MemeImageRepository
import meme.store.MemeRepository
import meme.store.MemeTextRepository
import resolvers.ContentUriResolverApi
import resolvers.MediaTypeResolverApi

// Builds the dependency selected by id from the values of the two providers.
class BrasaRiaProviderFactory(
    val firstProvider: Provider<*>,
    val secondProvider: Provider<*>,
    val id: Int,
) : Factory<Any>, dagger.Lazy<Any> {

    /**
     * The suppression covers the DataStore<Preferences> casts. Type arguments are erased at
     * runtime, so those casts only check that the value is a DataStore, and a store of another
     * element type would pass here and fail later where it is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): Any {
        // Which provider is read first varies by id and must match how each provider was wired. A
        // mismatch makes the cast throw when get() runs, not when the factory is built.
        return when (id) {
            // Id 0 reads the database first and the dispatcher second, the reverse of id 1, though
            // both build face stores from the same two types.
            0 -> {
                val database = firstProvider.get() as BrasaRiaDatabase
                val ioDispatcher = secondProvider.get() as CoroutineDispatcher
                FaceUrlStore(database, ioDispatcher)
            }
            1 -> {
                val ioDispatcher = firstProvider.get() as CoroutineDispatcher
                val database = secondProvider.get() as BrasaRiaDatabase
                FaceListStore(database, ioDispatcher)
            }
            2 -> {
                val database = firstProvider.get() as BrasaRiaDatabase
                val ioDispatcher = secondProvider.get() as CoroutineDispatcher
                FaceSaveStore(database, ioDispatcher)
            }
            // Id 3 still reads and casts both providers although the repository takes no
            // arguments, so wrong wiring throws here as with every other id.
            3 -> {
                val dataStore = firstProvider.get() as DataStore<Preferences>
                val ioDispatcher = secondProvider.get() as CoroutineDispatcher
                IntentDataTransferRepository()
            }
            // Ids 4 to 7 all expect the dispatcher provider first and a DataStore second, while
            // ids 3, 17 and the default case expect them the other way round.
            4 -> {
                val ioDispatcher = firstProvider.get() as CoroutineDispatcher
                val dataStore = secondProvider.get() as DataStore<Preferences>
                IdSetStore(dataStore, ioDispatcher)
            }
            5 -> {
                val ioDispatcher = firstProvider.get() as CoroutineDispatcher
                val dataStore = secondProvider.get() as DataStore<Preferences>
                IdSetReader(dataStore, ioDispatcher)
            }
            6 -> {
                val ioDispatcher = firstProvider.get() as CoroutineDispatcher
                val dataStore = secondProvider.get() as DataStore<Preferences>
                IdUpdater(dataStore, ioDispatcher)
            }
            7 -> {
                val ioDispatcher = firstProvider.get() as CoroutineDispatcher
                val dataStore = secondProvider.get() as DataStore<Preferences>
                RemoteConfigRepository()
            }
            // Ids 8, 11 and 12 read the dispatcher first and the Context second, while each
            // constructor takes the Context first, so read order and argument order are separate
            // concerns.
            8 -> {
                val ioDispatcher = firstProvider.get() as CoroutineDispatcher
                val context = secondProvider.get() as Context
                ContentUriCreator(context, ioDispatcher)
            }
            9 -> {
                val ioDispatcher = firstProvider.get() as CoroutineDispatcher
                val contentUriResolver = secondProvider.get() as ContentUriResolverApi
                CreateContentUriHolder(ioDispatcher, contentUriResolver)
            }
            // Id 10 is the only branch that reads a resolver from the first provider; id 9 reads
            // its resolver from the second.
            10 -> {
                val mediaTypeResolver = firstProvider.get() as MediaTypeResolverApi
                val ioDispatcher = secondProvider.get() as CoroutineDispatcher
                MediaTypeStore(mediaTypeResolver, ioDispatcher)
            }
            11 -> {
                val ioDispatcher = firstProvider.get() as CoroutineDispatcher
                val context = secondProvider.get() as Context
                ContextDispatcherHolder(context, ioDispatcher)
            }
            12 -> {
                val ioDispatcher = firstProvider.get() as CoroutineDispatcher
                val context = secondProvider.get() as Context
                ContentCopier(context, ioDispatcher)
            }
            // Ids 13 to 16 all use MemeDatabase, but only id 14 reads it from the first provider.
            13 -> {
                val ioDispatcher = firstProvider.get() as CoroutineDispatcher
                val database = secondProvider.get() as MemeDatabase
                MemeRepository(database, ioDispatcher)
            }
            14 -> {
                val database = firstProvider.get() as MemeDatabase
                val ioDispatcher = secondProvider.get() as CoroutineDispatcher
                MemeByIdFetcher(database, ioDispatcher)
            }
            15 -> {
                val ioDispatcher = firstProvider.get() as CoroutineDispatcher
                val database = secondProvider.get() as MemeDatabase
                MemeTextRepository(database, ioDispatcher)
            }
            16 -> {
                val ioDispatcher = firstProvider.get() as CoroutineDispatcher
                val database = secondProvider.get() as MemeDatabase
                MemeImageRepository(database, ioDispatcher)
            }
            17 -> {
                val dataStore = firstProvider.get() as DataStore<Preferences>
                val ioDispatcher = secondProvider.get() as CoroutineDispatcher
                VelsaliaSettings(dataStore, ioDispatcher)
            }
            // Id 18 hands the dispatcher to the constructor before the database, the opposite of
            // the other database-backed stores here.
            18 -> {
                val ioDispatcher = firstProvider.get() as CoroutineDispatcher
                val database = secondProvider.get() as VelsaliaDatabase
                RecentMemeplatesRepository(ioDispatcher, database)
            }
            else -> {
                // Any id outside 0 to 18, including negatives, lands here and builds
                // VelsaliaDefaults, but only after both providers have been read and cast as a
                // DataStore and a dispatcher.
                val dataStore = firstProvider.get() as DataStore<Preferences>
                val ioDispatcher = secondProvider.get() as CoroutineDispatcher
                VelsaliaDefaults()
            }
        }
    }
}
