/*
 * Declares a Retrofit GET on search, relative to the base URL. It sends the term, limit, pos,
 * media_filter and key as query parameters and decodes the body into TenorSearchResponse.
 */
package search.api

import com.garviria.giphy.network.TenorSearchResponse

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Tenor search endpoint. Results are paged by position.
 */
interface TenorSearchService
{
    @GET("search")
    suspend fun searchTenorGifs(
        @Query("q")            searchTerm:   String,
        @Query("limit")        limit:        Int,
        @Query("pos")          pos:          Int,
        @Query("media_filter") mediaFilter:  String,
        @Query("key")          key:          String
    ): TenorSearchResponse
}
