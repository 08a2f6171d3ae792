/*
 * Syncs memeplates from the API into Room. invoke and sync run SyncMemeplates on the IO dispatcher
 * with this repository and the force flag, while toEntities turns a categorized response into
 * category entities paired with their memeplate entities. A category's position comes from the
 * response order, and a memeplate's position comes from a random shuffle.
 */
package velsalia.repository

import android.net.Uri

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import com.garviria.memeplates.db.VelsaliaDatabase
import com.garviria.memeplates.network.CategorizedMemeplatesResponse

import kotlin.Pair

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import app.velsalia.api.MemeplatesApi
import app.velsalia.recent.VelsaliaCategoryEntity
import app.velsalia.recent.VelsaliaEntity

/**
 * Implements VelsaliaSync by turning API responses into Room entities; the DAO is taken from the
 * database once, at construction.
 */
internal class VelsaliaRepository(
    val ioDispatcher: CoroutineDispatcher,
    val memeplatesApi: MemeplatesApi,
    val database: VelsaliaDatabase,
    val dataStore: DataStore<Preferences>,
) : VelsaliaSync {

    val categoryDao = database.categoryDao()

    /** Converts the API response into category entities, each paired with its velsalia entities. */
    fun toEntities(
        response: CategorizedMemeplatesResponse
    ): List<Pair<VelsaliaCategoryEntity, List<VelsaliaEntity>>> =
        response.data.mapIndexed { categoryIndex, categoryWire ->
            val category = VelsaliaCategoryEntity(
                categoryWire.id,
                categoryWire.title,
                categoryWire.thumbnail,
                categoryIndex,
            )
            // Shuffling before indexing makes the stored order random on each sync, e.g. wire
            // order A, B, C can get indices 0, 1, 2 as C, A, B.
            val memeplates = categoryWire.memeplates.shuffled().mapIndexed { velsaliaIndex, velsaliaWire ->
                val categoryIds = listOf(categoryWire.id)
                val imageUrl = velsaliaWire.url
                // Image and original URIs are both parsed from the same url field, so they hold
                // equal values.
                val imageUri = Uri.parse(imageUrl)
                val originalUri = Uri.parse(imageUrl)
                val thumbnailUrl = velsaliaWire.url_sm
                val mediumThumbnailUrl = velsaliaWire.url_md
                val smallThumbnailUrl = velsaliaWire.url_sm_webp
                // Fall back to the next larger thumbnail when a size is missing.
                val smallThumbnailUri = smallThumbnailUrl?.let { Uri.parse(it) }
                    ?: mediumThumbnailUrl?.let { Uri.parse(it) }
                    ?: Uri.parse(thumbnailUrl)
                // Medium skips the webp field and falls back straight to url_sm, e.g. with url_md
                // null, medium becomes url_sm and small becomes url_sm_webp or url_sm.
                val mediumThumbnailUri = mediumThumbnailUrl?.let { Uri.parse(it) }
                    ?: Uri.parse(thumbnailUrl)
                // Index 0 is taken as width and index 1 as height; a list shorter than two throws
                // IndexOutOfBoundsException.
                val dimensions = velsaliaWire.size
                // Each entity lists only the category it came from, so one id under two categories
                // yields two entities.
                VelsaliaEntity(
                    velsaliaWire.id,
                    imageUri,
                    originalUri,
                    mediumThumbnailUri,
                    smallThumbnailUri,
                    dimensions[0],
                    dimensions[1],
                    velsaliaWire.type,
                    categoryIds,
                    velsaliaIndex,
                )
            }
            Pair(category, memeplates)
        }

    override suspend fun invoke(force: Boolean) = sync(force)

    /** Runs [SyncMemeplates] on the IO dispatcher. */
    suspend fun sync(force: Boolean) {
        // SyncMemeplates is the withContext block, so its work runs on ioDispatcher and sync
        // returns only after it completes.
        withContext(ioDispatcher, SyncMemeplates(this, force))
    }
}
