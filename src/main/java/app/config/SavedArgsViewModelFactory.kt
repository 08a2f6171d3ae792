/*
 * Builds a view model for a navigation entry by passing the entry's SavedStateHandle and a decoded
 * input to the WelcomeViewModelFactory held by the owner. The input is the argument string stored
 * under the spec's key, parsed as JSON into DefaultKeyed. A spec with an empty key gets
 * DefaultKeyed.instance instead.
 */
package app.config

import android.os.BaseBundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import serialization.Serializer as f_2
import model.ViewModelScopeHolder
import app.navigation2.ArgValue
import app.navigation2.DefaultKeyed
import app.navigation2.KeyedList
import app.navigation2.KeyedProvider
import app.navigation2.StateProvider
import androidx.navigation.NavBackStackEntry as NavEntryState
import app.welcome.WelcomeViewModelFactory

/**
 * Creates the view model from the entry's saved state and the input that is
 * stored as JSON in the entry's arguments under the spec's key.
 */
class SavedArgsViewModelFactory(
    val owner: StateProvider,
    val savedState: NavEntryState,
    val argSpec: KeyedList,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The owner must be a ViewModelScopeHolder whose factoryHolder holds a
        // WelcomeViewModelFactory; otherwise these casts throw ClassCastException.
        val creator = (owner as ViewModelScopeHolder).factoryHolder.value as WelcomeViewModelFactory
        val stateHandle = savedState.savedStateHandle
        val spec: KeyedProvider = argSpec
        val input: Any?
        if (spec.key.length > 0) {
            val bundle: BaseBundle = savedState.arguments
                ?: throw IllegalStateException("No arguments for type: $spec")
            val json = bundle.getString(spec.key)
            // The code reports three failures separately: no arguments bundle, a string that
            // parses to null, and a missing string. For example, key "x" with no "x" argument
            // throws "Input not found: x".
            input = if (json != null) {
                f_2.fromJson(DefaultKeyed::class.java, json)
                    ?: throw IllegalStateException("Invalid JSON: $json")
            } else {
                null
            }
            if (input == null) {
                throw IllegalStateException("Input not found: ${spec.key}")
            }
        } else {
            // An empty key means the screen takes no input.
            input = DefaultKeyed.instance
        }
        // modelClass is not consulted; creator's result is returned with an unchecked cast to T.
        return creator.create(stateHandle, input as ArgValue) as T
    }
}
