/*
 * Adapts a KeyedProvider into a Navigation argument builder block, setting the argument's NavType
 * to the provider's policy and its nullability to match that policy.
 */
package app.nav.route

import androidx.navigation.NavArgumentBuilder
import app.navigation2.KeyedProvider

class NavArgumentConfigurator(private val argument: KeyedProvider, private val index: Int) : (NavArgumentBuilder) -> Unit {
    override operator fun invoke(builder: NavArgumentBuilder) {
        configure(builder)
    }

    fun configure(builder: NavArgumentBuilder) {

        builder.type = argument.policy
        builder.nullable = argument.policy.isNullableAllowed
    }
}
