package navigation

/** The input of a route that takes none: the one in app.navigation2. */
typealias NoInput = app.navigation2.NoInput
