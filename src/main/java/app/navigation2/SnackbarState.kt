package app.navigation2

/**
 * The app-wide snackbar: view models send a message, the host shows it.
 */
interface SnackbarState {
    fun sendMessage(message: String)
}
