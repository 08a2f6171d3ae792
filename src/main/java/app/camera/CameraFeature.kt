package app.camera

import app.nav.route.NavRoute
import app.navigation2.ArgValue
import app.navigation2.ConfirmAction

/** Entry point of the in-app camera: its route ([CameraDestination]) opened with an input. */
object CameraFeature {
    val entry = Entry(CameraDestination.route)

    class Entry(private val navRoute: NavRoute) {
        /** Build a [ConfirmAction] that opens the camera with [input]. */
        fun route(input: ArgValue): ConfirmAction = navRoute.createEntry(input)
    }
}
