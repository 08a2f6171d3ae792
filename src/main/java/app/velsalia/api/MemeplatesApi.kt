package app.velsalia.api

import com.garviria.memeplates.network.CategorizedMemeplatesResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The content server's memeplates API: every category with its memeplates, and the time the
 * catalogue last changed (modified_at).
 */
interface MemeplatesApi {
    @GET("memeplates")
    suspend fun refresh(@Query("page") page: Int): CategorizedMemeplatesResponse
}
