package app.domain

/** Output image format of a saved or shared picture; UriSuffixContinuation maps it to a file extension. */
sealed interface ImageFormat {
    /** Quality hint (0-100) passed to Bitmap.compress; PNG ignores it. */
    val quality: Int get() = 100

    companion object {
        /** The format of a rendered meme's share copy: JPEG. */
        val Default: ImageFormat get() = Jpeg
    }
}

/** JPEG, saved with a ".jpg" extension. */
object Jpeg : ImageFormat

/** The second JPEG format, also saved with a ".jpg" extension. */
class JpegVariant : ImageFormat

/** PNG, saved with a ".png" extension. */
object Png : ImageFormat

/** WebP, saved with a ".webp" extension. */
object Webp : ImageFormat
