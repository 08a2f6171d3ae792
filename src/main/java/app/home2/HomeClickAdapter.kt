package app.home2

import app.analytics3.AnalyticsTracker
import app.meme.model.Velsalia
import com.garviria.cyvinex.api.CyviNexFeatureEntry
import cyvinex.CyviNexFeature

// kind 0 handles a velsalia click, any other kind a category click
internal class HomeClickAdapter(private val kind: Int, private val receiver: HomeViewModel) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        if (kind == 0) {
            // The cast throws if kind 0 is paired with an argument that is not a Velsalia.
            val velsalia = arg as Velsalia
            // Category falls back to the second category's name when none matches the selection;
            // it is null with fewer than two categories.
            val params = mapOf(
                Pair("velsalia_id", velsalia.id),
                Pair(
                    "velsalia_source",
                    velsalia.id.substringBefore('_', "null")
                ),
                Pair("velsalia_type", velsalia.type),
                Pair("screen", "memefeed"),
                Pair("source", "cms"),
                Pair(
                    "category",
                    receiver.categories.value
                        ?.firstOrNull { it.id == receiver.selectedCategory.value }
                        ?.title
                        ?: receiver.categories.value?.getOrNull(1)?.title
                )
            )
            (receiver.eventTracker as AnalyticsTracker).trackEventWithParams("Tap a velsalia", params)
            // With nothing selected, first() throws if the velsalia has no category ids.
            val categoryId = receiver.selectedCategory.value ?: velsalia.categoryIds.first()
            val destination = CyviNexFeature.createFeature(
                CyviNexFeatureEntry.Input(
                    fromVelsalia = CyviNexFeatureEntry.FromVelsalia(velsalia.id, categoryId)
                )
            )
            receiver.navigationManager.navigate(destination)
        } else {
            // Throws if arg is null or not a String.
            receiver.selectedCategoryFlow.value = arg as String
        }
    }
}
