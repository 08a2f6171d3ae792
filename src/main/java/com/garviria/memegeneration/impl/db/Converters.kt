package com.garviria.memegeneration.impl.db

import android.net.Uri
import java.util.UUID

/**
 * Room type converters of meme_database: ids and URIs are stored as TEXT.
 */
class Converters {
    fun fromUuid(uuid: UUID?): String? = uuid?.toString()

    // Malformed input makes UUID.fromString throw IllegalArgumentException.
    fun toUuid(value: String?): UUID? = value?.let { UUID.fromString(it) }

    fun fromUri(uri: Uri?): String? = uri?.toString()

    fun toUri(value: String?): Uri? = value?.let { Uri.parse(it) }
}
