package adscomponent

import ads.RewardGrantedListener
import ads.ShowAdRequests
import ads.loader.AdComponent
import ads.loader.ChannelHolder
import androidx.activity.ComponentActivity
import com.garviria.ads.impl.AdPresenter
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Activity scope of the ads component. The activity is bound here; the show requests, the main
 * dispatcher, the reward listener (AdLoader2) and the queue of loaded ads (ChannelHolder) are the
 * app-wide ones of [component], so every activity's AdPresenter serves the same requests.
 */
class AdsActivityComponent(component: AdComponent, activity: ComponentActivity) {

    /**
     * The trailing Int is ignored; this delegates to the two-argument constructor.
     */
    constructor(component: AdComponent, activity: ComponentActivity, i: Int) : this(component, activity)

    private val activityProvider = InstanceFactory.create(activity)

    /**
     * One AdPresenter per activity; building it registers it on the activity's lifecycle.
     */
    val adPresenterProvider: Provider<AdPresenter> = DoubleCheck.provider(
        Provider {
            AdPresenter(
                activityProvider.get(),
                component.showRequestsProvider.get() as ShowAdRequests,
                component.scopeProvider.get() as CoroutineDispatcher,
                component.moduleProvider.get() as RewardGrantedListener,
                component.cacheBProvider.get() as ChannelHolder,
            )
        }
    )
}
