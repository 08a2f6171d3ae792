package meme.contract

import meme.Meme

/**
 * Copies a meme's media into app local storage and points its stored row at the copy
 * (meme.generation.MemeRepository).
 */
interface DownloadMeme {
    suspend fun saveMeme(meme: Meme)
}
