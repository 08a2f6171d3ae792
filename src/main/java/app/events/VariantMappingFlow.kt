package app.events

import app.experiment.RemoteConfigKey
import app.experiment.Variant
import kotlinx.coroutines.flow.FlowCollector

class VariantMappingFlow(
    val collector: FlowCollector<List<Variant>>,
    val viewModel: ObdeRelViewModel
) : FlowCollector<Any?> {

    // Each upstream value is replaced by the current variant of every remote config key
    override suspend fun emit(value: Any?) {
        // Keys are read in enum declaration order, so each list index equals the RemoteConfigKey
        // ordinal.
        val keys = RemoteConfigKey.values()
        val variants = ArrayList<Variant>(keys.size)
        for (key in keys) {
            val variantProvider = viewModel.getVariantForExperiment
            variants.add(variantProvider.loadConfigValue(key))
        }
        collector.emit(variants)
    }
}
