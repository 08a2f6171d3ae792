/*
 * Loads and shows AdMob full-screen ads for one activity and reports how each one went. The
 * presenter attaches itself to the activity lifecycle when built, and at ON_CREATE it configures
 * and starts the Mobile Ads SDK, then launches four collectors in the lifecycle scope. Requests
 * from ShowAdRequests load a rewarded ad whose callback shows it as soon as it arrives and reports
 * load, reward, dismiss and error back to that request's ShowAd. Ready ads posted on ChannelHolder
 * are cast and shown directly. Earned rewards also go to RewardGrantedListener, and every
 * collector runs only while the lifecycle is at least STARTED.
 */
package com.garviria.ads.impl

import ads.AdReward
import ads.RewardGrantedListener
import ads.ShowAd
import ads.ShowAdRequests
import ads.loader.ChannelHolder
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AdPresenter(
    val activity: ComponentActivity,
    val showAdRequests: ShowAdRequests,
    val mainDispatcher: CoroutineDispatcher,
    val rewardGrantedListener: RewardGrantedListener,
    val channelHolder: ChannelHolder,
) : DefaultLifecycleObserver {

    init {
        // Building the presenter is enough to wire it up, because an observer added after
        // ON_CREATE still gets onCreate: the lifecycle replays missed events to new observers.
        activity.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        // The request configuration is set before initialize, so it covers every ad request this
        // presenter makes afterwards.
        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder()
                .setTestDeviceIds(
                    listOf(
                        "10652F5B476EA2739C1566A57CBB77A9",
                    )
                )
                .build()
        )

        // The completion listener is empty, so the loads below do not wait for initialization to
        // finish.
        MobileAds.initialize(activity) {}

        // Each emitted ShowAd starts its own load with its own callback, and flowOn runs that load
        // call on mainDispatcher.
        showAdRequests.show
            .onEach {
                RewardedAd
                    .load(activity, ADMOB_REWARDED_AD_ID, AdRequest.Builder().build(), createAdListener(it))
            }
            .flowOn(mainDispatcher)
            .flowWithLifecycle(owner.lifecycle)
            .launchIn(owner.lifecycleScope)

        showAdRequests.showRewarded
            .onEach {
                RewardedAd
                    .load(activity, ADMOB_REWARDED_AD_ID, AdRequest.Builder().build(), createAdListener(it))
            }
            .flowOn(mainDispatcher)
            .flowWithLifecycle(owner.lifecycle)
            .launchIn(owner.lifecycleScope)

        // Ads loaded by AdLoader, which set their full-screen callbacks before posting them here.
        channelHolder.events
            .onEach { (it as InterstitialAd).show(activity) }
            .flowWithLifecycle(owner.lifecycle)
            .launchIn(owner.lifecycleScope)

        // The cast throws if anything other than a RewardedAd is posted. The reward here reaches
        // only rewardGrantedListener, since no ShowAd is tied to these ads.
        channelHolder.commands
            .onEach { (it as RewardedAd).show(activity) { rewardGrantedListener.onRewardAmountGranted(it.amount) } }
            .flowWithLifecycle(owner.lifecycle)
            .launchIn(owner.lifecycleScope)
    }

    private fun createAdListener(showAd: ShowAd) =
        object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(ad: LoadAdError) {
                Log.d(TAG, ad.toString())
                // A failed load is reported once through onError, and nothing retries it.
                showAd.onError()
            }

            override fun onAdLoaded(ad: RewardedAd) {
                Log.d(TAG, "Ad was loaded.")

                // Runs when the user earns the reward: the ShowAd gets the type and amount, the
                // listener only the amount.
                ad.show(activity) {
                    Log.d(TAG, "User earned the reward.")
                    it.run {
                        showAd.onReward(AdReward(type, amount))
                        rewardGrantedListener.onRewardAmountGranted(amount)
                    }
                }
                // Reported as soon as show is requested, not from onAdShowedFullScreenContent,
                // which only logs.
                showAd.onAdDisplayed()

                ad.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            // Called when ad is dismissed.
                            Log.d(TAG, "Ad was dismissed.")
                            showAd.onAdDismissed()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            // Called when ad fails to show.
                            Log.d(TAG, "Ad failed to show.")
                            showAd.onError()
                        }

                        override fun onAdShowedFullScreenContent() {
                            // Called when ad is shown.
                            Log.d(TAG, "Ad showed fullscreen content.")
                        }
                    }
            }
        }

    private companion object {
        const val ADMOB_REWARDED_AD_ID = "ca-app-pub-0000000000000000/0000000000"
        const val TAG = "AdPresenter"
    }
}
