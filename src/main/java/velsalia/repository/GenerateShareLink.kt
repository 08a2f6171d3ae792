/*
 * Returns a share link for a meme, reusing the one stored for memeId when there is one. Otherwise
 * it asks the generation API for an id, builds the link from that id, stores it under memeId and
 * returns it. VelsaliaRepositoryImpl runs this on the IO dispatcher.
 */
package velsalia.repository

import app.meme.model.Velsalia
import app.velsalia.recent.MemeLink
import com.garviria.memeplates.network.GeneratedApi
import com.garviria.memeplates.network.VelsaliaWire
import java.util.UUID

internal class GenerateShareLink(
    private val repository: VelsaliaRepositoryImpl,
    private val memeId: UUID,
    private val categoryIds: String,
    private val velsalia: Velsalia,
    private val faceUrl: String,
    private val bodyUrl: String,
    private val width: Int,
    private val height: Int,
) {

    suspend operator fun invoke(): String {
        // A stored link skips the network call, so a memeId reaches the API only until its link
        // has been saved.
        repository.db.shareLinkDao().getShareLink(memeId)?.let {
            return it.link
        }

        // Medium and webp URLs are sent only for "video/mp4". For any other type, such as
        // "image/gif", url_md, url_md_webp and url_sm_webp are null, while url and url_sm are
        // still set.
        val response = repository.generatedApi.generate(
            GeneratedApi.GeneratedIdRequest(
                faces = listOf(categoryIds),
                memeplates = listOf(
                    VelsaliaWire(
                        id = velsalia.id,
                        url = velsalia.fullSizeUrl,
                        url_md = if (velsalia.type == "video/mp4") velsalia.mediumUrl else null,
                        url_sm = velsalia.smallUrl,
                        url_md_webp = if (velsalia.type == "video/mp4") velsalia.mediumUrl else null,
                        url_sm_webp = if (velsalia.type == "video/mp4") velsalia.smallUrl else null,
                        type = velsalia.type,
                        size = listOf(velsalia.width, velsalia.height),
                    )
                ),
                output = GeneratedApi.FaceSwapOutput(
                    url = faceUrl,
                    type = bodyUrl,
                    size = listOf(width, height),
                )
            )
        )
        // The link depends only on response.id; if generate throws, nothing is stored and the
        // error reaches the caller.
        val link = "https://web.sharelink.example/generator?generated_id=${response.id}"
        // Saving under memeId lets the lookup above return this same link on later calls.
        repository.db.shareLinkDao().insertShareLink(MemeLink(link, memeId))
        return link
    }
}
