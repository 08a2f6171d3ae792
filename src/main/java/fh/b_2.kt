/*
 * Implements many callback and cache interfaces as no-ops, and also selects decoders by MIME type.
 * The interface members either do nothing or return a fixed answer. `p` and `o` recognise the same
 * five MIME types, so checking `p` first keeps `o` from throwing.
 */
package fh

import bb.j_2
import app.meme.ui.g0_2
import com.google.firebase.messaging.t_2
import java.security.MessageDigest
import java.util.LinkedHashMap
import k7.c_2
import op.z_2
import t0.h_2
import t0.l_2
import app.media3.w_2

class b_2 : a_2, j_2, p8.a_2, ji.b_2, n6.a_2, z_2, l_2 {
    companion object {
        /**
         * This is a mutable static slot for a shared instance. It starts out null, and nothing in
         * this class ever assigns it.
         */
        @JvmField
        var c: b_2? = null
    }

    override fun a(event: t_2) {}

    override fun b() {}

    override fun c(bytes: ByteArray, value: Any?, digest: MessageDigest) {}

    override fun clear() {}

    /**
     * Like `f`, this always answers false, and the bitmap lookups `g`, `l` and `m` always return
     * null. As a result, callers never get a cached frame from this object.
     */
    override fun d(): Boolean {
        return false
    }

    override fun e() {}

    override fun f(frameIndex: Int): Boolean {
        return false
    }

    override fun g(): mh.b_2? {
        return null
    }

    override fun h(state: h_2) {}

    override fun i(frameIndex: Int, bitmapReference: mh.b_2) {}

    override fun j(frameIndex: Int, bitmapReference: mh.b_2) {}

    override fun k(listener: c.b_2) {}

    override fun l(): mh.b_2? {
        return null
    }

    override fun m(frameIndex: Int): mh.b_2? {
        return null
    }

    /**
     * This always reports success, even though nothing is stored.
     */
    override fun n(frameBitmaps: LinkedHashMap<*, *>): Boolean {
        return true
    }

    /**
     * For example, "application/id3" yields `i7.j_2(null)`. The DVB AIT and emsg types both map to
     * `e7.b_2` but pass different arguments.
     */
    fun o(format: w_2): g0_2 {
        when (format.E0) {
            "application/vnd.dvb.ait" -> return e7.b_2(0)
            "application/x-icy" -> return h7.a_2()
            "application/id3" -> return i7.j_2(null)
            "application/x-emsg" -> return e7.b_2(1)
            "application/x-scte35" -> return c_2()
        }
        // Any MIME type not listed above, a null one included, ends up here.
        throw IllegalArgumentException("Attempted to create decoder for unsupported MIME type: ${format.E0}")
    }

    /**
     * For example, "application/x-icy" gives true, while "video/mp4" gives false and would make
     * `o` throw.
     */
    fun p(format: w_2): Boolean {
        val mimeType = format.E0
        return "application/id3" == mimeType || "application/x-emsg" == mimeType || "application/x-scte35" == mimeType || "application/x-icy" == mimeType || "application/vnd.dvb.ait" == mimeType
    }
}
