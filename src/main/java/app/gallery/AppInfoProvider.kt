/*
 * Bundles a context, an IO dispatcher and an app name as an AppInfoSource.
 */
package app.gallery

import android.content.Context
import app.media.AppInfoSource
import kotlinx.coroutines.CoroutineDispatcher

public class AppInfoProvider(
    public val context: Context,
    public override val ioDispatcher: CoroutineDispatcher,
    public val appName: String) : AppInfoSource
