package velsalia.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappingFlow(
    val flow: Flow<Any?>,
    val kind: Int,
) : Flow<Any?> {
    /**
     * Kinds 0 to 5 use MappingCollector, and kind 5 takes its non-null filter.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            in 0..5 -> flow.collect(MappingCollector(collector, kind))
            // Other kinds were a merged library collector (app.flow.StatefulFlowCollector, not in
            // the tree); no caller builds them.
            else -> throw IllegalArgumentException("Unknown MappingFlow kind $kind")
        }
    }
}
