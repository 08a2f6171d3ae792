/*
 * Turns six providers into a new TeldaRexProcessor on each get, taking a dispatcher, the meme
 * lookup, the still and GIF renderers, the meme image repository and the bitmap saver from them by
 * position.
 */
package sixargs

import app.export.TeldaRexProcessor
import app.export.api.GifMemeRendererContract
import app.export.api.MemeRendererContract
import app.bitmap.SaveBitmapToAppLocalFiles
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import meme.contract.GetMemeById
import meme.contract.MemeImageRepositoryContract

/**
 * Builds the meme re-renderer (kind 1) from its six providers.
 */
class SixArgCombiner(
    val first: Provider<*>,
    val second: Provider<*>,
    val third: Provider<*>,
    val fourth: Provider<*>,
    val fifth: Provider<*>,
    val sixth: Provider<*>,
    val kind: Int,
) : Factory<Any> {
    /**
     * Every provider is asked again on each call, so a mismatch between a position and its type
     * shows up here as a ClassCastException, not when the factory is built.
     */
    override fun get(): Any = TeldaRexProcessor(
        first.get() as CoroutineDispatcher,
        second.get() as GetMemeById,
        third.get() as MemeRendererContract,
        fourth.get() as GifMemeRendererContract,
        fifth.get() as MemeImageRepositoryContract,
        sixth.get() as SaveBitmapToAppLocalFiles,
    )
}
