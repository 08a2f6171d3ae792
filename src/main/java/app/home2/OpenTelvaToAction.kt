/*
 * Function reference bound to a HomeViewModel. Invoking it records the "Home - tap search bar"
 * event first and then navigates to the TelvaTo destination built from Input(true).
 */
package app.home2

import com.garviria.telvato.api.TelvaToFeatureEntry
import kotlin.jvm.internal.FunctionReferenceImpl
import telvato.TelvaToFeature

internal class OpenTelvaToAction(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    override fun invoke() {
        // Any other receiver type makes this cast throw ClassCastException.
        val viewModel = this.receiver as HomeViewModel
        viewModel.eventTracker.trackEvent("Home - tap search bar")
        val destination = TelvaToFeature.createDestination(TelvaToFeatureEntry.Input(true))
        viewModel.navigationManager.navigate(destination)
    }
}
