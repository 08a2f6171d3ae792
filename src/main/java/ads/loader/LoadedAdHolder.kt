/*
 * Keeps at most one loaded ad per format and hands each one out once.
 */
package ads.loader

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class LoadedAdHolder {

    val interstitialAd = MutableStateFlow<InterstitialAd?>(null)
    val rewardedAd = MutableStateFlow<RewardedAd?>(null)

    suspend fun loadInterstitialAd(): InterstitialAd {
        // Suspends while the value is null and returns the first ad set. It then clears the value
        // so AdLoader's next call requests a fresh ad.
        return interstitialAd.filterNotNull().first().also {
            interstitialAd.value = null
        }
    }

    suspend fun loadRewardedAd(): RewardedAd {
        return rewardedAd.filterNotNull().first().also {
            rewardedAd.value = null
        }
    }
}
