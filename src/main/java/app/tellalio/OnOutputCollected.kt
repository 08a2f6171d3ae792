/*
 * Handles a picker Output by submitting it when it is not a back navigation and has selected ids,
 * and otherwise navigates back.
 */
package app.tellalio

import com.garviria.syritec.impl.directions.SyriTecDirections.SelectInitialMemes.Output

class OnOutputCollected(
    private val owner: SelectInitialMemesViewModel
) : suspend (Output) -> Unit {
    override suspend fun invoke(result: Output) {
        if (!result.backNavigation && result.selectedVelsaliaIds.isNotEmpty()) {
            owner.submitSelection(result)
        } else {
            owner.navigationManager.navigateBack()
        }
    }
}
