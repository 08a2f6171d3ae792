package app.caltatra

import app.di.GetReferenceFactoryA
import app.di.SetReferenceFactoryB

/**
 * Reads the videosWereFetched flag through the bound DataStoreAccessor.readData reference; a
 * missing value counts as false.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun GetReferenceFactoryA.read(): Boolean =
    (getFunctionDelegate() as suspend () -> Boolean?).invoke() ?: false

/** Writes the videosWereFetched flag through the bound DataStoreAccessor.writeData reference. */
@Suppress("UNCHECKED_CAST")
internal suspend fun SetReferenceFactoryB.write(value: Boolean) {
    (getFunctionDelegate() as suspend (Boolean) -> Unit).invoke(value)
}
