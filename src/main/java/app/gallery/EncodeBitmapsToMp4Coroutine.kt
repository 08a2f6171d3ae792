/*
 * Encodes a list of bitmaps into an H.264 MP4 file through a MediaCodec input surface and a
 * MediaMuxer. Each loop pass draws at most one bitmap, then polls the encoder output for up to 10
 * ms. The muxer track is added when the output format is announced, and samples are written until
 * the end-of-stream flag. It returns false for an empty list and true after a full encode.
 * Exceptions propagate after the finally block releases everything.
 */
package app.gallery

import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import android.view.Surface
import java.io.File
import java.nio.ByteBuffer

public class EncodeBitmapsToMp4Coroutine(
    private val frameRate: Int,
    private val outputFile: File,
    private val bitmaps: List<Bitmap>) {
    public suspend fun encode(): Boolean {
        // False lets the caller tell "no frames" apart from a finished file.
        if (bitmaps.isEmpty()) return false
        // Frame size comes from the first bitmap only. Later bitmaps are drawn unscaled at the
        // origin.
        val mime: MediaFormat = MediaFormat.createVideoFormat("video/avc", bitmaps[0].getWidth(),
            bitmaps[0].getHeight())
        mime.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
        // 2,000,000 bits per second.
        mime.setInteger(MediaFormat.KEY_BIT_RATE, 2000000)
        mime.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate)
        // This key is in seconds, so frameRate 30 asks for a key frame every 30 seconds.
        mime.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, frameRate)
        // Created outside the try, so the finally block can release it even if configure fails.
        val codec = MediaCodec.createEncoderByType("video/avc")
        var surface: Surface? = null
        var muxer: MediaMuxer? = null
        try {
            codec.configure(mime, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            surface = codec.createInputSurface()
            muxer = MediaMuxer(outputFile.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            codec.start()
            var videoTrack = -1
            var frameIndex = 0
            // A frame is posted only once the pending output has been drained.
            var nextBitmap = 0
            // Starts true, so the first bitmap is drawn before the first poll.
            var outputDrained = true
            var encoderOutputAvailable = true
            while (encoderOutputAvailable) {
                // After the last bitmap, signalEndOfInputStream ends the input, and later passes
                // only drain output.
                if (outputDrained && nextBitmap < bitmaps.size) {
                    val canvas: Canvas = surface.lockCanvas(null)
                    canvas.drawBitmap(bitmaps[nextBitmap], 0f, 0f, null)
                    surface.unlockCanvasAndPost(canvas)
                    ++nextBitmap
                    if (nextBitmap == bitmaps.size) {
                        codec.signalEndOfInputStream()
                    }
                }
                val outputBufInfo = MediaCodec.BufferInfo()
                val encoderStatus = codec.dequeueOutputBuffer(outputBufInfo, 10000L)
                // The next bitmap is posted only after a poll timed out. A format change or data
                // buffer delays input by one more pass.
                outputDrained = encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER
                if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    if (videoTrack >= 0) {
                        throw RuntimeException("format changed twice")
                    }
                    val newFormat: MediaFormat = codec.getOutputFormat()
                    // The track must be added and the muxer started before any writeSampleData.
                    // This relies on the format change arriving before the first data buffer.
                    videoTrack = muxer.addTrack(newFormat)
                    muxer.start()
                } else if (encoderStatus >= 0) {
                    // A null buffer skips straight to the next poll.
                    val encodedData: ByteBuffer = codec.getOutputBuffer(encoderStatus) ?: continue
                    // Timestamps come from the count of written samples, not from the codec. For
                    // example, at frameRate 10 the third sample gets 200000 µs.
                    outputBufInfo.presentationTimeUs = frameIndex * 1000000L / frameRate
                    // Codec config data is not written as a sample
                    if ((outputBufInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        outputBufInfo.size = 0
                    }
                    // Empty buffers, including config data cleared above, are neither written nor
                    // counted.
                    if (outputBufInfo.size != 0) {
                        ++frameIndex
                        muxer.writeSampleData(videoTrack, encodedData, outputBufInfo)
                    }
                    codec.releaseOutputBuffer(encoderStatus, false)
                    // The end-of-stream buffer itself is written above if it holds data, and then
                    // the loop ends.
                    if ((outputBufInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        encoderOutputAvailable = false
                    }
                }
            }
            // Stopping the muxer finalizes the MP4 file. This is reached only after end of stream.
            muxer.stop()
            codec.stop()
            return true
        } finally {
            // Released here on success and on failure alike.
            surface?.release()
            muxer?.release()
            codec.release()
        }
    }
}
