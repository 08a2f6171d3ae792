package app.events

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class ErrorReportingTree : Timber.Tree() {
    public override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Verbose (2) and debug (3) messages are not reported
        if (priority != 2 && priority != 3) {
            // Error (6) messages are recorded as exceptions instead of log lines
            if (priority != 6) {
                FirebaseCrashlytics.getInstance().log("$tag: $message")
            }
            // An error with a throwable produces one exception record and no log line.
            if (t != null) {
                FirebaseCrashlytics.getInstance().recordException(t)
            }
            // An error logged without a throwable still becomes an exception record, built from
            // its message.
            if (priority == 6 && t == null) {
                FirebaseCrashlytics.getInstance().recordException(Exception(message))
            }
        }
    }
}
