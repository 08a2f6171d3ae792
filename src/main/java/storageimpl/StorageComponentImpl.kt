package storageimpl

import javax.inject.Provider

/**
 * The storage component: face detection and the face crop over the core's bitmap objects. SkeletonApplication fills every provider in onCreate.
 */
class StorageComponentImpl : storage.StorageComponent {
    lateinit var platformBinding: Provider<*>
    lateinit var platformReference: Provider<*>
    lateinit var keyedProvider18: Provider<*>
    lateinit var compositeProvider14: Provider<*>
    lateinit var defaultProvider: Provider<*>
    lateinit var coreLookup: Provider<*>
    lateinit var coreEntry: Provider<*>
    lateinit var coreAccessor: Provider<*>
    lateinit var assemblyProvider0: Provider<*>
    lateinit var fiveArgProvider1: Provider<*>
}
