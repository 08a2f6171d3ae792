/*
 * Returns the Firebase Installations ID for this app instance, awaiting the lookup on the IO
 * dispatcher and logging the result.
 */
package remoteconfig

import com.google.firebase.installations.FirebaseInstallations
import domain.InstallationIdApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import timber.log.Timber

class InstallationIdProvider(
    private val ioDispatcher: CoroutineDispatcher
) : InstallationIdApi {

    override suspend fun getInstallationId(): String {
        return withContext(ioDispatcher) {
            // await rethrows a failed Task's exception to the caller.
            FirebaseInstallations.getInstance().id.await().also { installationId ->
                Timber.tag("APP_STATE")
                Timber.d("Get installation id: $installationId")
            }
        }
    }
}
