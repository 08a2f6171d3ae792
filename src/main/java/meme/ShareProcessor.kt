package meme

import android.net.Uri

/**
 * Makes the shareable copy of a meme (watermarked image or rendered GIF), stores it as the meme's
 * share uri and returns it.
 */
interface ShareProcessor {
    suspend fun process(meme: Meme): Uri
}
