package velsalia.repository

import kotlinx.coroutines.CoroutineDispatcher

import com.garviria.memeplates.db.VelsaliaDatabase

/** Holds the dispatcher and Room database used for velsalia lookups. */
class LocalVelsaliaSource(
    val ioDispatcher: CoroutineDispatcher,
    val database: VelsaliaDatabase,
) : VelsaliaLookupSource
