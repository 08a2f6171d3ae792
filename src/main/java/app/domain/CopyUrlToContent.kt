package app.domain

/** Marker for the holder of the dependencies that copy a URL into a new content URI (ContentUriSource). */
interface CopyUrlToContent
