package app.navigation

import androidx.lifecycle.g1_2
import androidx.lifecycle.j1_2
import app.feature.NavigationHost
import app.telvato.TelvaToFactory
import app.navigation2.ArgValue
import app.navigation2.DefaultKeyed
import app.navigation2.KeyedList
import app.navigation2.StateProvider
import com.garviria.telvato.api.TelvaToFeatureEntry
import com.google.android.material.datepicker.f_2
import e8.l_2

class InputViewModelFactory(
    val dependencies: StateProvider,
    val savedStateOwner: l_2,
    val inputKey: KeyedList
) : j1_2 {
    override fun a(modelClass: Class<*>): g1_2 {
        val factory = (dependencies as NavigationHost).component.telvaToFactory as TelvaToFactory
        val defaultsHandle = savedStateOwner.c()
        // An empty key means the screen takes no argument, and the shared default instance is used
        // instead.
        val arg = when {
            inputKey.key.isNotEmpty() -> {
                // A non-empty key has three separate failures: no argument bundle, no string under
                // the key, or a parse that yields null.
                val bundle = savedStateOwner.b()
                    ?: error("No arguments for type: $inputKey")
                val json = bundle.getString(inputKey.key)
                json?.let {
                    f_2.g(TelvaToFeatureEntry.Input::class.java, it)
                        ?: error("Invalid JSON: $json")
                } ?: error("Input not found: ${inputKey.key}")
            }
            else -> DefaultKeyed.instance as TelvaToFeatureEntry.Input
        }
        return factory.create(
            defaultsHandle,
            arg as ArgValue
        )
    }
}
