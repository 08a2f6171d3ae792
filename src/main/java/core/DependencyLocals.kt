package core

import androidx.compose.runtime.ProvidableCompositionLocal
import app.navigation2.ActionRegistry
import kotlin.reflect.KClass

/**
 * One composition local per dependency type, keyed by its class. This is the process-wide map
 * the feature graphs read ([ActionRegistry.entries]), so a local provided by the activity is the
 * one a graph looks up.
 */
@Suppress("UNCHECKED_CAST")
val dependencyLocals: MutableMap<KClass<*>, ProvidableCompositionLocal<*>>
    get() = ActionRegistry.entries as MutableMap<KClass<*>, ProvidableCompositionLocal<*>>
