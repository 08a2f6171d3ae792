/*
 * Round-trips the meme-generation wire types through Moshi. An output block with two fields absent
 * reads back with null and false in their places. A request built around it writes snake_case
 * names. A response's nested outputs list reads into PredictionOutputWire values.
 */
package com.garviria.memegeneration.impl.network

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class GenerationWireTest {
    private val moshi = Moshi.Builder().build()

    @Test
    fun requestCarriesTheOutputTypesAndAbsentOptionsTakeTheirDefaults() {
        val output = moshi.adapter(MemeOutputWire::class.java).fromJson("""{"types":["video/mp4","image/webp"],"fps":12}""")!!
        assertEquals(MemeOutputWire(listOf("video/mp4", "image/webp"), null, 12, false), output)
        val request = GenerateMemeHopterRequest(GenerateInstanceWire("f.jpg", "t.gif", "image/gif", output))
        // The null second output field is left out of the JSON, as Moshi skips nulls by default,
        // while restore_face is written as false.
        assertEquals(
            """{"input":{"face_url":"f.jpg","velsalia_url":"t.gif","velsalia_type":"image/gif",""" +
                """"output":{"types":["video/mp4","image/webp"],"fps":12,"restore_face":false}}}""",
            moshi.adapter(GenerateMemeHopterRequest::class.java).toJson(request),
        )
    }

    @Test
    fun responseListsEachGeneratedOutput() {
        val response = moshi.adapter(HopterResponseWire::class.java).fromJson(
            """{"output":{"outputs":[{"type":"image/webp","url":"https://x/1.webp","width":512,"height":384}]}}""",
        )!!
        assertEquals(listOf(PredictionOutputWire("image/webp", "https://x/1.webp", 512, 384)), response.output.outputs)
    }
}
