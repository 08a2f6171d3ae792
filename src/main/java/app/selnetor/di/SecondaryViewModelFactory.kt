package app.selnetor.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.z0_2
import app.selnetor.component.SecondaryEntryProvider
import app.navigation2.ArgValue
import app.navigation2.DefaultKeyed
import app.navigation2.KeyedList
import app.navigation2.StateProvider
import com.garviria.selnetor.api.SelneTorFeatureEntry
import e8.l_2
import teldarex.TeldaRexViewModelFactory

class SecondaryViewModelFactory(
    val appFactory: StateProvider,
    val savedStateOwner: l_2,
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
        val savedStateHandle: z0_2 = savedStateOwner.c()
        // The input is still read as SelneTorFeatureEntry.Input. An empty key gives the
        // default. Otherwise missing arguments, a null parse result or an absent key each throw.
        val input = if (inputKey.key.isEmpty()) {
            DefaultKeyed.instance as SelneTorFeatureEntry.Input
        } else {
            val bundle = savedStateOwner.b() ?: throw IllegalStateException("No arguments for type: ${inputKey}")
            val json = bundle.getString(inputKey.key)
            val i = if (json != null) {
                com.google.android.material.datepicker.f_2.g(SelneTorFeatureEntry.Input::class.java, json)
                    ?: throw IllegalStateException("Invalid JSON: $json")
            } else {
                null
            }
            i ?: throw IllegalStateException("Input not found: ${inputKey.key}")
        }
        @Suppress("UNCHECKED_CAST")
        return featureFactory.createViewModel(
            savedStateHandle = savedStateHandle,
            input = input as ArgValue
        ) as T
    }
}
