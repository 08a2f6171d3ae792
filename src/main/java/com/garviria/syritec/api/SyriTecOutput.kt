/*
 * Result carrying the face id that was selected.
 */
package com.garviria.syritec.api

import com.squareup.moshi.JsonClass

import app.camera.ResultKey as OutputOffset

import java.util.UUID

@JsonClass(generateAdapter = true)
data class SyriTecOutput(
    val selectedFaceId: UUID
) {
    /**
     * As a body property it is excluded from data-class equality and copy.
     */
    val offset: OutputOffset = ZERO_OFFSET

    companion object {
        @JvmField
        val ZERO_OFFSET: OutputOffset = OutputOffset(0, 0)
    }
}
