package app.welcome

import app.navigation2.NavBackStackOwner
import javax.inject.Provider
import serialization.EventTracker

/**
 * The providers [WelcomeViewModelFactory] builds each WelcomeViewModel from, one per dependency.
 */
class DeferredValue(
    @JvmField val navBackStackOwnerProvider: Provider<NavBackStackOwner>,
    @JvmField val eventTrackerProvider: Provider<EventTracker>,
)
