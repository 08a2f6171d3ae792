package app.brasaria

import app.face2.Face
import java.util.UUID
import kotlinx.coroutines.flow.Flow

/**
 * The saved faces with these ids, newest first; emits again whenever the faces table changes.
 */
interface GetSelectedFacesById {
    operator fun invoke(ids: List<UUID>): Flow<List<Face>>
}
