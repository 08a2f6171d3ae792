/*
 * Initializer that leaves a Room database builder unchanged.
 */
package app.facedata

import androidx.room.RoomDatabase

object NoOpFunction : (RoomDatabase.Builder<*>) -> Unit {
    override fun invoke(builder: RoomDatabase.Builder<*>) {
        // Do nothing
    }
}
