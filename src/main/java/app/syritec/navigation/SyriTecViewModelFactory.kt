package app.syritec.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import com.garviria.syritec.api.SyriTecInput
import faceinit.SyriTecGraphModel
import app.navigation2.ArgValue
import app.navigation2.DefaultKeyed
import app.navigation2.KeyedProvider
import app.navigation2.StateProvider
import serialization.Serializer

/**
 * ViewModel factory for the SyriTec destination.
 */
class SyriTecViewModelFactory(
    private val owner: StateProvider,
    private val backStackEntry: NavBackStackEntry,
    private val inputKey: KeyedProvider
) : ViewModelProvider.Factory {

    /**
     * The unchecked cast to T assumes the creator's view model matches modelClass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // owner must be a SyriTecStateHolder holding a SyriTecViewModelCreator, or
        // this cast throws.
        val factoryDelegate = (owner as SyriTecGraphModel).syriTecViewModelCreator
        // Get required dependencies and input from navigation
        val stateHandle = backStackEntry.savedStateHandle

        // A non-empty key requires the argument bundle to hold a string under that key.
        val inputArg = if (inputKey.key.isNotEmpty()) {
            val argsBundle = backStackEntry.arguments
                ?: error("No arguments for type: $inputKey")
            // f_2.g decodes the stored string into SyriTecInput; a null result is reported
            // with the raw string.
            argsBundle.getString(inputKey.key)?.let {
                Serializer.fromJson(SyriTecInput::class.java, it)
                    ?: error("Invalid JSON: $it")
            } ?: error("Input not found: ${inputKey.key}")
        } else {
            // Without a key, DefaultKeyed.instance stands in and must be a SyriTecInput.
            DefaultKeyed.instance as SyriTecInput
        }

        return factoryDelegate.createViewModel(stateHandle, inputArg as ArgValue) as T
    }
}
