package app.ads.result

/**
 * Show results without a payload (ShowAdDismissed, ShowAdRewarded); ShowAdFailedToShow carries a
 * message and implements AdShowResult directly.
 */
interface AdLoadResult2 : AdShowResult
