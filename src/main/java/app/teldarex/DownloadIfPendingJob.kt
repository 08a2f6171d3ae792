package app.teldarex

import meme.Meme

class DownloadIfPendingJob(
    private val viewModel: SelneTorViewModel,
) {
    suspend operator fun invoke(meme: Meme) {
        // A width of -1 marks a meme that still has to be downloaded
        if (meme.width == -1) {
            // Any other width, including 0, skips the download.
            viewModel.downloadMeme.saveMeme(meme)
        }
    }
}
