/*
 * Zero-argument lambdas that always throw IllegalStateException, naming a dependency type for
 * which no provider was found. The companion holds one shared instance for each index from 0 to
 * 11. Each index is tied to one type named in its message, so invoking a given instance always
 * fails with the same text.
 */
package app.nav.screen

import androidx.lifecycle.z0_2
import audio.AudioSource
import camera.CaptureScreenProvider
import camera.FaceSelectorScreenProvider
import dispatch.IoScope
import imaging.ImageProcessingService
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.d0_2
import nativelib.NativeLibrary
import navigation.Router
import playback.AudioRenderer
import recording.RecorderService

/**
 * index only selects which type the failure message names; the instance holds no other state.
 */
internal class MissingProviderThrower(
    private val index: Int
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * invoke reads nothing but index, so these preallocated instances can be reused freely.
     */
    companion object {
        val missingProvider0 = MissingProviderThrower(0)
        val missingProvider1 = MissingProviderThrower(1)
        val missingProvider2 = MissingProviderThrower(2)
        val missingProvider3 = MissingProviderThrower(3)
        val missingProvider4 = MissingProviderThrower(4)
        val missingProvider5 = MissingProviderThrower(5)
        val missingProvider6 = MissingProviderThrower(6)
        val missingProvider7 = MissingProviderThrower(7)
        val missingProvider8 = MissingProviderThrower(8)
        val missingProvider9 = MissingProviderThrower(9)
        val missingProvider10 = MissingProviderThrower(10)
        val missingProvider11 = MissingProviderThrower(11)
    }

    /**
     * The return type is Nothing, so a call never returns normally for any index.
     */
    override fun invoke(): Nothing = when (index) {
        // Indexes 0 and 3 both name Router, and 2 and 5 both name z0_2, so different instances can
        // produce identical messages.
        0 -> throw IllegalStateException("Something No provider found for ${d0_2.a.b(Router::class.java).c()}")
        1 -> throw IllegalStateException("Something No provider found for ${d0_2.a.b(CaptureScreenProvider::class.java).c()}")
        2 -> throw IllegalStateException("Something No provider found for ${d0_2.a.b(z0_2::class.java).c()}")
        3 -> throw IllegalStateException("Something No provider found for ${d0_2.a.b(Router::class.java).c()}")
        4 -> throw IllegalStateException("Something No provider found for ${d0_2.a.b(FaceSelectorScreenProvider::class.java).c()}")
        5 -> throw IllegalStateException("Something No provider found for ${d0_2.a.b(z0_2::class.java).c()}")
        6 -> throw IllegalStateException("Something No provider found for ${d0_2.a.b(NativeLibrary::class.java).c()}")
        7 -> throw IllegalStateException("Something No provider found for ${d0_2.a.b(AudioSource::class.java).c()}")
        8 -> throw IllegalStateException("Something No provider found for ${d0_2.a.b(RecorderService::class.java).c()}")
        9 -> throw IllegalStateException("Something No provider found for ${d0_2.a.b(AudioRenderer::class.java).c()}")
        // Index 10 names IoScope; 11 and any other value fall through to the message naming
        // ImageProcessingService.
        10 -> throw IllegalStateException("Something No provider found for ${d0_2.a.b(IoScope::class.java).c()}")
        else -> throw IllegalStateException("Something No provider found for ${d0_2.a.b(ImageProcessingService::class.java).c()}")
    }
}
