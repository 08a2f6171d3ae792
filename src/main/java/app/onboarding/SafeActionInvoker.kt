/*
 * Runs the wrapped action, and its actionId decides how the result is shaped.
 */
package app.onboarding

import ir.j0_2
import javax.net.ssl.SSLPeerUnverifiedException
import ut.a_2
import ut.n_2

class SafeActionInvoker(private val actionId: Int, private val action: () -> Any?) : () -> Any? {
    override fun invoke(): Any? = when (actionId) {
        in 0..18 -> {
            action()
            Unit
        }
        19 -> {
            val result = action() as n_2
            // A result that is an a_2 is replaced by its h(); any other n_2 passes through
            // unchanged.
            if (result is a_2) result.h() else result
        }
        20 -> j0_2.n0(action() as Iterable<*>)
        else -> try {
            action() as List<*>
        } catch (e: SSLPeerUnverifiedException) {
            // An unverified peer yields an empty list.
            emptyList<Any?>()
        }
    }
}
