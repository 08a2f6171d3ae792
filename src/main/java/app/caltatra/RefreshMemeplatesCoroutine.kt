/*
 * Refreshes the memeplates, passing true only while the videos-fetched flag is still unset. The
 * flag is set afterwards.
 */
package app.caltatra

public class RefreshMemeplatesCoroutine(
    private val viewModel: SelectInitialMemesViewModel) {
    public suspend fun run() {
        val refreshMemeplates = viewModel.refreshMemeplates
        val videosWereFetched = viewModel.getVideosWereFetched.read()
        refreshMemeplates(!videosWereFetched)
        // Written only after refreshMemeplates returns, so a refresh that throws leaves the flag
        // unset.
        viewModel.setVideosWereFetched.write(true)
    }
}
