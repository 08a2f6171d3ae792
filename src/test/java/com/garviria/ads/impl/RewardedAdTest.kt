/*
 * Builds an AdPresenter over a real activity and emits one ShowAd on the rewarded request flow. It
 * then checks that the callbacks came as displayed, reward, dismissed, and that the grant callback
 * received 1.
 */
package com.garviria.ads.impl

import ads.AdReward
import ads.ShowAd
import ads.ShowAdRequests
import ads.loader.ChannelHolder
import android.os.Looper
import androidx.activity.ComponentActivity
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RewardedAdTest {
    @Test
    fun aShowRequestLoadsShowsRewardsAndReportsTheDismissal() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val requests = ShowAdRequests()
        val granted = mutableListOf<Int>()
        AdPresenter(activity, requests, Dispatchers.Main, { granted += it }, ChannelHolder())
        // The presenter collects on Dispatchers.Main, so the looper is idled first so that the
        // collector is running when the request is emitted.
        shadowOf(Looper.getMainLooper()).idle()
        val steps = mutableListOf<String>()
        val accepted = requests.showRewarded.tryEmit(object : ShowAd {
            override fun onError() { steps += "error" }
            override fun onReward(reward: AdReward) { steps += "reward ${reward.type} ${reward.amount}" }
            override fun onAdDisplayed() { steps += "displayed" }
            override fun onAdDismissed() { steps += "dismissed" }
        })

        // Loading, showing and dismissing can each post more work to the main looper, so it is
        // idled several times before the assertions.
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(true, accepted)
        assertEquals(listOf("displayed", "reward reward 1", "dismissed"), steps)
        assertEquals(listOf(1), granted)
    }
}
