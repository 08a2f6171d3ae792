package bridge

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import app.datastore.DataStoreAccessor
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The one-argument form is the template component's builder (platform and two modules). The
 * indexed form (kind 20) builds the accessor of the meme-generation environment, an Int kept in
 * the DataStore it is given, 0 when unset.
 */
class BridgeFactory(unused: Any?) : Factory<Any> {
    var kind: Int = 0
    var platform: Any? = null
    var firstModule: Any? = null
    var secondModule: Any? = null
    var dataStore: Provider<*>? = null
    var dispatcher: Provider<*>? = null

    constructor(module: Any, dataStore: Provider<*>, dispatcher: Provider<*>, kind: Int, flags: Int) : this(null) {
        this.firstModule = module
        this.dataStore = dataStore
        this.dispatcher = dispatcher
        this.kind = kind
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(): Any = DataStoreAccessor(
        dataStore!!.get() as DataStore<Preferences>,
        ENVIRONMENT,
        dispatcher!!.get() as CoroutineDispatcher,
        0,
    )

    companion object {
        val ENVIRONMENT: Preferences.Key<Int> = intPreferencesKey("environment")
    }
}
