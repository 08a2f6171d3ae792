package android.support.v4.media.session

import app.gallery.ClientWrapper
import dagger.internal.Factory
import java.time.Duration
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.OkHttpClient

/**
 * An indexed factory of the start graph: kind 20 wraps the dispatcher its target provides in the
 * media-type resolver client; kind 22 builds the HTTP client of the meme APIs, all four timeouts
 * two minutes.
 */
class t_2(val kind: Int, val target: Any) : Factory<Any> {
    override fun get(): Any = when (kind) {
        20 -> ClientWrapper((target as Provider<*>).get() as CoroutineDispatcher)
        else -> OkHttpClient.Builder()
            .callTimeout(Duration.ofMinutes(2L))
            .readTimeout(Duration.ofMinutes(2L))
            .writeTimeout(Duration.ofMinutes(2L))
            .connectTimeout(Duration.ofMinutes(2L))
            .build()
    }
}
