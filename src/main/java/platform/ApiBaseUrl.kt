package platform

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The one setting every HTTP API's base URL goes through: the system property
 * `mememe.api.origin` (for example `http://127.0.0.1:8080`) replaces the scheme, host and port of
 * the URL the code gives and keeps its path. Unset, the code's URL is used as it is.
 */
object ApiBaseUrl {
    const val PROPERTY = "mememe.api.origin"

    fun of(codeUrl: String): String {
        val origin = System.getProperty(PROPERTY)?.toHttpUrl() ?: return codeUrl
        return codeUrl.toHttpUrl().newBuilder()
            .scheme(origin.scheme)
            .host(origin.host)
            .port(origin.port)
            .build()
            .toString()
    }
}
