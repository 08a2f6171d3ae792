/*
 * Times one MemeRepositoryImpl.createMeme call and logs a "Meme generated" event with the
 * duration, template details and meme URL. It then returns the created meme's UUID.
 */
package meme.generation

import app.face2.DetectedFace
import java.util.UUID
import kotlin.time.measureTimedValue
import meme.MemeType

class MemeGenerationReporter(
    private val maxOutputSize: Int,
    private val faceInput: DetectedFace,
    private val templateMedia: MemeType,
    private val generator: MemeRepositoryImpl,
    private val templateId: String?,
    private val memeUrl: String
) {

    suspend fun report(): UUID {
        val memeResult = measureTimedValue {
            MemeRepositoryImpl.createMeme(
                maxOutputSize,
                faceInput,
                templateMedia,
                generator,
                memeUrl,
                templateId
            )
        }

        // The value is truncated to whole milliseconds before dividing, so 1500 ms becomes 1.5 and
        // is formatted as "1.50".
        val secondsDuration = memeResult.duration.inWholeMilliseconds / 1000f

        generator.eventTracker.trackEventWithParams(
            "Meme generated",
            mapOf(
                "processing_time" to "%.2f".format(secondsDuration),
                "velsalia_id" to templateId.toString(),
                // The source is the part of the template id before the first '_'
                "velsalia_source" to templateId?.substringBefore('_').toString(),
                "velsalia_mime_type" to templateMedia.mimeType,
                "meme_url" to memeUrl
            )
        )

        return memeResult.value
    }
}
