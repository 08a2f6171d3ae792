package app.home.nav

import androidx.lifecycle.g1_2
import androidx.lifecycle.j1_2
import app.home.feature.HomeFeatureFactory
import app.inject.SessionComponent
import app.navigation2.ArgValue
import app.navigation2.DefaultKeyed
import app.navigation2.KeyedList
import app.navigation2.StateProvider
import com.garviria.home.api.HomeFeatureEntry
import com.google.android.material.datepicker.f_2
import navigation.NavEntryState

class HomeFeatureViewModelFactory(
    val container: StateProvider,
    val backStackEntry: NavEntryState,
    val inputKey: KeyedList,
) : j1_2 {
    /**
     * modelClass is never inspected; whatever createViewModel returns is cast to T without a
     * check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : g1_2> a(modelClass: Class<T>): T =
        (container as SessionComponent).let { cc ->
            (cc.managerProvider.factory as HomeFeatureFactory).createViewModel(
                owner = backStackEntry.viewModelStore,
                arg =
                    (if (inputKey.key.isNotEmpty()) {
                        // A non-empty key means the input is required. Missing arguments, a
                        // missing string under the key, or JSON that parses to null each throw
                        // through error().
                        val argName = inputKey.key
                        val arg =
                            (backStackEntry.arguments
                                ?: error("No arguments for type: $inputKey"))
                                .getString(argName)
                        // The input is stored as JSON under the key's name.
                        arg?.let {
                            f_2.g(HomeFeatureEntry.Input::class.java, it)
                                ?: error("Invalid JSON: $it")
                        } ?: error("Input not found: $argName")
                    } else {
                        // An empty key skips the arguments entirely and uses the shared default
                        // instance.
                        DefaultKeyed.instance as HomeFeatureEntry.Input
                    }) as ArgValue,
            ) as T
        }
}
