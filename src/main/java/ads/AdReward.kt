package ads

/**
 * The reward of a watched rewarded ad, copied from the SDK's RewardItem.
 */
data class AdReward(val type: String, val amount: Int)
