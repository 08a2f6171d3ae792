/*
 * Builds a meme-generation request from the face source, template URL and template MIME type, and
 * sends it to the given endpoint through the generator's api. The output MIME list depends on the
 * template media: non-animated templates ask only for JPEG, and animated non-GIF templates ask for
 * MP4 and then WebP.
 */
package meme.generation

import meme.AnimatedMemeType
import com.garviria.memegeneration.impl.network.GenerateInstanceWire
import com.garviria.memegeneration.impl.network.GenerateMemeHopterRequest
import com.garviria.memegeneration.impl.network.MemeOutputWire
import kotlin.jvm.internal.Ref
import meme.MemeType
import mime.MimeTypeWithExtension

class GenerateMemeRequestJob(
    private val generator: MemeRepositoryImpl,
    private val faceSource: Ref.ObjectRef<String>,
    private val templateUrl: String,
    private val template: MimeTypeWithExtension,
    private val templateMedia: MemeType,
    private val maxOutputSize: Int,
    private val endpoint: String,
) {

    suspend fun generate(): Any? {
        // faceSource.element is read when generate runs, so the request carries whatever value the
        // ref holds at that moment.
        val request = GenerateMemeHopterRequest(
            GenerateInstanceWire(
                faceSource.element,
                templateUrl,
                template.type,
                MemeOutputWire(
                    // GIF templates are only requested as animated WebP
                    if (templateMedia is AnimatedMemeType) {
                        if (templateMedia.mimeType == "image/gif")
                            listOf("image/webp")
                        else
                            listOf("video/mp4", "image/webp")
                    } else {
                        listOf("image/jpeg")
                    },
                    null,
                    maxOutputSize,
                    false,
                )
            )
        )

        // The API result is returned as Any?, so callers have to cast it.
        return generator.api.generateMeme(endpoint, request)
    }
}
