package shared

import app.gallery.BitmapCropper
import app.identity2.ChildHandle
import app.identity2.SplashStateWrapper
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Kind 0 builds the splash-state wrapper over the holder its provider gives; any other kind (1)
 * the bitmap cropper over the dispatcher its provider gives.
 */
class WrappedFactory(val provider: Provider<*>, val kind: Int) : Factory<Any> {
    override fun get(): Any = when (kind) {
        0 -> SplashStateWrapper(provider.get() as ChildHandle)
        else -> BitmapCropper(provider.get() as CoroutineDispatcher)
    }
}
