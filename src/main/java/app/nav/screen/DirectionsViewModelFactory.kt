/*
 * A ViewModelProvider factory that builds the face-selector view model. It combines three things:
 * the factory held by the screen provider, the nav entry's saved-state handle and a screen input.
 * When argsSpec has a non-empty key, the input is decoded from a string stored under that key in
 * the entry's arguments. Otherwise the NoInput object is used. A missing bundle, a missing key or
 * an undecodable string each end in IllegalStateException.
 */
package app.nav.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import backstack.NavEntryState
import camera.FaceSelectorScreenProvider
import com.garviria.camera.impl.directions.CameraDirections
import faceselector.FaceSelectorViewModelFactory
import app.navigation2.KeyedList
import navigation.NoInput
import navigation.ScreenInput
import app.navigation2.StateProvider

internal class DirectionsViewModelFactory(
    private val container: StateProvider,
    private val savedState: NavEntryState,
    private val argsSpec: KeyedList
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The container must be a FaceSelectorScreenProvider whose viewModelFactory value is a
        // FaceSelectorViewModelFactory, or the casts throw.
        val defaultProvider = (container as FaceSelectorScreenProvider).viewModelFactory.value as FaceSelectorViewModelFactory
        val handle = savedState.stateHandle()

        val args: Any?
        if (argsSpec.key.length > 0) {
            val bundle = savedState.arguments()
                ?: throw IllegalStateException("No arguments for type: $argsSpec")
            val string = bundle.getString(argsSpec.key)
            args = if (string != null) {
                // The string is decoded as a FaceSelector input, and a null result is reported as
                // invalid JSON.
                com.google.android.material.datepicker.f_2.g(CameraDirections.FaceSelector.Input::class.java, string)
                    ?: throw IllegalStateException("Invalid JSON: $string")
            } else {
                null
            }
            // Only a key that is absent from the bundle can reach this point, because a failed
            // decode has already thrown.
            if (args == null) {
                throw IllegalStateException("Input not found: ${argsSpec.key}")
            }
        } else {
            args = NoInput as CameraDirections.FaceSelector.Input
        }

        // modelClass is never consulted; whatever the provider's factory returns is cast unchecked
        // to T.
        return defaultProvider.create(handle, args as ScreenInput) as T
    }
}
