package reviewcomponent

import androidx.activity.ComponentActivity
import com.garviria.inappreview.impl.InAppReviewPresenter
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import inappreviewimpl.InAppReviewComponentImpl
import javax.inject.Provider

/**
 * Activity scope of the in-app review component: binds the activity and builds its
 * InAppReviewPresenter over the app-wide request bus of [component].
 */
class InAppReviewActivityComponent(component: InAppReviewComponentImpl, activity: ComponentActivity) {

    /**
     * The trailing Int is ignored; this delegates to the two-argument constructor.
     */
    constructor(component: InAppReviewComponentImpl, activity: ComponentActivity, i: Int) : this(component, activity)

    private val activityProvider = InstanceFactory.create(activity)

    /**
     * One presenter per activity; building it registers it on the activity's lifecycle.
     */
    val inAppReviewPresenterProvider: Provider<InAppReviewPresenter> = DoubleCheck.provider(
        Provider {
            InAppReviewPresenter(
                component.requestsProvider.get(),
                activityProvider.get(),
                component.mainDispatcherProvider.get(),
            )
        }
    )
}
