package app.navigation2

/** The input of a route that takes none (a key-less route such as the camera's). */
object NoInput : ArgValue
