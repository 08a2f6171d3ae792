package app.navigation2

import kotlinx.coroutines.channels.Channel

/**
 * The app's one snackbar: each message a view model or the coroutine error handler sends waits in
 * [messages] until the host shows it.
 */
class MessageChannelSender : SnackbarState {
    val messages = Channel<String>(Channel.BUFFERED)

    override fun sendMessage(message: String) {
        messages.trySend(message)
    }
}
