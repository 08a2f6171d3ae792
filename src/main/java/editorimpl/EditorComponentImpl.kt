package editorimpl

import javax.inject.Provider

/**
 * The editor component: meme_database, its repositories, rendering, sharing and meme generation. SkeletonApplication fills every provider in onCreate.
 */
class EditorComponentImpl : editor.EditorComponent {
    lateinit var platformAccessor: Provider<*>
    lateinit var platformBinding: Provider<*>
    lateinit var compositeProvider19: Provider<*>
    lateinit var binaryProvider16: Provider<*>
    lateinit var binaryProvider17: Provider<*>
    lateinit var dualProvider14: Provider<*>
    lateinit var dualProvider13: Provider<*>
    lateinit var dualProvider16: Provider<*>
    lateinit var dualProvider15: Provider<*>
    lateinit var coreReference: Provider<*>
    lateinit var coreLookup: Provider<*>
    lateinit var fiveArgProvider2: Provider<*>
    lateinit var typedProvider22: Provider<*>
    lateinit var keyedUnaryProvider25: Provider<*>
    lateinit var compositeProvider18: Provider<*>
    lateinit var bridgeProvider20: Provider<*>
    lateinit var editorPairProvider0: Provider<*>
    lateinit var quadProvider7: Provider<*>
    lateinit var coreSupplier: Provider<*>
    lateinit var composedProvider21: Provider<*>
    lateinit var eightArgProvider3: Provider<*>
    lateinit var threeArgProvider5: Provider<*>
    lateinit var sixArgProvider1: Provider<*>
    lateinit var ternaryProvider5: Provider<*>
    lateinit var sixArgCombiner1: Provider<*>
    lateinit var fiveArgProvider3: Provider<*>
    lateinit var coreEntry: Provider<*>
    lateinit var binaryProvider18: Provider<*>
    lateinit var fourArgProvider0: Provider<*>
    lateinit var binaryProvider15: Provider<*>
    lateinit var fourItemProvider: Provider<*>
    lateinit var editorPairProvider1: Provider<*>
}
