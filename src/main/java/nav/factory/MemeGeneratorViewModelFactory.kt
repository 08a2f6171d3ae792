package nav.factory

import androidx.lifecycle.g1_2
import androidx.lifecycle.j1_2
import com.garviria.memegenerator.api.MemeGeneratorInput
import com.google.android.material.datepicker.f_2
import e8.l_2
import app.navigation2.g_2
import app.navigation2.o_2
import app.navigation2.p_2
import app.navigation2.v_2
import app.obderel.ui.k_2

class MemeGeneratorViewModelFactory(
    val graph: v_2,
    val savedStateOwner: l_2,
    val argument: o_2
) : j1_2 {

    /**
     * graph must be a qf.b_2 whose c.g is a k_2, or a ClassCastException is thrown before any
     * input is read.
     */
    override fun a(modelClass: Class<*>): g1_2 {
        val factory = (graph as qf.b_2).c.g as k_2

        val savedState = savedStateOwner.c()
        // An empty key skips the bundle and uses g_2.a. Otherwise, a missing bundle, a missing
        // entry, or JSON that f_2.g rejects each throws IllegalStateException.
        val routeInput: Any = if (argument.key.isNotEmpty()) {
            val bundle = savedStateOwner.b() ?: throw IllegalStateException("No arguments for type: ${argument}")
            val string = bundle.getString(argument.key)
            val input = string?.let { f_2.g(MemeGeneratorInput::class.java, it) ?: throw IllegalStateException("Invalid JSON: $it") }
                ?: throw IllegalStateException("Input not found: ${argument.key}")
            input
        } else {
            g_2.a as MemeGeneratorInput
        }
        // The input must also be a p_2, or the cast throws.
        return factory.a(savedState, routeInput as p_2)
    }
}
