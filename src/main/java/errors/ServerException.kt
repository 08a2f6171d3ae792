package errors

import retrofit2.HttpException

/**
 * The server answered a request with an HTTP error.
 */
class ServerException(val httpException: HttpException) : Exception(httpException)
