/*
 * Converts a CyviNex feature output into a TelvaTo output that carries the same generateMemeId,
 * and logs the incoming output under the Navigation tag.
 */
package app.telvato

import com.garviria.cyvinex.api.CyviNexFeatureEntry
import com.garviria.telvato.api.TelvaToFeatureEntry
import serialization.Serializer
import timber.log.Timber

class CyviNexOutputHandler(
    private val viewModel: SearchViewModel,
) : suspend (CyviNexFeatureEntry.Output) -> Unit {
    override suspend fun invoke(output: CyviNexFeatureEntry.Output) {
        Timber.tag("Navigation").d("CyviNexFeatureEntry.Output: $output")
        val result = TelvaToFeatureEntry.Output(output.generateMemeId)
        // The result is stored as Moshi JSON under TelvaTo's result key, so the reader must decode
        // it with the same Output type.
        viewModel.navigationManager.setResult(
            TelvaToFeatureEntry.Output.resultKey(),
            Serializer.moshi.adapter(TelvaToFeatureEntry.Output::class.java).toJson(result)
        )
    }
}
