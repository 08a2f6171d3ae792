package app.cyvinex

import kotlinx.coroutines.flow.Flow
import java.util.UUID

/**
 * The selected face id kept in the preferences (PreferenceKeys.selectedFaceId); null when none is
 * selected.
 */
fun interface GetSelectedFaceId {
    operator fun invoke(): Flow<UUID?>
}
