package app.export

import android.content.Context
import app.export.api.Mp4ShareProcessorContract
import app.export.contracts.VideoExporterContract
import kotlinx.coroutines.CoroutineDispatcher
import meme.store.MemeUriRepositoryContract

/**
 * Holds the dependencies for convertWebpToMp4ShareCoroutine. Its members are public so that
 * extension can read them.
 */
class Mp4ShareProcessor(
    val convertWebpToMp4: VideoExporterContract,
    val updateMp4ShareUri: MemeUriRepositoryContract,
    val ioDispatcher: CoroutineDispatcher,
    val context: Context,
) : Mp4ShareProcessorContract
