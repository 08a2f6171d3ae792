package app.state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The add-face sheet's state cell inside [StateHolder]: [state] is written, [bottomSheetState]
 * is what the sheet's screen observes.
 */
class CreateMemeContinuation(initial: CategoryVelsaliaRef) {
    val state = State(initial)
    val bottomSheetState: StateFlow<Any> = state.flow.asStateFlow()

    class State(initial: CategoryVelsaliaRef) {
        val flow = MutableStateFlow<Any>(initial)

        fun set(value: CategoryVelsaliaRef) {
            flow.value = value
        }
    }
}
