/*
 * Saves edited captions: it copies each state's current values into a MemeText, replaces the
 * meme's stored texts, and reloads the meme. It then renders a GIF or JPEG, records the resulting
 * uri, clears loading and navigates back.
 */
package app.selnetor

import app.domain.Jpeg
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import meme.AnimatedMemeType
import meme.MemeText

suspend fun SelneTorViewModel.saveMeme(textState: List<MemeTextState>) {
    val memeState = memeState.value ?: return
    loading.setTrue()
    val texts = textState.map {
        MemeText(
            text = it.text.value,
            x = it.offsetX.floatValue,
            y = it.offsetY.floatValue,
            size = it.size.floatValue
        )
    }
    updateMemeTexts.replaceMemeTexts(memeState.id, texts)
    // This reload must follow the replace, so the render sees the new texts; first() waits for the
    // first non-null meme.
    val progressMeme = getMemeById.getMemeById(memeState.id).filterNotNull().first()

    val uri = if (progressMeme.memeType is AnimatedMemeType) {
        renderGifMeme(progressMeme)
    } else {
        val bitmap = renderMeme.renderMeme(progressMeme)
        saveBitmapToAppLocalFiles.saveBitmap(bitmap, Jpeg)
    }
    updateShareUri.saveMemeImage(uri = uri, id = progressMeme.id)

    loading.setFalse()
    navigationManager.navigateBack()
}
