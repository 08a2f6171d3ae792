package feed

import app.home2.HomeViewModel
import app.meme.model.VelsaliaCategory
import com.garviria.home.api.HomeFeatureEntry

/**
 * The scan step of the meme feed's categories: each emission replaces the previous list. When the
 * first categories arrive and the Home input names a category to open that is among them, that
 * category is selected.
 */
class CategoriesReducer(
    private val input: HomeFeatureEntry.Input,
    private val viewModel: HomeViewModel,
) : suspend (List<VelsaliaCategory>, List<VelsaliaCategory>) -> List<VelsaliaCategory> {
    override suspend fun invoke(previous: List<VelsaliaCategory>, categories: List<VelsaliaCategory>): List<VelsaliaCategory> {
        val toOpen = input.categoryToOpen
        if (previous.isEmpty() && toOpen != null && categories.any { it.id == toOpen }) {
            viewModel.selectedCategoryFlow.value = toOpen
        }
        return categories
    }
}
