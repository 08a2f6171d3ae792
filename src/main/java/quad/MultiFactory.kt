package quad

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.datastore.DataStoreAccessor
import com.squareup.moshi.Moshi
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.OkHttpClient
import platform.ApiBaseUrl
import preferences.PreferenceKeys
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import search.api.GiphySearchService

/**
 * The forms without providers are the sharing and account components' builders (platform and two
 * modules). The indexed form builds 18 the accessor of the videos-were-fetched flag (default
 * false) from a DataStore and a dispatcher, and 20 the GIPHY search service from a client and
 * Moshi.
 */
class MultiFactory() : Factory<Any> {
    var kind: Int = 0
    var platform: Any? = null
    var firstModule: Any? = null
    var secondModule: Any? = null
    var first: Provider<*>? = null
    var second: Provider<*>? = null

    constructor(unused: Any?) : this()

    constructor(module: Any, first: Provider<*>, second: Provider<*>, kind: Int) : this() {
        this.firstModule = module
        this.first = first
        this.second = second
        this.kind = kind
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(): Any = when (kind) {
        18 -> DataStoreAccessor(
            first!!.get() as DataStore<Preferences>,
            PreferenceKeys.videosWereFetched,
            second!!.get() as CoroutineDispatcher,
            false,
        )
        else -> Retrofit.Builder()
            .baseUrl(ApiBaseUrl.of("https://api.giphy.com/v1/"))
            .client(first!!.get() as OkHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(second!!.get() as Moshi))
            .build()
            .create(GiphySearchService::class.java)
    }
}
