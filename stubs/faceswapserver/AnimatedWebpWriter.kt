package faceswapserver

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream

/**
 * Part of the face-swap stand-in (see FaceSwapServer): writes an animated WebP, as the service
 * answers an animated request, since the JDK writes none. The container is RIFF `WEBP` with `VP8X`
 * (the animation flag and the canvas size), `ANIM` (loop forever) and one `ANMF` chunk per frame
 * (at 0,0, the whole canvas, no blending); each frame is a lossless `VP8L` bitstream of its own: no
 * transforms, no colour cache, one prefix-code group whose green, red, blue and alpha codes give
 * every value 8 bits (the plain ARGB values) and whose distance code has one symbol (no
 * back-references are written).
 */
internal object AnimatedWebpWriter {

    /** The WebP of [frames] (all of the first frame's size), each shown for its duration in ms. */
    fun write(frames: List<Pair<BufferedImage, Int>>): ByteArray {
        val width = frames[0].first.width
        val height = frames[0].first.height
        val body = ByteArrayOutputStream()
        chunk(body, "VP8X", byteArrayOf(0x02, 0, 0, 0) + uint24(width - 1) + uint24(height - 1))
        chunk(body, "ANIM", byteArrayOf(0, 0, 0, 0, 0, 0))
        for ((image, duration) in frames) {
            val frame = ByteArrayOutputStream()
            frame.write(uint24(0) + uint24(0) + uint24(width - 1) + uint24(height - 1) + uint24(duration) + byteArrayOf(0x02))
            chunk(frame, "VP8L", vp8l(image))
            chunk(body, "ANMF", frame.toByteArray())
        }
        val riff = ByteArrayOutputStream()
        riff.write("RIFF".toByteArray(Charsets.US_ASCII))
        riff.write(uint32(4 + body.size()))
        riff.write("WEBP".toByteArray(Charsets.US_ASCII))
        body.writeTo(riff)
        return riff.toByteArray()
    }

    /** The lossless bitstream of [image], an opaque picture. */
    private fun vp8l(image: BufferedImage): ByteArray {
        val bits = BitWriter()
        bits.write(0x2f, 8)
        bits.write(image.width - 1, 14)
        bits.write(image.height - 1, 14)
        bits.write(0, 1) // alpha_is_used: every pixel is opaque
        bits.write(0, 3) // version
        bits.write(0, 1) // no transform
        bits.write(0, 1) // no colour cache
        bits.write(0, 1) // no meta prefix codes: one group
        eightBitCode(bits, 280) // green + 24 length prefixes (unused)
        repeat(3) { eightBitCode(bits, 256) } // red, blue, alpha
        // Distance: a simple code of one symbol (0), which takes no bits to read.
        bits.write(1, 1)
        bits.write(0, 1)
        bits.write(0, 1)
        bits.write(0, 1)
        for (y in 0 until image.height) {
            for (x in 0 until image.width) {
                val argb = image.getRGB(x, y)
                // Each symbol's canonical code is its value (all 256 codes are 8 bits long).
                symbol(bits, argb shr 8 and 0xff)
                symbol(bits, argb shr 16 and 0xff)
                symbol(bits, argb and 0xff)
                symbol(bits, argb ushr 24)
            }
        }
        return bits.bytes()
    }

    /**
     * A normal prefix code over [alphabet] symbols: 0-255 at length 8, the rest (if any) at 0.
     * Its code lengths are coded with a code-length code of two 1-bit codes: 8 (code 0) and 18
     * (code 1, a run of 11-138 zeros).
     */
    private fun eightBitCode(bits: BitWriter, alphabet: Int) {
        bits.write(0, 1) // normal code
        // Code-length code lengths in the order 17, 18, 0, 1, 2, 3, 4, 5, 16, 6, 7, 8: twelve of them.
        bits.write(12 - 4, 4)
        listOf(0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1).forEach { bits.write(it, 3) }
        bits.write(0, 1) // code lengths for the whole alphabet
        repeat(256) { bits.write(0, 1) }
        if (alphabet > 256) {
            bits.write(1, 1)
            bits.write(alphabet - 256 - 11, 7)
        }
    }

    /** [value] as its 8-bit canonical code, the code's first bit read first. */
    private fun symbol(bits: BitWriter, value: Int) {
        bits.write(Integer.reverse(value) ushr 24, 8)
    }

    /** Packs values into bytes least significant bit first, as VP8L reads them. */
    private class BitWriter {
        private val out = ByteArrayOutputStream()
        private var buffer = 0L
        private var count = 0

        fun write(value: Int, n: Int) {
            buffer = buffer or ((value.toLong() and ((1L shl n) - 1)) shl count)
            count += n
            while (count >= 8) {
                out.write((buffer and 0xff).toInt())
                buffer = buffer ushr 8
                count -= 8
            }
        }

        fun bytes(): ByteArray {
            if (count > 0) out.write(buffer.toInt() and 0xff)
            return out.toByteArray()
        }
    }

    private fun chunk(out: ByteArrayOutputStream, fourCc: String, payload: ByteArray) {
        out.write(fourCc.toByteArray(Charsets.US_ASCII))
        out.write(uint32(payload.size))
        out.write(payload)
        if (payload.size and 1 != 0) out.write(0)
    }

    private fun uint24(value: Int) = byteArrayOf(value.toByte(), (value shr 8).toByte(), (value shr 16).toByte())

    private fun uint32(value: Int) = uint24(value) + byteArrayOf((value shr 24).toByte())
}
