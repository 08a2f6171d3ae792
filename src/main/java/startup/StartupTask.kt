package startup

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import remoteconfig.AbTestInitializer
import remoteconfig.FetchAndActivateConfigAction
import template.TemplateComponent
import timber.log.Timber

/**
 * The work SkeletonApplication launches once the graph is built: remote config defaults, fetch and
 * activate, through the template component's initializer. The continuation argument is the
 * coroutine's own (null when launched).
 */
class StartupTask(
    val template: TemplateComponent,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without a network the fetch fails: the app then runs on the defaults set before it.
        try {
            (template.getRemoteConfigInitializer() as AbTestInitializer).FetchAndActivateConfigAction()
        } catch (e: Exception) {
            Timber.w(e, "Fetch and activate remote config failed")
        }
    }
}
