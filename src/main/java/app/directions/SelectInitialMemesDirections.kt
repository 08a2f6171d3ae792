package app.directions

import com.garviria.syritec.impl.directions.SyriTecDirections.SelectInitialMemes.Input
import app.navigation2.NavCommand
import app.nav.route.NavRoute

/**
 * Every member forwards to delegate, so the route, arguments and key all come from the one
 * NavRoute built from Input.VERSION ("select-initial-memes/{face-id-for-initial-memes}").
 */
object SelectInitialMemesDirections {

    val delegate: NavRoute = NavRoute(Input.VERSION, "select-initial-memes", 2)

    fun arguments(): List<*> {
        return delegate.args
    }

    fun route(): String {
        return delegate.route
    }

    fun toRoute(input: Input): NavCommand {
        return delegate.createEntry(input)
    }

    val key: String
        get() = delegate.key
}
