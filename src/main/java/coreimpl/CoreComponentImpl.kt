package coreimpl

import javax.inject.Provider

/**
 * The core component: bitmap, content-URI, gallery and app-info objects over the application context and the IO dispatcher. SkeletonApplication fills every provider in onCreate.
 */
class CoreComponentImpl : core.CoreComponent {
    lateinit var platformBinding: Provider<*>
    lateinit var platformDependency: Provider<*>
    lateinit var binaryProvider14: Provider<*>
    lateinit var typedProvider20: Provider<*>
    lateinit var dualProvider10: Provider<*>
    lateinit var binaryProvider13: Provider<*>
    lateinit var binaryProvider12: Provider<*>
    lateinit var singleProvider0: Provider<*>
    lateinit var keyedProvider21: Provider<*>
    lateinit var binaryProvider11: Provider<*>
    lateinit var tripleProvider4: Provider<*>
    lateinit var dualProvider8: Provider<*>
    lateinit var dualProvider9: Provider<*>
    lateinit var ternaryProvider3: Provider<*>
    lateinit var threeArgProvider2: Provider<*>
    lateinit var ternaryProvider2: Provider<*>
    lateinit var ternaryProvider4: Provider<*>
    lateinit var dualProvider12: Provider<*>
    lateinit var dualProvider11: Provider<*>
    lateinit var tripleProvider3: Provider<*>
    lateinit var threeArgProvider3: Provider<*>
    lateinit var unaryProvider0: Provider<*>
    lateinit var wrappedProvider1: Provider<*>
}
