/*
 * Builds a new instance on each get, choosing among five classes by kind and passing the three
 * provider values as constructor arguments. The role of each slot differs per kind, so the same
 * three providers feed different parameters.
 */
package triple

import android.content.Context
import app.face.FaceImageUploader
import app.gallery.AppInfoProvider
import app.gallery.VideoExporter
import app.gif.paging.TenorRemoteMediatorFactory
import app.gif.paging.TenorSearchRepository
import app.identity2.ChildHandle
import app.media.TransformWebp
import app.meme.api.MemeUploadApi
import com.garviria.giphy.db.GifDatabase
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import remoteconfig.AbTestInitializer
import serialization.EventTracker

/**
 * Builds the class selected by kind from the values of its three providers: 0 the remote-config
 * initializer, 2 the Tenor search repository, 3 the video exporter, 6 the face-image uploader and
 * any other kind (4) the app-info provider.
 */
class TripleFactory(
    val first: Provider<*>,
    val second: Provider<*>,
    val third: Provider<*>,
    val kind: Int,
) : Factory<Any> {
    /**
     * The kind is checked on every get; kind 1, 5 or any other unlisted number falls to the else
     * branch and builds an AppInfoProvider.
     */
    override fun get(): Any = when (kind) {
        // The dispatcher comes from the first provider for kinds 0, 2 and 3; here the third slot
        // carries the splash-state holder.
        0 -> AbTestInitializer(
            first.get() as CoroutineDispatcher,
            second.get() as EventTracker,
            third.get() as ChildHandle,
        )
        // The second provider must give the Tenor mediator factory itself, not a mediator.
        2 -> TenorSearchRepository(
            first.get() as CoroutineDispatcher,
            second.get() as TenorRemoteMediatorFactory,
            third.get() as GifDatabase,
        )
        3 -> VideoExporter(
            first.get() as CoroutineDispatcher,
            second.get() as Context,
            third.get() as TransformWebp,
        )
        // Unlike the kinds above, the API comes first and the dispatcher third.
        6 -> FaceImageUploader(
            first.get() as MemeUploadApi,
            second.get() as Context,
            third.get() as CoroutineDispatcher,
        )
        else -> AppInfoProvider(
            first.get() as Context,
            second.get() as CoroutineDispatcher,
            third.get() as String,
        )
    }
}
