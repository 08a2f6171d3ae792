/*
 * Records when each share target was last used. saveShareTime delegates to SaveShareTimeRunner,
 * which writes the current epoch millis under the target's name through the public datastore.
 */
package app.identity2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.sharing.targets.ShareTarget
import contracts.ShareTargetStoreContract
import kotlinx.coroutines.CoroutineDispatcher

class ShareTargetStore(val datastore: DataStore<Preferences>, private val ioDispatcher: CoroutineDispatcher) : ShareTargetStoreContract {
    override suspend fun saveShareTime(shareTarget: ShareTarget) = SaveShareTimeRunner(this, shareTarget).run()
}
