package errors

import java.io.IOException

/**
 * A request failed for want of a connection (no host, a timeout, a broken stream); the coroutine
 * error handler shows "No Internet Connection".
 */
class NetworkException : IOException()
