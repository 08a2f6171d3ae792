package app.navigation2

/**
 * The app-wide loading flag shown over the screens; BooleanToggle holds it in a StateFlow.
 */
interface LoadingState {
    fun setTrue()

    fun setFalse()
}
