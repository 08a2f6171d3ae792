/*
 * Stores one Velsalia as a recent entry. Its four URL strings are parsed into Uri values and saved
 * with its id, size, type and the given timeStamp through the saver's DAO.
 */
package velsalia.repository

import android.net.Uri
import app.meme.model.Velsalia
import app.velsalia.recent.RecentVelsaliaEntity

internal class InsertVelsaliaAction(
    private val repository: VelsaliaSaver,
    private val velsalia: Velsalia,
    private val timeStamp: Long,
) {

    /**
     * There is no dispatcher switch here, because VelsaliaSaver already runs this on
     * ioDispatcher.
     */
    suspend operator fun invoke() {
        val dao = repository.velsaliaDao
        // The recent entity has no categoryIds field, so they are not kept;
        // RecentMemeplatesRepository returns them as an empty list.
        dao.insertSingleVelsalia(
            velsalia = RecentVelsaliaEntity(
                velsaliaId = velsalia.id,
                fullSizeUrl = Uri.parse(velsalia.fullSizeUrl),
                largeUrl = Uri.parse(velsalia.largeUrl),
                mediumUrl = Uri.parse(velsalia.mediumUrl),
                smallUrl = Uri.parse(velsalia.smallUrl),
                width = velsalia.width,
                height = velsalia.height,
                type = velsalia.type,
                timeStamp = timeStamp,
            )
        )
    }
}
