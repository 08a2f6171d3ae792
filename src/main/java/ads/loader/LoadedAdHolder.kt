package ads.loader

import com.google.android.gms.internal.ads.ep_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class LoadedAdHolder {

    val interstitialAd = MutableStateFlow<al.a_2?>(null)
    val rewardedAd = MutableStateFlow<ep_2?>(null)

    /**
     * Suspends until an ad is present, then clears it so each ad is handed out only once.
     */
    suspend fun loadInterstitialAd(): al.a_2 {
        return interstitialAd.filterNotNull().first().also {
            interstitialAd.value = null
        }
    }

    /**
     * Clearing the slot lets the next loadRewarded issue a fresh request.
     */
    suspend fun loadRewardedAd(): ep_2 {
        return rewardedAd.filterNotNull().first().also {
            rewardedAd.value = null
        }
    }
}
