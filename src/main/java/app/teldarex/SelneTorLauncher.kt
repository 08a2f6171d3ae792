/*
 * Deletes the selected velsalia's meme and publishes an Output with deleted = true as the
 * navigation result, serialised with Moshi. Loading is set for the duration of the work.
 */
package app.teldarex

import com.garviria.selnetor.api.SelneTorFeatureEntry
import kotlinx.coroutines.withContext
import serialization.Serializer

suspend fun SelneTorViewModel.launchSelneTor() {
    // With no selection it returns before loading is set or closedFlow is changed.
    val velsalia = SelneTorViewModel.findSelectedVelsalia(this) ?: return

    loading.setTrue()
    closedFlow.value = false
    deleteMemeById.deleteMeme(velsalia.id)
    val result = SelneTorFeatureEntry.Output(
        memeId = velsalia.id,
        deleted = true
    )

    navigationManager.setResult(
        SelneTorFeatureEntry.Output.resultKey(),
        Serializer.moshi.adapter(SelneTorFeatureEntry.Output::class.java).toJson(result)
    )
    loading.setFalse()
}
