package velsalia.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import app.flow.StatefulFlowCollector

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
            else -> flow.collect(StatefulFlowCollector(8, collector, kotlin.jvm.internal.a0_2()))
        }
    }
}
