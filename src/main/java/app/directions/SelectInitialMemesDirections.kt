package app.directions

import com.garviria.syritec.impl.directions.SyriTecDirections.SelectInitialMemes.Input
import e8.ArgumentType
import app.navigation2.NavDirection
import app.nav.route.NavRoute
import app.nav.route.RouteSpec

/**
 * Every member forwards to delegate, so the route, arguments, argument type and key all come from
 * the one RouteSpec built from Input.codec.
 */
object SelectInitialMemesDirections : NavDirection {

    val delegate: RouteSpec = RouteSpec(Input.codec, "select-initial-memes", 2)

    override fun argumentType(): ArgumentType {
        return delegate.argumentType()
    }

    override fun arguments(): List<*> {
        return delegate.arguments
    }

    override fun route(): String {
        return delegate.route
    }

    fun toRoute(input: Input): NavRoute {
        return delegate.toRoute(input)
    }

    override val key: String
        get() = delegate.key
}
