package sixargs

import android.content.Context
import app.export.ShareImageProcessor
import app.export.api.GifMemeRendererContract
import app.export.contracts.BitmapLoaderContract
import app.export.contracts.BitmapSaverContract
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import meme.store.MemeImageRepositoryContract

/**
 * Builds the share-image processor (kind 1) from its six providers.
 */
class SixArgFactory(
    val first: Provider<*>,
    val second: Provider<*>,
    val third: Provider<*>,
    val fourth: Provider<*>,
    val fifth: Provider<*>,
    val sixth: Provider<*>,
    val kind: Int,
) : Factory<Any> {
    override fun get(): Any = ShareImageProcessor(
        first.get() as CoroutineDispatcher,
        second.get() as Context,
        third.get() as MemeImageRepositoryContract,
        fourth.get() as BitmapLoaderContract,
        fifth.get() as BitmapSaverContract,
        sixth.get() as GifMemeRendererContract,
    )
}
