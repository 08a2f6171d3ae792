/*
 * Turns six providers into a new ShareImageProcessor on each get: dispatcher, context, meme image
 * repository, URI bitmap loader, bitmap saver and GIF renderer, all taken by position.
 */
package sixargs

import android.content.Context
import app.export.ShareImageProcessor
import app.export.api.GifMemeRendererContract
import app.bitmap.SaveBitmapToAppLocalFiles
import app.media.UriBitmapLoader
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import meme.contract.MemeImageRepositoryContract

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
    /**
     * The casts fix the order the providers must be passed in; swapping two of them still compiles
     * but fails with a ClassCastException on the first get.
     */
    override fun get(): Any = ShareImageProcessor(
        first.get() as CoroutineDispatcher,
        second.get() as Context,
        third.get() as MemeImageRepositoryContract,
        fourth.get() as UriBitmapLoader,
        fifth.get() as SaveBitmapToAppLocalFiles,
        sixth.get() as GifMemeRendererContract,
    )
}
