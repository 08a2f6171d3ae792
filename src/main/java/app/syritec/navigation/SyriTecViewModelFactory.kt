package app.syritec.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import backstack.NavEntryState
import com.garviria.syritec.api.SyriTecInput
import com.google.android.material.datepicker.f_2
import faceinit.SyriTecStateHolder
import faceinitvm.SyriTecViewModelCreator
import app.navigation2.ArgValue
import app.navigation2.DefaultKeyed
import app.navigation2.KeyedProvider
import app.navigation2.StateProvider

/**
 * ViewModel factory for the SyriTec destination.
 */
class SyriTecViewModelFactory(
    private val owner: StateProvider,
    private val backStackEntry: NavEntryState,
    private val inputKey: KeyedProvider
) : ViewModelProvider.Factory {

    /**
     * The unchecked cast to T assumes the creator's view model matches modelClass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // owner must be a SyriTecStateHolder holding a SyriTecViewModelCreator, or
        // this cast throws.
        val factoryDelegate = (owner as SyriTecStateHolder).component.viewModelFactory as SyriTecViewModelCreator
        // Get required dependencies and input from navigation
        val stateHandle = backStackEntry.stateHandle()

        // A non-empty key requires the argument bundle to hold a string under that key.
        val inputArg = if (inputKey.key.isNotEmpty()) {
            val argsBundle = backStackEntry.arguments()
                ?: error("No arguments for type: $inputKey")
            // f_2.g decodes the stored string into SyriTecInput; a null result is reported
            // with the raw string.
            argsBundle.getString(inputKey.key)?.let {
                f_2.g(SyriTecInput::class.java, it)
                    ?: error("Invalid JSON: $it")
            } ?: error("Input not found: ${inputKey.key}")
        } else {
            // Without a key, DefaultKeyed.instance stands in and must be a SyriTecInput.
            DefaultKeyed.instance as SyriTecInput
        }

        return factoryDelegate.createViewModel(stateHandle, inputArg as ArgValue) as T
    }
}
