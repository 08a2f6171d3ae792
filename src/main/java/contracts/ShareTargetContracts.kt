package contracts

import app.sharing.targets.ShareTarget
import kotlinx.coroutines.flow.Flow

/** Records the time a share target was last used. */
interface ShareTargetStoreContract {
    suspend fun saveShareTime(shareTarget: ShareTarget)
}

/** Last share time per share target (only targets shared at least once). */
interface GetSelectedFaceId {
    val stateFlow: Flow<Map<ShareTarget, Long>>
}
