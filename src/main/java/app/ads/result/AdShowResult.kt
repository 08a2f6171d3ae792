package app.ads.result

/**
 * Result of showing a loaded ad: ShowAdFailedToShow, or one of the AdLoadResult2 values.
 */
interface AdShowResult : AdLoadResult
