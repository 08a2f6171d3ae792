/*
 * Provides one shared do-nothing callback that accepts a Room database builder and leaves it
 * unchanged.
 */
package app.velsalia.recent

import androidx.room.RoomDatabase

class UnitLambda : Function1<RoomDatabase.Builder<*>, Unit> {
    override fun invoke(target: RoomDatabase.Builder<*>) {
        // Intentionally does nothing.
    }

    companion object {
        @JvmField
        val INSTANCE = UnitLambda()
    }
}
