package premium

import app.ads.result.ResultSource

/**
 * Ads (rewarded and interstitial): the ads component's interface.
 */
typealias PremiumDependencies = ResultSource
