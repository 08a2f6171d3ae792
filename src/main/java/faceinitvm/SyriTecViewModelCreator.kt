package faceinitvm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.navigation2.ArgValue
import app.tellalio.SelectInitialMemesViewModel
import com.garviria.syritec.api.SyriTecInput
import faceinit.SyriTecGraphModel

/**
 * Builds the new-face flow's view model from the graph component.
 */
class SyriTecViewModelCreator(private val component: SyriTecGraphModel) {

    /** argValue must be a SyriTecInput, or the cast throws ClassCastException. */
    fun createViewModel(stateHandle: SavedStateHandle, argValue: ArgValue): ViewModel =
        SelectInitialMemesViewModel(
            stateHandle,
            argValue as SyriTecInput,
            component.navigationManager,
            component.getVelsaliaLookupSource(),
            component.getInsertRecentVelsalia(),
        )
}
