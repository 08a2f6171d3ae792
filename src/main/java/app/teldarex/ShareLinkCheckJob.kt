package app.teldarex

import meme.Meme
import app.experiment.ExperimentVariantKey
import app.experiment.RemoteConfigKey
import app.meme.model.Velsalia

class ShareLinkCheckJob(
    private val viewModel: SelneTorViewModel,
) {
    suspend fun check(meme: Meme?, targets: List<Velsalia>): Boolean {
        // True only in variant "A" and when the meme's remoteId equals one of the velsalia ids.
        // The experiment is read through the remote-config key of the same name; without one the
        // gate stays closed.
        val key = RemoteConfigKey.entries.firstOrNull { it.name == ExperimentVariantKey.ShowCopyLink.name }
        val b1 = key != null && viewModel.getVariantForExperiment.loadConfigValue(
            key,
        ).value == "A"

        val b = b1 && targets.map {
            it.id
        }.contains(meme?.remoteId)

        return b
    }
}
