/*
 * An AdShowResult that carries only the message of a failed show.
 */
package app.ads.result

data class ShowAdFailedToShow(val message: String) : AdShowResult
