package feed

import app.meme.model.Velsalia
import app.meme.model.VelsaliaCategory

/**
 * Puts the recently used memeplates in front of the stored categories as the "RECENT_ID"
 * category (the tab with the history icon); with no recent memeplates the categories stay as
 * they are.
 */
class CategoriesCombiner : suspend (List<VelsaliaCategory>, List<Velsalia>) -> List<VelsaliaCategory> {
    override suspend fun invoke(categories: List<VelsaliaCategory>, recent: List<Velsalia>): List<VelsaliaCategory> =
        if (recent.isEmpty()) {
            categories
        } else {
            listOf(VelsaliaCategory(RECENT_ID, "Recent", null, recent)) + categories
        }

    companion object {
        const val RECENT_ID = "RECENT_ID"
    }
}
