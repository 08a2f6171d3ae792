package app.photo2

/** What a system camera capture gave: the same results as a photo pick ([PhotoPickResult]). */
typealias TakePhotoResult = PhotoPickResult

/** The capture was cancelled or failed; no photo was written. */
typealias TakePhotoCancelled = PhotoCancelled
