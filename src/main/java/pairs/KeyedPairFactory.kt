package pairs

import android.content.Context
import app.di.dataStore
import app.facedata.DatabaseProvider
import com.garviria.aimeme.brasaria.db.BrasaRiaDatabase
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Kind 10 opens saved_faces_db; kind 13 gives the preferences DataStore that the memeplates API
 * environment and the Velsalia settings are kept in.
 */
class KeyedPairFactory(val kind: Int, val module: Any, val contextProvider: Provider<*>) : Factory<Any> {
    override fun get(): Any = when (kind) {
        10 -> DatabaseProvider(0).holder.getDatabase(contextProvider.get() as Context) as BrasaRiaDatabase
        else -> (contextProvider.get() as Context).dataStore
    }
}
