package app.teldarex

import meme.Meme
import app.experiment.ExperimentVariantKey
import app.meme.model.Velsalia

class ShareLinkCheckJob(
    private val viewModel: SelneTorViewModel,
) {
    suspend fun check(meme: Meme?, targets: List<Velsalia>): Boolean {
        // True only in variant "A" and when the meme's remoteId equals one of the velsalia ids.
        val b1 = viewModel.getVariantForExperiment.invoke(
            ExperimentVariantKey.ShowCopyLink,
        ).variantName == "A"

        val b = b1 && targets.map {
            it.id
        }.contains(meme?.remoteId)

        return b
    }
}
