package app.selnetor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * The latest value of this flow as a StateFlow collected eagerly in [scope]; null until the first
 * emission (as MemeScreens2.stateInScope).
 */
internal fun <T> Flow<T>.stateInScope(scope: CoroutineScope): StateFlow<T?> =
    stateIn(scope, SharingStarted.Eagerly, null)
