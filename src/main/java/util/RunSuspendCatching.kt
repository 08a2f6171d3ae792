package util

import errors.NetworkException
import errors.ServerException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

/** Runs the block, mapping network failures to the app's error types. */
suspend fun <T> runSuspendCatching(function: suspend () -> T): T {
    // NetworkException is caught first so it passes through unchanged instead of reaching a later
    // branch. Exceptions not listed here, cancellation included, propagate as they are.
    try {
        return function()
    } catch (e: NetworkException) {
        throw e
    } catch (e: UnknownHostException) {
        throw NetworkException()
    } catch (e: SocketTimeoutException) {
        throw NetworkException()
    } catch (e: HttpException) {
        throw ServerException(e)
    } catch (e: IOException) {
        throw NetworkException()
    }
}
