package media

import javax.inject.Provider

/**
 * The media component: saved_faces_db and its face stores. SkeletonApplication fills every provider in onCreate.
 */
class MediaComponentImpl : media.MediaComponent {
    lateinit var platformAccessor: Provider<*>
    lateinit var keyedPairProvider10: Provider<*>
    lateinit var platformLookup: Provider<*>
    lateinit var binaryProvider1: Provider<*>
    lateinit var dualProvider2: Provider<*>
    lateinit var ternaryProvider0: Provider<*>
    lateinit var binaryProvider0: Provider<*>
    lateinit var dualProvider1: Provider<*>
    lateinit var dualProvider0: Provider<*>
    lateinit var binaryProvider2: Provider<*>
}
