package ads

/**
 * Callbacks of one show request on ShowAdRequests. AdPresenter calls onError for a load or a show
 * failure, onAdDisplayed right after show, onReward when the user earns the reward and
 * onAdDismissed when the ad closes.
 */
interface ShowAd {
    fun onError()

    fun onReward(reward: AdReward)

    fun onAdDisplayed()

    fun onAdDismissed()
}
