package app.domain

/** Marker for the holder of the dependencies of the GIF conversion (MediaUriProvider). */
interface ConvertToGif
