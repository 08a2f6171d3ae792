/* Stand-in for the animated-WebP decoder of the webp-android library (com.aureusapps.android), which
   no registry serves. It does the real work with the platform: it reads the WebP container (RIFF:
   VP8X, ANIM, ANMF frames, or a single still image), decodes each frame's bitstream with
   BitmapFactory (wrapped as a still WebP of its own), composes the frames on the canvas by their
   offsets, blending and disposal, and reports the composed frames in order. */
package com.aureusapps.android.webpandroid.decoder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

class WebPDecoder {
    private var config = DecoderConfig()
    private val listeners = mutableListOf<WebPDecodeListener>()

    fun configure(config: DecoderConfig) {
        this.config = config
    }

    fun addDecodeListener(listener: WebPDecodeListener) {
        listeners += listener
    }

    /** Decodes the WebP at [uri]; frames are not written out as files ([outputDirectory] is unused). */
    fun decodeFrames(context: Context, uri: Uri, outputDirectory: Uri?) {
        val bytes = context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        val chunks = readChunks(bytes, 12, bytes.size)
        val frames = chunks.filter { it.fourCc == "ANMF" }
        val vp8x = chunks.firstOrNull { it.fourCc == "VP8X" }
        val anim = chunks.firstOrNull { it.fourCc == "ANIM" }
        if (frames.isEmpty()) {
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            listeners.forEach { it.onInfoDecoded(WebPInfo(bitmap.width, bitmap.height, 1, 0)) }
            listeners.forEach { it.onFrameDecoded(0, 0, bitmap, null) }
            return
        }
        val width = uint24(bytes, vp8x!!.offset + 4) + 1
        val height = uint24(bytes, vp8x.offset + 7) + 1
        val loops = if (anim != null) uint16(bytes, anim.offset + 4) else 0
        listeners.forEach { it.onInfoDecoded(WebPInfo(width, height, frames.size, loops)) }

        val canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(canvasBitmap)
        val clear = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
        var timestamp = 0L
        frames.forEachIndexed { index, frame ->
            val p = frame.offset
            val x = uint24(bytes, p) * 2
            val y = uint24(bytes, p + 3) * 2
            val w = uint24(bytes, p + 6) + 1
            val h = uint24(bytes, p + 9) + 1
            val duration = uint24(bytes, p + 12)
            val flags = bytes[p + 15].toInt()
            val frameBitmap = decodeFrame(bytes, readChunks(bytes, p + 16, p + frame.size), w, h)
            // Bit 1: do not blend (the frame replaces its rectangle); bit 0: dispose to background.
            if (flags and 2 != 0) canvas.drawRect(x.toFloat(), y.toFloat(), (x + w).toFloat(), (y + h).toFloat(), clear)
            canvas.drawBitmap(frameBitmap, x.toFloat(), y.toFloat(), null)
            timestamp += duration
            val composed = canvasBitmap.copy(Bitmap.Config.ARGB_8888, false)
            listeners.forEach { it.onFrameDecoded(index, timestamp, composed, null) }
            if (flags and 1 != 0) canvas.drawRect(x.toFloat(), y.toFloat(), (x + w).toFloat(), (y + h).toFloat(), clear)
        }
    }

    private class Chunk(val fourCc: String, val offset: Int, val size: Int)

    /** The chunks between [start] and [end]: their four-character code, payload offset and size. */
    private fun readChunks(bytes: ByteArray, start: Int, end: Int): List<Chunk> {
        val chunks = mutableListOf<Chunk>()
        var p = start
        while (p + 8 <= end) {
            val size = ByteBuffer.wrap(bytes, p + 4, 4).order(ByteOrder.LITTLE_ENDIAN).int
            // Bytes that are not a RIFF container (a GIF, say) give sizes that run outside it.
            if (size < 0 || size > end - p - 8) break
            chunks += Chunk(String(bytes, p, 4, Charsets.US_ASCII), p + 8, size)
            p += 8 + size + (size and 1)
        }
        return chunks
    }

    /** One frame's bitstream (VP8 or VP8L, with its ALPH chunk if any) as a still WebP of its own. */
    private fun decodeFrame(bytes: ByteArray, chunks: List<Chunk>, width: Int, height: Int): Bitmap {
        val body = ByteArrayOutputStream()
        val alpha = chunks.firstOrNull { it.fourCc == "ALPH" }
        if (alpha != null) {
            val header = ByteBuffer.allocate(10).order(ByteOrder.LITTLE_ENDIAN)
            header.put(0x10).put(0).put(0).put(0)
            putUint24(header, width - 1)
            putUint24(header, height - 1)
            writeChunk(body, "VP8X", header.array(), 0, 10)
        }
        chunks.filter { it.fourCc == "ALPH" || it.fourCc == "VP8 " || it.fourCc == "VP8L" }
            .forEach { writeChunk(body, it.fourCc, bytes, it.offset, it.size) }
        val riff = ByteArrayOutputStream()
        riff.write("RIFF".toByteArray(Charsets.US_ASCII))
        riff.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(4 + body.size()).array())
        riff.write("WEBP".toByteArray(Charsets.US_ASCII))
        body.writeTo(riff)
        val still = riff.toByteArray()
        return BitmapFactory.decodeByteArray(still, 0, still.size)
    }

    private fun writeChunk(out: ByteArrayOutputStream, fourCc: String, bytes: ByteArray, offset: Int, size: Int) {
        out.write(fourCc.toByteArray(Charsets.US_ASCII))
        out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(size).array())
        out.write(bytes, offset, size)
        if (size and 1 != 0) out.write(0)
    }

    private fun putUint24(buffer: ByteBuffer, value: Int) {
        buffer.put((value and 0xff).toByte()).put((value shr 8 and 0xff).toByte()).put((value shr 16 and 0xff).toByte())
    }

    private fun uint24(bytes: ByteArray, p: Int): Int =
        (bytes[p].toInt() and 0xff) or ((bytes[p + 1].toInt() and 0xff) shl 8) or ((bytes[p + 2].toInt() and 0xff) shl 16)

    private fun uint16(bytes: ByteArray, p: Int): Int = (bytes[p].toInt() and 0xff) or ((bytes[p + 1].toInt() and 0xff) shl 8)
}
