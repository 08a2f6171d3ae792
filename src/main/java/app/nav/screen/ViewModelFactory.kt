/*
 * A ViewModelProvider factory that builds the capture view model. It passes the screen provider's
 * CaptureViewModelFactory the entry's saved-state handle and a NoInput value. That value is either
 * decoded from the entry's arguments under argsSpec's key or, when the key is empty, is the
 * NoInput object itself.
 */
package app.nav.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import backstack.NavEntryState
import camera.CaptureScreenProvider
import capture.CaptureViewModelFactory
import app.navigation2.KeyedList
import navigation.NoInput
import navigation.ScreenInput
import app.navigation2.StateProvider

internal class ViewModelFactory(
    private val container: StateProvider,
    private val savedState: NavEntryState,
    private val argsSpec: KeyedList
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The container must be a CaptureScreenProvider whose viewModelFactory value is a
        // CaptureViewModelFactory, or the casts throw.
        val defaultProvider = (container as CaptureScreenProvider).viewModelFactory.value as CaptureViewModelFactory
        val handle = savedState.stateHandle()

        val args: Any?
        if (argsSpec.key.length > 0) {
            // A non-empty key requires an arguments bundle, and a missing bundle throws with
            // argsSpec in the message.
            val bundle = savedState.arguments()
                ?: throw IllegalStateException("No arguments for type: $argsSpec")
            val string = bundle.getString(argsSpec.key)
            args = if (string != null) {
                // The stored string is decoded as NoInput, and a null result fails as invalid
                // JSON.
                com.google.android.material.datepicker.f_2.g(NoInput::class.java, string)
                    ?: throw IllegalStateException("Invalid JSON: $string")
            } else {
                null
            }
            // Only a key absent from the bundle gets here, since a bad decode has already thrown.
            if (args == null) {
                throw IllegalStateException("Input not found: ${argsSpec.key}")
            }
        } else {
            // An empty key means the screen takes no input.
            args = NoInput
        }

        // modelClass is ignored, and the factory's result is cast unchecked to T.
        return defaultProvider.create(handle, args as ScreenInput) as T
    }
}
