package app.gallery

import android.net.Uri
import app.media.AppInfoSource

/**
 * Copies the content at uri into the public gallery under displayName (see MediaSaveJob).
 * Blocking; callers run it on ioDispatcher.
 */
fun AppInfoSource.mediaSaveJob(uri: Uri, displayName: String) {
    MediaSaveJob(this as AppInfoProvider, uri, displayName).save()
}
