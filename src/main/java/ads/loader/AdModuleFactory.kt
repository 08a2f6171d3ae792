package ads.loader

import android.content.Context
import app.export.api.ReRenderMeme
import com.garviria.memegeneration.impl.db.MemeDatabase
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import localfiles.DownloadFileToAppLocalStorage
import localfiles.LoadImageBitmapFromUri
import app.bitmap.SaveBitmapToAppLocalFiles
import meme.contract.DownloadMeme
import meme.contract.GetMemeById
import meme.generation.MemeRepository
import meme.store.MemeProcessor

/**
 * Builds one of the types chosen by kind; each source must supply the type its position is cast
 * to, or get throws ClassCastException.
 */
class AdModuleFactory(
    val first: Provider<*>,
    val second: Provider<*>,
    val third: Provider<*>,
    val fourth: Provider<*>,
    val fifth: Provider<*>,
    val kind: Int
) : Factory<Any> {

    /**
     * Every call reads all five sources and constructs a new instance. Any kind other than 0 and 2
     * builds the MemeProcessor.
     */
    override fun get(): Any = when (kind) {
        // Both ids are Strings, so swapping fourth and fifth silently exchanges the interstitial
        // and rewarded ad unit ids.
        0 -> AdLoader(
            first.get() as LoadedAdHolder,
            second.get() as Context,
            third.get() as CoroutineDispatcher,
            fourth.get() as String,
            fifth.get() as String
        )
        2 -> MemeRepository(
            first.get() as MemeDatabase,
            second.get() as SaveBitmapToAppLocalFiles,
            third.get() as LoadImageBitmapFromUri,
            fourth.get() as DownloadFileToAppLocalStorage,
            fifth.get() as CoroutineDispatcher
        )
        else -> MemeProcessor(
            first.get() as CoroutineDispatcher,
            second.get() as MemeDatabase,
            third.get() as ReRenderMeme,
            fourth.get() as DownloadMeme,
            fifth.get() as GetMemeById
        )
    }
}
