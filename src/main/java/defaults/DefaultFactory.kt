package defaults

import dagger.internal.Factory
import mapping.FaceMapper

/**
 * Builds the face mapper that FaceDetectionProcessor turns detected faces into saved faces with.
 */
class DefaultFactory : Factory<Any> {
    override fun get(): Any = FaceMapper()

    companion object {
        @JvmField
        val instance = DefaultFactory()
    }
}
