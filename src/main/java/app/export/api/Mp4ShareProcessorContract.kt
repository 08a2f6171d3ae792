package app.export.api

/**
 * Converts an animated meme into its MP4 share copy (app.export.convertWebpToMp4ShareCoroutine).
 */
interface Mp4ShareProcessorContract
