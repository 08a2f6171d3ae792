/*
 * The public properties feed the convertWebpToMp4ShareCoroutine extension, which exports a webp
 * meme to mp4 and stores that uri.
 */
package app.export

import android.content.Context
import app.export.api.Mp4ShareProcessorContract
import app.media.ExportVideo
import kotlinx.coroutines.CoroutineDispatcher
import meme.contract.MemeUriRepositoryContract

class Mp4ShareProcessor(
    val convertWebpToMp4: ExportVideo,
    val updateMp4ShareUri: MemeUriRepositoryContract,
    val ioDispatcher: CoroutineDispatcher,
    val context: Context,
) : Mp4ShareProcessorContract
