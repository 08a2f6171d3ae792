/*
 * A Dagger factory that builds one of seven classes, chosen by kind, from three untyped providers.
 * Each get() reads the three providers again and calls a constructor, so this class keeps no
 * instance of its own. Which slot carries the context, the dispatcher or the repository differs
 * from kind to kind.
 */
package factories

import android.content.Context
import app.brasaria.FaceStoreWithContext
import app.export.MemeRenderer
import app.gallery.BitmapSaver2
import app.gallery.ContentUriSource
import app.gallery.MediaUriProvider
import app.gif.paging.GiphyRemoteMediatorFactory
import app.gif.paging.GiphySearchRepository
import com.garviria.aimeme.brasaria.db.BrasaRiaDatabase
import com.garviria.giphy.db.GifDatabase
import com.garviria.memeplates.db.VelsaliaDatabase
import com.garviria.memeplates.network.GeneratedApi
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import velsalia.repository.VelsaliaRepositoryImpl

/**
 * Builds the class selected by kind from the values of its three providers, read in the order
 * each kind was wired with.
 */
class TernaryFactory(
    val first: Provider<*>,
    val second: Provider<*>,
    val third: Provider<*>,
    val kind: Int,
) : Factory<Any> {
    /**
     * Kinds 0 to 5 are listed explicitly; any other value, negatives included, builds
     * VelsaliaRepositoryImpl. A provider whose value does not match its cast throws
     * ClassCastException.
     */
    override fun get(): Any = when (kind) {
        0 -> FaceStoreWithContext(
            first.get() as Context,
            second.get() as CoroutineDispatcher,
            third.get() as BrasaRiaDatabase,
        )
        1 -> GiphySearchRepository(
            first.get() as CoroutineDispatcher,
            second.get() as GiphyRemoteMediatorFactory,
            third.get() as GifDatabase,
        )
        // The providers are read out of slot order: first supplies the context, third the
        // CreateContentUri and second the dispatcher.
        2 -> ContentUriSource(
            first.get() as Context,
            third.get() as app.domain.CreateContentUri,
            second.get() as CoroutineDispatcher,
        )
        // In this kind, first supplies the CreateImageUri and second the context, unlike kinds 0
        // and 2.
        3 -> BitmapSaver2(
            first.get() as app.domain.CreateImageUri,
            second.get() as Context,
            third.get() as CoroutineDispatcher,
        )
        // Here the dispatcher comes from first and the context from second. For example, kind 4
        // wired as (dispatcher, context, createUri) builds MediaUriProvider(context, createUri,
        // dispatcher).
        4 -> MediaUriProvider(
            second.get() as Context,
            third.get() as app.domain.CreateContentUri,
            first.get() as CoroutineDispatcher,
        )
        5 -> MemeRenderer(
            first.get() as CoroutineDispatcher,
            second.get() as app.media.UriBitmapLoader,
            third.get() as Context,
        )
        else -> VelsaliaRepositoryImpl(
            first.get() as CoroutineDispatcher,
            second.get() as VelsaliaDatabase,
            third.get() as GeneratedApi,
        )
    }
}
