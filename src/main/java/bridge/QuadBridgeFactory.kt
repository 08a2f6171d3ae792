package bridge

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import baseurl.BaseUrlLoader
import com.garviria.memeplates.network.GeneratedApi
import com.squareup.moshi.Moshi
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds the share-link API (GeneratedApi, kind 8) on the memeplates server, from the same client,
 * Moshi and DataStore as the memeplates API.
 */
class QuadBridgeFactory(
    val module: Any,
    val client: Provider<*>,
    val moshi: Provider<*>,
    val dataStore: Provider<*>,
    val kind: Int,
) : Factory<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): Any = Retrofit.Builder()
        .baseUrl(runBlocking { BaseUrlLoader(dataStore.get() as DataStore<Preferences>)(this) })
        .client(client.get() as OkHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi.get() as Moshi))
        .build()
        .create(GeneratedApi::class.java)
}
