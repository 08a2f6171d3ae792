package app.camera2

import android.os.Handler
import android.os.Looper

/**
 * An Executor that posts events to the main application thread.
 */
class MainThreadExecutor(handler: Handler) : HandlerExecutor(handler) {
    companion object {
        /**
         * A single shared instance bound to the main looper, created when the companion object
         * first loads.
         */
        val mainExecutor = MainThreadExecutor(Handler(Looper.getMainLooper()))
    }

    override fun execute(runnable: Runnable) {
        handler.post(runnable)
    }
}
