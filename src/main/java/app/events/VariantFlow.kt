package app.events

import app.experiment.Variant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The current variant of every remote config key, read again each time [trigger] emits
 * (ObdeRelViewModel renews the trigger after forcing a value).
 */
class VariantFlow(
    val trigger: Flow<Any>,
    val viewModel: ObdeRelViewModel,
) : Flow<List<Variant>> {
    override suspend fun collect(collector: FlowCollector<List<Variant>>) {
        trigger.collect(VariantMappingFlow(collector, viewModel))
    }
}
