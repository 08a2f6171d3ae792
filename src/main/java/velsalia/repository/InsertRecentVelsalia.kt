package velsalia.repository

import app.meme.model.Velsalia

/** Records a memeplate (or GIF) used for generation, with the time it was used. */
interface InsertRecentVelsalia {
    suspend fun saveVelsalia(velsalia: Velsalia, timeStamp: Long)
}
