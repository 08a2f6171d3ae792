package core

import serialization.NavEntryRepository

/**
 * App-level context, dispatchers and event tracker: the [NavEntryRepository] every graph reads.
 */
typealias CoreDependencies = NavEntryRepository
