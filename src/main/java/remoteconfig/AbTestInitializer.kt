/*
 * Holds the IO dispatcher, event tracker and splash-screen state that the
 * FetchAndActivateConfigAction extension reads while loading remote config.
 */
package remoteconfig

import app.identity2.ChildHandle
import serialization.EventTracker
import domain.RemoteConfigInitializer
import kotlinx.coroutines.CoroutineDispatcher

class AbTestInitializer(
    val ioDispatcher: CoroutineDispatcher,
    val eventTracker: EventTracker,
    val splashScreenFinishedStateHolder: ChildHandle
) : RemoteConfigInitializer
