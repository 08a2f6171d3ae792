package compose

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.datastore.DataStoreAccessor
import app.meme.api.MemeUploadApi
import com.squareup.moshi.Moshi
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.OkHttpClient
import platform.ApiBaseUrl
import preferences.PreferenceKeys
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import search.api.TenorSearchService

/**
 * The no-argument form is the storage component's builder (platform, core and module). The indexed
 * form builds 18 the accessor of the PRIMARY flag (default false), 20 the Tenor search service and
 * any other kind the inference (meme upload) API, from the client and Moshi it is given.
 */
class ComposedFactory() : Factory<Any> {
    var kind: Int = 0
    var module: Any? = null
    var platform: Any? = null
    var core: Any? = null
    var first: Provider<*>? = null
    var third: Provider<*>? = null

    constructor(module: Any, first: Provider<*>, third: Provider<*>, kind: Int) : this() {
        this.module = module
        this.first = first
        this.third = third
        this.kind = kind
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(): Any = when (kind) {
        18 -> DataStoreAccessor(
            first!!.get() as DataStore<Preferences>,
            PreferenceKeys.PRIMARY,
            third!!.get() as CoroutineDispatcher,
            false,
        )
        20 -> Retrofit.Builder()
            .baseUrl(ApiBaseUrl.of("https://g.tenor.com/v1/"))
            .client(first!!.get() as OkHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(third!!.get() as Moshi))
            .build()
            .create(TenorSearchService::class.java)
        else -> Retrofit.Builder()
            .baseUrl(ApiBaseUrl.of("https://inference.example/"))
            .client(first!!.get() as OkHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(third!!.get() as Moshi))
            .build()
            .create(MemeUploadApi::class.java)
    }
}
