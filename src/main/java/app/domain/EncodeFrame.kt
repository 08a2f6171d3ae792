package app.domain

/** Marker for the frame encoder that rotates bitmaps on the IO dispatcher (FrameEncoder). */
interface EncodeFrame
