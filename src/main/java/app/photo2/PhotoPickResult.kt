package app.photo2

/**
 * What a request to take (or pick) a photo gave back: a photo in a uri ([PhotoTakenWithUri]) or a
 * cancel ([PhotoCancelled]).
 */
abstract class PhotoPickResult

/**
 * The photo was not taken (the camera app was left without a picture).
 */
object PhotoCancelled : PhotoPickResult()
