/*
 * Copies a share link for the view model's current meme to the clipboard. run loads the stored
 * meme, its remote face uri and the matching recent memeplate, records two tracking events, then
 * asks the view model for the link and copies it as plain text. The loading flag is raised first
 * and lowered on each return path, including the three early returns.
 */
package app.teldarex

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class CopyLinkFlow(
    private val viewModel: SelneTorViewModel,
) {
    suspend fun run() {
        viewModel.loading.setTrue()
        val memeId = viewModel.memeId
        // A null meme, remote face uri or matching velsalia ends the flow with no link made.
        val meme = viewModel.getMemeById(memeId).first() ?: run { viewModel.loading.setFalse(); return }

        val remoteUri = viewModel.getRemoteFaceUri(meme.faceId) ?: run { viewModel.loading.setFalse(); return }

        // The velsalia is matched by meme.remoteId among the recent memeplates only.
        val velsalia = viewModel.recentMemeplates.filterNotNull().first()
            .firstOrNull { it.id == meme.remoteId } ?: run { viewModel.loading.setFalse(); return }
        viewModel.eventTracker.trackEvent("share_meme_tapped")

        viewModel.eventTracker.trackEventWithParams(
            event = "Save share - copy link",
            params = mapOf(
                "velsalia_id" to meme.remoteId,
                "velsalia_source" to meme.remoteId?.let { it.substringBefore('_', "null") }.toString(),
                "velsalia_mime_type" to meme.memeType.mimeType,
                "text" to meme.memeTexts.joinToString(transform = { it.text }),
            )
        )

        val link = viewModel.getOrCreateShareLinkForMeme(
            memeId = meme.id,
            faceUriString = remoteUri.toString(),
            velsalia = velsalia,
            originalMemeFilePath = meme.shareUri.toString(),
            originalMemeFileMimeType = meme.memeType.mimeType,
            width = meme.width,
            height = meme.height,
        )

        // The cast is nullable, so if the service is missing the copy is skipped but the snackbar
        // still reports success.
        val clipboard = viewModel.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("Share link", link)
        clipboard?.setPrimaryClip(clip)

        viewModel.snackbar.sendMessage("Link copied to clipboard")

        viewModel.loading.setFalse()
    }
}
