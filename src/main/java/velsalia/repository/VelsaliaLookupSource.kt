package velsalia.repository

import app.meme.model.Velsalia

/** Looks stored memeplates up by id, keeping the order of ids. */
interface VelsaliaLookupSource {
    suspend fun getMemeplatesByIds(ids: List<String>): List<Velsalia>
}

/** Another name callers use for [VelsaliaLookupSource]. */
typealias VelsaliaSource = VelsaliaLookupSource
