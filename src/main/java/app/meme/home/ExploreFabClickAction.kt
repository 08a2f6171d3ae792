/*
 * Click handler that records the Explore FAB tap with the view model's tracker, then navigates to
 * a TelvaTo feature destination built with input false.
 */
package app.meme.home

import app.analytics3.AnalyticsTracker
import com.garviria.telvato.api.TelvaToFeatureEntry
import telvato.TelvaToFeature

class ExploreFabClickAction(private val viewModel: MemeHomeViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (viewModel.eventTracker as AnalyticsTracker).trackEvent("Home - tap Explore FAB")
        val entry = TelvaToFeature.createDestination(TelvaToFeatureEntry.Input(false))
        viewModel.navigationManager.navigate(entry)
    }
}
