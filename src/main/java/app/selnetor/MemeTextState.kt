/*
 * Holds one caption's position, size and text as Compose state holders, so any change recomposes
 * their readers.
 */
package app.selnetor

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

data class MemeTextState(
    val offsetX: MutableFloatState,
    val offsetY: MutableFloatState,
    val size: MutableFloatState,
    val text: MutableState<String>
)
