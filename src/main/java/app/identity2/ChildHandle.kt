package app.identity2

/**
 * Holds whether the splash screen has finished; user properties are only pushed while it has not.
 */
class ChildHandle {
    @Volatile
    var isFinished: Boolean = false
}
