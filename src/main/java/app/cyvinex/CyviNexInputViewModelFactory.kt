package app.cyvinex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import di.ClientProvider
import app.navigation.NavEntryState
import app.navigation2.ArgValue
import app.navigation2.KeyedProvider
import app.navigation2.StateProvider
import com.garviria.cyvinex.api.CyviNexFeatureEntry.Input
import com.google.android.material.datepicker.f_2
import renroto.fusion.CyviNexViewModelFactory

class CyviNexInputViewModelFactory(
    val graph: StateProvider,
    val entryState: NavEntryState,
    val argument: KeyedProvider
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Throws ClassCastException unless graph is a ClientProvider whose lazyState is a
        // CyviNexViewModelFactory.
        val managerProvider = (graph as ClientProvider).savedStateProvider.lazyState as CyviNexViewModelFactory
        val savedStateHandle = entryState.savedStateHandle
        // With an empty key, no arguments are read and ArgValue is used as the input; otherwise
        // the key must name a JSON string in the entry arguments.
        val input: Input = if (argument.key.isNotEmpty()) {
            // Missing arguments, a missing key or JSON that parses to null each throw
            // IllegalStateException naming what was absent.
            val bundleOrNull = entryState.arguments ?: throw IllegalStateException("No arguments for type: $argument")
            val stringOrNull = bundleOrNull.getString(argument.key)
            val parsed = if (stringOrNull != null) {
                f_2.g(Input::class.java, stringOrNull)
                    ?: throw IllegalStateException("Invalid JSON: $stringOrNull")
            } else {
                null
            }
            parsed ?: throw IllegalStateException("Input not found: ${argument.key}")
        } else {
            ArgValue as Input
        }
        @Suppress("UNCHECKED_CAST")
        return managerProvider.create(savedStateHandle, input) as T
    }
}
