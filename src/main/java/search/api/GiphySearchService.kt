/*
 * Declares a Retrofit GET on gifs/search, relative to the service's base URL. Every argument is
 * sent as a query parameter, and the response body is decoded into GiphySearchResponse.
 */
package search.api

import com.garviria.giphy.network.GiphySearchResponse

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Giphy GIF search endpoint. Results are paged by offset.
 */
internal interface GiphySearchService
{
    @GET("gifs/search")
    suspend fun searchGifs(
        @Query("q")       query:  String,
        @Query("limit")   limit:  Int,
        @Query("offset")  offset: Int,
        @Query("rating")  rating: String,
        @Query("api_key") apiKey: String,
        @Query("type")    type:   String,
        @Query("sort")    sort:   String
    ): GiphySearchResponse
}
