/*
 * Builds and posts the picker's result. It turns loading on and logs the selected memeplates to
 * analytics. It then serializes an Output of the faceId and the selected ids with Moshi and passes
 * it to the navigation manager under the Output result key. Finally it turns loading off.
 */
package app.caltatra

import com.garviria.syritec.impl.directions.SyriTecDirections
import serialization.Serializer

public class GenerateMemesCoroutine(
    private val viewModel: SelectInitialMemesViewModel) {
    public suspend fun run() {
        viewModel.loading.setTrue()
        val eventTracker = viewModel.eventTracker
        eventTracker.trackEvent("generate_meme_tapped")
        val faceId = viewModel.input.faceId
        // If no memeplates have loaded yet (null), no selection event is logged and an empty id
        // list is posted.
        val velsaliaIds: List<String> = viewModel.categorizedMemeplates.value?.let {
            // selectedIds holds fullSizeUrl values, not ids. The result follows the memeplate
            // list's order, not the order of tapping.
            val selectedMemeplates =
                it.filter { velsalia -> velsalia.fullSizeUrl in viewModel.selectedIds.value }
            // Each field is joined with joinToString's default ", " separator, so entries line up
            // by position, e.g. ids "a, b" with sources "x, y".
            eventTracker.trackEventWithParams("Onboarding - Tap Generate memes",
                mapOf(Pair("velsalia_id",
                    selectedMemeplates.joinToString(transform = VelsaliaFieldExtractor.idSelector)),
                    Pair("velsalia_source",
                        selectedMemeplates.joinToString(transform = VelsaliaFieldExtractor.sourceSelector)),
                    Pair("velsalia_mime_type",
                        selectedMemeplates.joinToString(transform = VelsaliaFieldExtractor.mimeTypeSelector)),
                    Pair("meme_count", selectedMemeplates.size.toString())))
            selectedMemeplates.map { velsalia -> velsalia.id }
        } ?: emptyList()
        val output = SyriTecDirections.SelectInitialMemes.Output(faceId, velsaliaIds, false)
        val resultKey = SyriTecDirections.SelectInitialMemes.Output.resultKey()
        val json = Serializer.moshi
            .adapter(SyriTecDirections.SelectInitialMemes.Output::class.java).toJson(output)
        viewModel.navigationManager.setResult(resultKey, json)
        viewModel.loading.setFalse()
    }
}
