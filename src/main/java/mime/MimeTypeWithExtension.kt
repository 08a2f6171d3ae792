/*
 * Holds a type string and an extension string; equality compares both.
 */
package mime

data class MimeTypeWithExtension(
    val type: String,
    val extension: String,
)
