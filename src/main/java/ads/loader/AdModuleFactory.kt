package ads.loader

import android.content.Context
import app.binding.DependencyBinding
import app.bitmap.BitmapProcessor
import app.bitmap.CropToRect
import app.bitmap.LoadImageBitmapFromUri
import app.bitmap.SaveBitmapToAppLocalFiles
import app.bitmap.ScaleBitmap
import app.diagnostics.Logger
import app.engine.Engine
import app.engine.Parser
import app.factory.DependencyFactory
import app.image.RoomSqlQuery
import app.inject.DependencySource
import app.mapping.Mapper
import app.mapping.Reader
import app.mapping.Validator
import app.network.NetworkClient
import app.repository.Repository
import app.scheduler.Scheduler
import app.store.Coordinator
import app.store.Sink
import app.store.Store
import app.store.Writer
import com.garviria.memegeneration.impl.db.MemeDatabase
import kotlinx.coroutines.CoroutineDispatcher
import meme.assets.MemeAssets
import meme.generation.MemeRepository
import meme.render.MemeRenderer
import meme.source.MemeSource
import meme.store.MemeProcessor
import java.util.concurrent.Executor

/**
 * Builds one of seven types chosen by kind; each source must supply the type its position is cast
 * to, or get throws ClassCastException.
 */
class AdModuleFactory(
    val first: DependencySource<*>,
    val second: DependencySource<*>,
    val third: DependencySource<*>,
    val fourth: DependencySource<*>,
    val fifth: DependencySource<*>,
    val kind: Int
) : DependencyFactory<Any>, DependencyBinding {

    /**
     * Every call reads all five sources and constructs a new instance. Any kind above 5 or below 0
     * builds a Coordinator, which receives fifth itself rather than its value.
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
        1 -> RoomSqlQuery(
            first.get() as CoroutineDispatcher,
            second.get() as LoadImageBitmapFromUri,
            third.get() as SaveBitmapToAppLocalFiles,
            fourth.get() as ScaleBitmap,
            fifth.get() as CropToRect
        )
        2 -> MemeRepository(
            first.get() as MemeDatabase,
            second.get() as SaveBitmapToAppLocalFiles,
            third.get() as LoadImageBitmapFromUri,
            fourth.get() as BitmapProcessor,
            fifth.get() as CoroutineDispatcher
        )
        3 -> MemeProcessor(
            first.get() as CoroutineDispatcher,
            second.get() as MemeDatabase,
            third.get() as MemeSource,
            fourth.get() as MemeAssets,
            fifth.get() as MemeRenderer
        )
        4 -> Repository(
            first.get() as NetworkClient,
            second.get() as NetworkClient,
            third.get() as Parser,
            fourth.get() as Mapper,
            fifth.get() as Validator
        )
        5 -> Engine(
            first.get() as Executor,
            second.get() as Scheduler,
            third.get() as Reader,
            fourth.get() as Writer,
            fifth.get() as Logger
        )
        else -> Coordinator(
            first.get() as NetworkClient,
            second.get() as NetworkClient,
            third.get() as Store,
            fourth.get() as Sink,
            fifth
        )
    }
}
