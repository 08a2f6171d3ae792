/*
 * Builds a navigation route string and its argument list from a base path and a numeric kind,
 * taking the argument name from the parent it delegates keyed lookups to, and creates entries for
 * that route.
 */
package app.nav.route

import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.navigation2.ArgValue
import app.navigation2.ConfirmAction
import app.navigation2.KeyedList
import app.navigation2.KeyedProvider
import core.Destination

class NavRoute(
    val parent: KeyedProvider,
    val basePath: String,
    val kind: Int,
) : KeyedList, KeyedProvider by parent {

    val route: String
    val args: List<NamedNavArgument>

    init {
        when (kind) {
            // Routes of kind 9 take no argument
            9 -> {
                route = basePath
                args = emptyList()
            }
            else -> {
                // For example, base path "home" and parent key "id" give "home/{id}"; kinds
                // outside 1..8 pass 0 to the configurator.
                route = "$basePath/{${parent.key}}"
                args = listOf(
                    navArgument(parent.key, NavArgumentConfigurator(parent, if (kind in 1..8) kind else 0))
                )
            }
        }
    }

    override fun getItems(): List<NamedNavArgument> = args
    override fun getTitle(): String = route
    override fun getKey(): String = parent.key

    fun createEntry(input: ArgValue): ConfirmAction {
        val kind = kind
        // Every kind builds the same NavEntry from this route, the input and the base path.
        return when (kind) {
            0 -> NavEntry(this, input, basePath)
            1 -> NavEntry(this, input, basePath)
            else -> NavEntry(this, input, basePath)
        }
    }

    /** The deep-link destination of this route filled with [input]: its route path. */
    fun destination(input: ArgValue): Destination = Destination(NavEntry(this, input, basePath).route)
}
