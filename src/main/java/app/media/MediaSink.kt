package app.media

/** Marker for a media sink; app.gallery.NullMediaSink is the one that does nothing. */
interface MediaSink
