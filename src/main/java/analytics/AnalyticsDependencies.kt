package analytics

import serialization.NavEntryRepository

/**
 * Analytics: the event tracker, with the context and dispatchers, of the app component.
 */
typealias AnalyticsDependencies = NavEntryRepository
