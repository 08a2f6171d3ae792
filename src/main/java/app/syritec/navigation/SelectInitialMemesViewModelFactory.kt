/*
 * Builds the SelectInitialMemes ViewModel. create takes selectInitialMemesFactory from the owner,
 * decodes the screen input from the entry's arguments (or falls back to DefaultKeyed.instance),
 * and passes it to createViewModel with the entry's SavedStateHandle.
 */
package app.syritec.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import com.garviria.syritec.impl.directions.SyriTecDirections
import faceinit.SyriTecGraphModel
import app.navigation2.ArgValue
import app.navigation2.DefaultKeyed
import app.navigation2.KeyedProvider
import app.navigation2.StateProvider
import serialization.Serializer

/**
 * ViewModel factory for the SelectInitialMemes destination.
 */
class SelectInitialMemesViewModelFactory(
    private val owner: StateProvider,
    private val backStackEntry: NavBackStackEntry,
    private val inputKey: KeyedProvider
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // owner must be a SyriTecGraphModel, or this cast throws ClassCastException.
        val factoryDelegate = (owner as SyriTecGraphModel).selectInitialMemesFactory
        // Get required dependencies and input from navigation
        val stateHandle = backStackEntry.savedStateHandle

        // A non-empty key needs an arguments bundle holding a non-null string that decodes. Each
        // failed step throws IllegalStateException through error.
        val inputArg = if (inputKey.key.isNotEmpty()) {
            val argsBundle = backStackEntry.arguments
                ?: error("No arguments for type: $inputKey")
            argsBundle.getString(inputKey.key)?.let {
                Serializer.fromJson(SyriTecDirections.SelectInitialMemes.Input::class.java, it)
                    ?: error("Invalid JSON: $it")
            } ?: error("Input not found: ${inputKey.key}")
        } else {
            // With an empty key, this cast throws unless the shared default is a
            // SelectInitialMemes.Input.
            DefaultKeyed.instance as SyriTecDirections.SelectInitialMemes.Input
        }

        return factoryDelegate.createViewModel(stateHandle, inputArg as ArgValue) as T
    }
}
