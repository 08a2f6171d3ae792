package velsalia.repository

import app.meme.model.Velsalia
import kotlinx.coroutines.flow.Flow

/** The recently used memeplates, most recent first. */
interface GetRecentMemeplates {
    fun observeRecent(): Flow<List<Velsalia>>

    operator fun invoke(): Flow<List<Velsalia>> = observeRecent()
}
