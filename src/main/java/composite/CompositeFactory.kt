package composite

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import app.facedata.DatabaseProvider
import com.garviria.giphy.db.GifDatabase
import com.garviria.memegeneration.impl.db.MemeDatabase
import com.garviria.memeplates.db.VelsaliaDatabase
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import dagger.internal.Factory
import javax.inject.Provider

/**
 * The no-argument form is the media component's builder (platform and module). The indexed form
 * builds, from the value of its provider: 13 the core preferences DataStore, 14 the face detector,
 * 15 giphy_database, 18 the meme-generation environment DataStore, 19 meme_database and any other
 * kind velsalia_db.
 */
class CompositeFactory() : Factory<Any> {
    var kind: Int = 0
    var module: Any? = null
    var platform: Any? = null
    var dependency: Provider<*>? = null

    constructor(kind: Int, module: Any, dependency: Provider<*>) : this() {
        this.kind = kind
        this.module = module
        this.dependency = dependency
    }

    override fun get(): Any {
        val value = dependency!!.get()
        return when (kind) {
            13 -> (value as Context).coreStore
            14 -> FaceDetection.getClient(value as FaceDetectorOptions)
            15 -> GifDatabase.VERSION.getGifDatabase(value as Context)
            18 -> (value as Context).environmentStore
            19 -> MemeDatabase.VERSION_INFO.holder.getDatabase(value as Context) as MemeDatabase
            else -> DatabaseProvider(4).holder.getDatabase(value as Context) as VelsaliaDatabase
        }
    }
}

private val Context.coreStore by preferencesDataStore("core")

private val Context.environmentStore by preferencesDataStore("environment")
