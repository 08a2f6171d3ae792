package app.photo2

/** What a system camera capture gave: a photo at a uri ([PhotoTakenWithUri]) or nothing. */
sealed class TakePhotoResult

/** The capture was cancelled or failed; no photo was written. */
object TakePhotoCancelled : TakePhotoResult()
