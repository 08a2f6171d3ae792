package app.camera2

import android.os.Handler
import java.util.concurrent.Executor

/**
 * An Executor that uses a Handler to execute Runnables.
 *
 * This provides an adapter to allow using a Handler with APIs requiring an Executor.
 */
open class HandlerExecutor(val handler: Handler) : Executor {
    /**
     * Runs the runnable later on the handler's looper thread, not on the caller's thread.
     */
    override fun execute(runnable: Runnable) {
        handler.post(runnable)
    }
}
