package logging

import timber.log.Timber

/**
 * Entry point of the app's logging: `Logs.logger.apply { tag("MSG_SER"); log("From: %s", from) }`.
 */
object Logs {
    val logger: Logger = Logger()
}

/**
 * Thin wrapper over Timber. [tag] sets the one-time tag of the next log call, [log] writes a debug
 * line; the message is a format string filled with the args, as in Timber.
 */
class Logger {

    fun tag(tag: String) {
        Timber.tag(tag)
    }

    fun log(message: String, vararg args: Any?) {
        Timber.d(message, *args)
    }

    companion object {
        /** The same logger as [Logs.logger]. */
        val instance: Logger
            get() = Logs.logger
    }
}
