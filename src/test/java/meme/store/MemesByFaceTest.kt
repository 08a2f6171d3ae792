/*
 * Inserts two memes of one face into an in-memory Room MemeDatabase, with ordinal 2 first, plus
 * one meme of another face. MemesByFaceObserver must return only the face's two memes, ordinal 1
 * first. It must also map image/jpeg to StillMemeType and video/mp4 to AnimatedMemeType. After a
 * delete, a fresh read leaves that row out.
 */
package meme.store

import android.net.Uri
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.meme.MemeEntity
import com.garviria.memegeneration.impl.db.MemeDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import meme.AnimatedMemeType
import meme.StillMemeType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class MemesByFaceTest {
    private val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), MemeDatabase::class.java).build()

    @After
    fun close() = database.close()

    /**
     * Only the face, ordinal and mime type vary; the uris carry the ordinal so each row is
     * distinct.
     */
    private fun meme(faceId: UUID, ordinal: Int, mimeType: String) = MemeEntity(
        UUID.randomUUID(), faceId, Uri.parse("file:///m$ordinal"), Uri.parse("file:///s$ordinal"), null,
        512, 512, ordinal, 0, null, null, false, mimeType, 5, Uri.parse("file:///t$ordinal"),
    )

    @Test
    fun aFacesMemesComeInOrderAndADeletedMemeLeavesTheList() = runBlocking {
        val face = UUID.randomUUID()
        val second = meme(face, 2, "video/mp4")
        val first = meme(face, 1, "image/jpeg")
        // Inserting second before first means insertion order alone cannot pass the order check,
        // and the other face's meme must be filtered out.
        listOf(second, first, meme(UUID.randomUUID(), 0, "image/webp")).forEach { database.memeDao.insertMeme(it) }
        val observer = MemesByFaceObserver(database, Dispatchers.IO)

        val memes = observer.observeMemesByFaceId(face).first()
        assertEquals(listOf(first.id, second.id), memes.map { it.id })
        assertEquals(listOf(StillMemeType::class, AnimatedMemeType::class), memes.map { it.memeType::class })

        database.memeDao.deleteMeme(first.id)
        // A new first() call reads the table again after the delete rather than waiting on the
        // earlier flow.
        assertEquals(listOf(second.id), observer.observeMemesByFaceId(face).first().map { it.id })
    }
}
