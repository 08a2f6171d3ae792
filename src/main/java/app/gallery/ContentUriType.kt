package app.gallery

/**
 * The kind of media a new content uri is created for; extension is the file suffix, with its dot,
 * that ContentUriCreator gives the new file. A camera photo is written as JPEG.
 */
enum class ContentUriType(val extension: String) {
    Photo(".jpg"),
}
