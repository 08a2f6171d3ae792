package model

import app.navigation2.StateProvider

/**
 * A graph-scoped component kept on a destination's root entry: hands on the navigation manager
 * and, built on first use, the factory its screens' view models come from.
 */
interface ViewModelScopeHolder : StateProvider {
    val factoryHolder: Lazy<Any>
}
