package app.selnetor.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import app.selnetor.component.SecondaryEntryProvider
import app.navigation2.DefaultKeyed
import app.navigation2.KeyedList
import com.garviria.selnetor.api.SelneTorFeatureEntry
import serialization.Serializer
import teldarex.TeldaRexViewModelFactory

class SecondaryViewModelFactory(
    val appFactory: Any,
    val savedStateOwner: NavBackStackEntry,
    val inputKey: KeyedList,
) : ViewModelProvider.Factory {
    /**
     * This matches the details factory, except that the provider must be a SecondaryEntryProvider
     * whose factory is a TeldaRexViewModelFactory.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val appFactory = appFactory
        val dependencyProvider = (appFactory as SecondaryEntryProvider).dependencies.factory
        val featureFactory = dependencyProvider as TeldaRexViewModelFactory
        val savedStateHandle: SavedStateHandle = savedStateOwner.savedStateHandle
        // The input is still read as SelneTorFeatureEntry.Input. An empty key gives the
        // default. Otherwise missing arguments, a null parse result or an absent key each throw.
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
        @Suppress("UNCHECKED_CAST")
        return featureFactory.createViewModel(
            savedStateHandle = savedStateHandle,
            input = input
        ) as T
    }
}
