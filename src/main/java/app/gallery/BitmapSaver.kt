/*
 * Bundles a bitmap saver, an IO dispatcher and a context as a LoadAndSaveBitmap.
 * LoadBitmapAndSaveCoroutine reads its context and saver.
 */
package app.gallery

import android.content.Context
import app.media.LoadAndSaveBitmap
import app.media.SaveBitmapToAppLocalFiles
import kotlinx.coroutines.CoroutineDispatcher

public class BitmapSaver(
    public val saveBitmapToAppLocalFiles: SaveBitmapToAppLocalFiles,
    public val ioDispatcher: CoroutineDispatcher,
    public val context: Context) : LoadAndSaveBitmap
