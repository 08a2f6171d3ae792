package modulekeyed

import dagger.internal.Factory
import okhttp3.OkHttpClient

/**
 * Builds the account component's HTTP client (kind 26) from its module.
 */
class ModuleKeyedFactory(val kind: Int, val module: Any) : Factory<Any> {
    override fun get(): Any = OkHttpClient()
}
