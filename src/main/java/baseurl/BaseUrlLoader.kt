package baseurl

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import platform.ApiBaseUrl
import kotlinx.coroutines.flow.first
import velsalia.repository.MappingFlow
import velsalia.repository.ServerEnvironment

/**
 * Yields the base URL of the memeplates API (remoteapi.RemoteApi): the environment stored under
 * the "environment" key of [dataStore], Production when none is stored. ObjectHolder kind 8 runs
 * it with runBlocking while building the Retrofit service.
 */
class BaseUrlLoader(
    private val dataStore: DataStore<Preferences>,
) : suspend (CoroutineScope) -> String {

    override suspend fun invoke(scope: CoroutineScope): String {
        // MappingFlow kind 1 maps the stored name to its ServerEnvironment.
        val environment = MappingFlow(dataStore.data, 1).first() as ServerEnvironment
        return ApiBaseUrl.of(environment.baseUrl)
    }
}
