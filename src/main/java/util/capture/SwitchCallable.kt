/*
 * Runs one of several background jobs chosen by kind on a single target object and returns
 * whatever that job produces. Each case casts target to the type it needs, so a mismatched pair
 * throws ClassCastException. Kind 2 and any unlisted kind fall to the last branch and expect a
 * MeasurementSource. The View constructor selects the snapshot job and holds the view weakly.
 */
package util.capture

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.util.Base64
import android.view.View
import app.measurement.MeasurementSource
import app.meme.ui.VisionModuleLoader
import app.module.ModuleLoader
import app.receiver.UriReceiver
import app.recorder.Recorder
import app.registry.ModuleRegistry
import app.request.ChildRequest
import app.request.RequestSettings
import app.signals.ViewSignalsSource
import com.google.android.gms.internal.ads.t7_2
import com.google.android.gms.internal.ads.u7_2
import com.google.android.gms.internal.measurement.o6_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.k9_2
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

class SwitchCallable(
    val kind: Int,
    val target: Any
) : Callable<Any?> {

    /**
     * The weak reference lets the view be collected while the callable waits; if it has been, call
     * returns an empty string.
     */
    constructor(rootView: View) : this(1, WeakReference(rootView))

    @Throws(IOException::class)
    override fun call(): Any? {
        return when (kind) {
            0 -> {
                val session = target as Session
                // Locking the session keeps flush, rebuild and the counter reset from interleaving
                // with other code that locks it.
                synchronized(session) {
                    // Only clean up while the session is still open
                    if (session.pending != null) {
                        session.flush()
                        if (session.needsRebuild()) {
                            session.rebuild()
                            // The counter restarts only after a rebuild.
                            session.opCount = 0
                        }
                    }
                }
                null
            }
            1 -> {
                val view = (target as WeakReference<*>).get() as View?
                if (view != null && view.width != 0 && view.height != 0) {
                    // Zero width or height is excluded because Bitmap.createBitmap rejects it.
                    // RGB_565 uses 2 bytes per pixel, so a 100x50 view needs 10,000 bytes.
                    val createBitmap = Bitmap.createBitmap(
                        view.width,
                        view.height,
                        Bitmap.Config.RGB_565
                    )
                    view.draw(Canvas(createBitmap))
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    // JPEG quality 10 of 100 keeps the string short, and NO_WRAP keeps the Base64
                    // output on one line.
                    createBitmap.compress(Bitmap.CompressFormat.JPEG, 10, byteArrayOutputStream)
                    Base64.encodeToString(
                        byteArrayOutputStream.toByteArray(),
                        Base64.NO_WRAP
                    )
                } else {
                    ""
                }
            }
            3 -> {
                val uri = target as Uri
                RequestSettings.instance.receiver
                UriReceiver.instance(uri)
            }
            4 -> {
                val request = target as ChildRequest
                val id = request.config.id
                val context = request.context
                t7_2.t(false, context)
                u7_2(t7_2(context, id, false))
            }
            5 -> {
                (target as ViewSignalsSource).getViewSignals()
            }
            6 -> {
                val recorder = target as Recorder
                // Kinds 6 through 9 differ only in which field supplies the name passed to the
                // registry lookup.
                ModuleRegistry.instance.lookup(recorder.recorder)
            }
            7 -> {
                val loader = target as VisionModuleLoader
                ModuleRegistry.instance.lookup(loader.moduleName)
            }
            8 -> {
                val loader = target as ModuleLoader
                ModuleRegistry.instance.lookup(loader.moduleName)
            }
            9 -> {
                val loader = target as k9_2
                ModuleRegistry.instance.lookup(loader.g)
            }
            else -> {
                o6_2((target as MeasurementSource).value)
            }
        }
    }
}
