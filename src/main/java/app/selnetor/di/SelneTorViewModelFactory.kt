/*
 * Creates the SelneTor feature's ViewModel for a navigation back stack entry. create takes the
 * app's factory out of a SelneTorEntryProvider, resolves the feature input from the entry's
 * arguments and passes both to that factory.
 */
package app.selnetor.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import app.selnetor.component.SelneTorEntryProvider
import app.navigation2.ArgValue
import app.navigation2.DefaultKeyed
import app.navigation2.KeyedList
import app.selnetor.SelneTorViewModelFactory as SelneTorAppFactory
import com.garviria.selnetor.api.SelneTorFeatureEntry
import serialization.Serializer

class SelneTorViewModelFactory(
    val appFactory: Any,
    val savedStateOwner: NavBackStackEntry,
    val inputKey: KeyedList,
) : ViewModelProvider.Factory {

    /**
     * The two casts throw ClassCastException unless the provider is a SelneTorEntryProvider
     * whose factory is the app's SelneTorViewModelFactory.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val appFactory = appFactory
        val dependencyProvider = (appFactory as SelneTorEntryProvider).dependencies.factory
        val featureFactory = dependencyProvider as SelneTorAppFactory
        val savedStateHandle: SavedStateHandle = savedStateOwner.savedStateHandle
        // An empty key skips the arguments entirely and uses the shared default. Otherwise the
        // value under the key must be a JSON string that Serializer turns into
        // SelneTorFeatureEntry.Input, or create throws.
        val input = if (inputKey.key.isEmpty()) {
            DefaultKeyed.instance as SelneTorFeatureEntry.Input
        } else {
            val bundle = savedStateOwner.arguments ?: throw IllegalStateException("No arguments for type: ${inputKey}")
            val json = bundle.getString(inputKey.key)
            val i = if (json != null) {
                Serializer.fromJson(SelneTorFeatureEntry.Input::class.java, json)
                    ?: throw IllegalStateException("Invalid JSON: $json")
            } else {
                null
            }
            i ?: throw IllegalStateException("Input not found: ${inputKey.key}")
        }
        // The input goes on as ArgValue and the arguments are positional, so their order must
        // match createViewModel. modelClass is not read, and the cast to T is unchecked.
        @Suppress("UNCHECKED_CAST")
        return featureFactory.createViewModel(
            savedStateHandle,
            input as ArgValue
        ) as T
    }
}
