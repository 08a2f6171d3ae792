package app.home.feature

import android.content.ComponentName
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import com.garviria.aimeme.SkeletonApplication
import java.util.concurrent.CompletableFuture
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** What the Home tests need from the test host before MainActivity starts. */
object HomeTestHost {
    /** Runs [block] on a background thread, running the main looper until it is done (Room and DataStore post to it). */
    fun <T> runOffMain(block: suspend () -> T): T {
        val result = CompletableFuture<T>()
        thread { result.complete(runBlocking { block() }) }
        while (!result.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result.get()
    }

    fun prepare(app: SkeletonApplication) {
        // Robolectric connects no services: Firebase Sessions' lifecycle service gets a messenger that drops the messages.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"),
            Messenger(Handler(Looper.getMainLooper()) { true }).binder,
        )
        // Crashlytics' handler ends the JVM (System.exit) when background SDK work fails offline; the test JVM stays up.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) {
                if (Throwable().stackTrace.any { it.className.startsWith("com.google.firebase.crashlytics") }) throw SecurityException("exit $status")
            }
        })
    }
}
