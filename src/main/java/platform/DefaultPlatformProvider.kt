package platform

import android.app.Application
import android.content.Context
import app.analytics3.AnalyticsTracker
import appcontext.ApplicationContextModule
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import platformmodules.PlatformModule
import serialization.EventTracker
import serialization.NavEntryRepository

/**
 * The root of the start graph: the application context, the main and IO dispatchers and the one
 * event tracker that every component reads.
 */
class DefaultPlatformProvider(
    val platformModule: PlatformModule,
    val application: Application,
    val contextModule: ApplicationContextModule,
) : NavEntryRepository {

    private val tracker: EventTracker by lazy { AnalyticsTracker(contextModule.context) }

    override fun getContext(): Context = contextModule.context

    override fun mainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    override fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO

    override fun eventTracker(): EventTracker = tracker
}
