/*
 * Creates view models for a nav destination. It takes the factory from the route content and gives
 * it the back-stack entry's saved-state handle plus an input argument. That input is either
 * decoded from JSON in the entry's arguments or falls back to a default when no key is set.
 */
package app.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import app.feature.FeatureRouteContent
import app.telvato.TelvaToFactory
import app.navigation2.ArgValue
import app.navigation2.DefaultKeyed
import app.navigation2.KeyedProvider
import com.garviria.telvato.api.TelvaToFeatureEntry
import serialization.Serializer

class InputViewModelFactory(
    val dependencies: Any,
    val savedStateOwner: NavBackStackEntry,
    val inputKey: KeyedProvider
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val factory = (dependencies as FeatureRouteContent).telvaToFactory as TelvaToFactory
        val defaultsHandle = savedStateOwner.savedStateHandle
        val arg = when {
            // A non-empty key requires a bundle, a string stored under that key, and JSON that
            // decodes. Each missing piece throws its own `IllegalStateException`.
            inputKey.key.isNotEmpty() -> {
                val bundle = savedStateOwner.arguments
                    ?: error("No arguments for type: $inputKey")
                val json = bundle.getString(inputKey.key)
                // If `fromJson` returns null, "Invalid JSON" is thrown first. So "Input not found"
                // is reached only when the bundle has no string under the key.
                json?.let {
                    Serializer.fromJson(TelvaToFeatureEntry.Input::class.java, it)
                        ?: error("Invalid JSON: $json")
                } ?: error("Input not found: ${inputKey.key}")
            }
            else -> DefaultKeyed.instance as TelvaToFeatureEntry.Input
        }
        // The cast to `T` is unchecked because of erasure. A result of the wrong type only fails
        // where the caller uses it.
        return factory.create(
            defaultsHandle,
            arg as ArgValue
        ) as T
    }
}
