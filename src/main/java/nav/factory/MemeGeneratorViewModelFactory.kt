package nav.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import app.navigation2.ArgValue
import app.navigation2.DefaultKeyed
import app.navigation2.KeyedProvider
import com.garviria.memegenerator.api.MemeGeneratorInput
import serialization.Serializer

class MemeGeneratorViewModelFactory(
    val graph: MemeGeneratorComponent,
    val savedStateOwner: NavBackStackEntry,
    val argument: KeyedProvider
) : ViewModelProvider.Factory {

    /**
     * graph's view-model factory builds the view model from the entry's SavedStateHandle and the
     * route input.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val factory = graph.viewModelFactory

        val savedState = savedStateOwner.savedStateHandle
        // An empty key skips the bundle and uses DefaultKeyed. Otherwise, a missing bundle, a
        // missing entry, or JSON that Serializer.fromJson rejects each throws IllegalStateException.
        val routeInput: Any = if (argument.key.isNotEmpty()) {
            val bundle = savedStateOwner.arguments ?: throw IllegalStateException("No arguments for type: ${argument}")
            val string = bundle.getString(argument.key)
            val input = string?.let { Serializer.fromJson(MemeGeneratorInput::class.java, it) ?: throw IllegalStateException("Invalid JSON: $it") }
                ?: throw IllegalStateException("Input not found: ${argument.key}")
            input
        } else {
            DefaultKeyed.instance as MemeGeneratorInput
        }
        // The input must also be an ArgValue, or the cast throws.
        return factory.createViewModel(savedState, routeInput as ArgValue) as T
    }
}
