/*
 * Publishes an empty FaceSelector output as a navigation result. The output built with null
 * supplies its own result key, and Moshi turns the output into JSON. The receiver's navigator,
 * which must be a NavigationDispatcher, then stores the key and the JSON.
 */
package app.closures

import app.norvatec.NorvaTecViewModel
import app.navigation2.NavigationDispatcher
import com.garviria.camera.impl.directions.CameraDirections
import serialization.Serializer

class FaceSelectorSaver(
    private val receiver: NorvaTecViewModel,
) : Function0<Unit> {

    override fun invoke() {
        val servedPublicKey = CameraDirections.FaceSelector.Output(null)
        val servedUrl = servedPublicKey.meta.resultKey()
        val byteArray = Serializer.moshi
            .adapter(CameraDirections.FaceSelector.Output::class.java)
            .toJson(servedPublicKey)
        (receiver.navigator as NavigationDispatcher).setResult(servedUrl, byteArray)
    }
}
