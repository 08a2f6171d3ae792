package app.meme.api

import com.garviria.memegeneration.impl.network.GenerateMemeHopterRequest
import com.garviria.memegeneration.impl.network.HopterResponseWire
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The face-swap generation service. Its base URL (production or staging) is chosen when the
 * Retrofit instance is built, from the meme-generation environment.
 *
 * Internal because the request and response wires of the network package are internal.
 */
internal interface MemePredictionApi {

    /**
     * Posts one generation input to endpoint, resolved against the base URL, and suspends until
     * the service answers with the generated outputs. A non-2xx reply throws.
     */
    @POST
    suspend fun generateMeme(@Url endpoint: String, @Body request: GenerateMemeHopterRequest): HopterResponseWire
}
