/*
 * Result linking a face id to the ids of memes generated for it.
 */
package com.garviria.memegenerator.api

import com.squareup.moshi.JsonClass

import app.camera.ResultKey as OutputOffset

import java.util.UUID

@JsonClass(generateAdapter = true)
data class MemeGeneratorOutput(
    val faceId: UUID,
    val generatedMemeIds: List<UUID>
) {
    /**
     * Declared outside the primary constructor, so equals, hashCode, copy and toString ignore it.
     */
    val offset: OutputOffset = DEFAULT_OFFSET

    companion object {
        @JvmField
        val DEFAULT_OFFSET: OutputOffset = OutputOffset(5, 0)
    }
}
