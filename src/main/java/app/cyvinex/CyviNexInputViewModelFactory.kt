/*
 * Builds the screen's view model for one back stack entry. It takes the view model factory from
 * the graph's CyviNexHandler and passes it the entry's SavedStateHandle and an Input. The Input is
 * read as JSON from the entry's arguments under argument.key. When that key is empty, the Input is
 * DefaultKeyed.instance cast to Input.
 */
package app.cyvinex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import app.navigation2.DefaultKeyed
import app.navigation2.KeyedProvider
import com.garviria.cyvinex.api.CyviNexFeatureEntry.Input
import serialization.Serializer

class CyviNexInputViewModelFactory(
    val graph: Any,
    val entryState: NavBackStackEntry,
    val argument: KeyedProvider
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Throws ClassCastException unless graph is the graph's CyviNexHandler.
        val managerProvider = (graph as CyviNexHandler).viewModelFactory
        val savedStateHandle = entryState.savedStateHandle
        // Missing arguments, no string under the key, and JSON that parses to null each throw
        // IllegalStateException, so create is never given a null Input.
        val input: Input = if (argument.key.isNotEmpty()) {
            val bundleOrNull = entryState.arguments ?: throw IllegalStateException("No arguments for type: $argument")
            val stringOrNull = bundleOrNull.getString(argument.key)
            val parsed = if (stringOrNull != null) {
                Serializer.fromJson(Input::class.java, stringOrNull)
                    ?: throw IllegalStateException("Invalid JSON: $stringOrNull")
            } else {
                null
            }
            parsed ?: throw IllegalStateException("Input not found: ${argument.key}")
        } else {
            DefaultKeyed.instance as Input
        }
        @Suppress("UNCHECKED_CAST")
        return managerProvider.create(savedStateHandle, input) as T
    }
}
