package contracts

import java.util.UUID
import kotlinx.coroutines.flow.Flow

/** The first-open flag: the start destination is welcome on a first open, home afterwards. */
interface FirstOpenStoreContract {
    /** False until the app has been marked as opened. */
    val hasEverBeenOpened: Flow<Boolean>

    suspend fun setHasEverBeenOpened()
}

/** Adds a face id to the meme-generation face ids. */
interface IdRepositoryContract {
    suspend fun addId(id: UUID)
}

/** One snapshot of the meme-generation face ids. */
interface IdSetReaderContract {
    suspend fun readIdSet(): Set<String>
}

/** The meme-generation face ids as UUIDs. */
interface IdSetStoreContract {
    operator fun invoke(): Flow<List<UUID>>
}

/** Sets or, with null, clears the selected face id. */
interface IdUpdaterContract {
    suspend fun setId(id: UUID?)
}

/** Marks the splash screen as finished. */
interface SplashStateWrapperContract {
    fun setSplashScreenFinished()
}

/** The meme-generation face ids as stored strings. */
interface MemeGenerationFaceIds {
    fun getIdSetFlow(): Flow<Set<String>>
}
