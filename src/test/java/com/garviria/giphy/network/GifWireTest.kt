/*
 * Checks that the adapter Moshi builds for Gif reads every field, with the dims numbers becoming
 * Longs, and throws JsonDataException when url is absent rather than giving a null.
 */
package com.garviria.giphy.network

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class GifWireTest {
    private val adapter = Moshi.Builder().build().adapter(Gif::class.java)

    @Test
    fun parsesEveryFieldAndRefusesAMissingOne() {
        val gif = adapter.fromJson("""{"duration":1.5,"dims":[220,124],"preview":"p.png","url":"u.gif","size":4096}""")
        assertEquals(Gif(1.5, listOf(220L, 124L), "p.png", "u.gif", 4096L), gif)
        val missingUrl = runCatching { adapter.fromJson("""{"duration":1.5,"dims":[],"preview":"p","size":1}""") }
        assertEquals(JsonDataException::class.java, missingUrl.exceptionOrNull()?.javaClass)
    }
}
