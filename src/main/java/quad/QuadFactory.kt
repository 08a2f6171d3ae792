package quad

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.coroutine.bridge.GetDelegateWrapper
import app.meme.api.MemePredictionApi
import app.meme.config.Environment2
import baseurl.BaseUrlLoader
import com.squareup.moshi.Moshi
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import platform.ApiBaseUrl
import remoteapi.RemoteApi
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds a Retrofit API from a client, Moshi and a fourth value: kind 7 the face-swap API, on the
 * production or the staging server as the stored meme-generation environment says; any other
 * kind (8) the memeplates API, on the base URL read from the DataStore it is given.
 */
class QuadFactory(
    val module: Any,
    val client: Provider<*>,
    val moshi: Provider<*>,
    val extra: Provider<*>,
    val kind: Int,
) : Factory<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): Any = when (kind) {
        7 -> {
            val getMemeGenerationEnvironment = extra.get() as GetDelegateWrapper
            // Any resolved environment other than PRODUCTION selects the staging base URL.
            val baseUrl = if (runBlocking { getMemeGenerationEnvironment.function() } == Environment2.PRODUCTION) {
                "https://faceswap.example/api/v1/services/face-swap-mememe/"
            } else {
                "https://faceswap-staging.example/api/v1/services/face-swap-mememe/"
            }
            retrofit(ApiBaseUrl.of(baseUrl)).create(MemePredictionApi::class.java)
        }
        else -> {
            val baseUrl = runBlocking { BaseUrlLoader(extra.get() as DataStore<Preferences>)(this) }
            retrofit(baseUrl).create(RemoteApi::class.java)
        }
    }

    private fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client.get() as OkHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi.get() as Moshi))
        .build()
}
