package indexed

import dagger.internal.Factory
import okhttp3.OkHttpClient

/**
 * Builds the sharing component's HTTP client (kind 16) from its module.
 */
class IndexedFactory(val kind: Int, val module: Any) : Factory<Any> {
    override fun get(): Any = OkHttpClient()
}
