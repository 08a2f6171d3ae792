package ads

/**
 * Told the amount of every reward the user earns, whichever request showed the ad.
 */
fun interface RewardGrantedListener {
    fun onRewardAmountGranted(amount: Int)
}
