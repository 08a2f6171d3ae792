/*
 * Declares the Retrofit call that sends faces, memeplates and output settings to the generated
 * endpoint, along with the JSON request and response shapes it uses.
 */
package com.garviria.memeplates.network

import com.squareup.moshi.JsonClass
import retrofit2.http.Body
import retrofit2.http.POST

interface GeneratedApi {

    /**
     * Suspends until the POST completes, then returns the decoded id response.
     */
    @POST("generated")
    suspend fun generate(@Body generatedIdRequest: GeneratedIdRequest): GeneratedIdResponse

    @JsonClass(generateAdapter = true)
    data class GeneratedIdRequest(
        val faces: List<String>,
        val memeplates: List<VelsaliaWire>,
        val output: FaceSwapOutput
    )

    @JsonClass(generateAdapter = true)
    data class GeneratedIdResponse(
        val id: String
    )

    @JsonClass(generateAdapter = true)
    data class FaceSwapOutput(
        val url: String,
        val type: String,
        val size: List<Int>
    )
}
