/*
 * An AdLoadResult that carries only the message of a failed load.
 */
package app.ads.result

data class Failure(val message: String) : AdLoadResult
