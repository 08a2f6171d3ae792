/*
 * Shares the selected meme with one target app. It turns loading on, logs tracking events, saves
 * the meme and reloads it by id. It then picks or produces the uri to send and hands it to a send
 * intent aimed at the target's first package name. Still memes, and animated memes sent to a
 * non-Mp4 target, get a watermarked share uri. Animated memes sent to an Mp4 target are rendered
 * to MP4 first.
 */
package app.teldarex

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.export.convertWebpToMp4ShareCoroutine
import app.experiment.RemoteConfigKey
import app.sharing.targets.ShareTarget
import app.sharing.targets.TargetFormat
import meme.AnimatedMemeType
import meme.StillMemeType
import meme.store.MemeUriRepository
import meme.store.SaveMemeUriTask
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

internal suspend fun SelneTorViewModel.shareMeme(target: ShareTarget) {
  // With nothing selected the function returns before loading is turned on, so there is nothing to
  // reset.
  var velsalia = SelneTorViewModel.findSelectedVelsalia(this) ?: return
  val packageName = target.associatedPackageNames.first()

  // Opens the share sheet of the target app for the given uri
  fun share(uri: Uri) {
    this.viewModelScope.launch { this@shareMeme.onShareTargetUsed(target) }
    try {
      val intent = Intent(Intent.ACTION_SEND).apply {
        type = velsalia.memeType.let {
          when {
            it !is AnimatedMemeType -> "image/*"
            target.targetFormat == TargetFormat.Mp4 -> "video/mp4"
            else -> "image/gif"
          }
        }
        setDataAndType(uri, type)
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The read grant lets the target app open the content uri passed in EXTRA_STREAM.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        putExtra(Intent.EXTRA_STREAM, uri)

        setPackage(packageName)
      }
      ContextCompat.startActivity(context, intent, null)
    } catch (e: Exception) {
      when (e) {
        is ActivityNotFoundException ->
            snackbar.sendMessage("You don’t seem to have this app installed. Please try another app to share your meme")
        else ->
            snackbar.sendMessage("Something went wrong while sharing your meme. Please try again")
      }
    } finally {
      // Clears loading whether the activity starts or fails, balancing the setTrue below.
      loading.setFalse()
    }
  }

  loading.setTrue()
  eventTracker.trackAppsFlyerEvent("share_meme_tapped")
  // velsalia_source is the remoteId part before the first '_', e.g. "abc_42" gives "abc". An id
  // without '_' and a null id both give "null".
  eventTracker.trackEventWithParams(
      "Save share - share",
      mapOf(
          Pair("velsalia_id", velsalia.remoteId),
          Pair("velsalia_source", velsalia.remoteId?.substringBefore('_', "null").toString()),
          Pair("velsalia_mime_type", velsalia.memeType.mimeType),
          Pair("text", velsalia.memeTexts.joinToString { it.text }),
          Pair("share_target", target.name)
      )
  )
  downloadMeme.saveMeme(velsalia)

  // Reloads after saving so later steps read the stored record; if it is gone, loading is cleared
  // here because share is never reached.
  velsalia = getMemeById.invoke(velsalia.id).first() ?: run {
    loading.setFalse()
    return
  }

  val memeType = velsalia.memeType
  val uri: Uri = when {
    memeType !is AnimatedMemeType || memeType.mimeType == "video/mp4" ->
        if (velsalia.memeType is StillMemeType) {
          addWatermarkToShareUri.process(velsalia)
          // Reloaded after watermarking so shareUri comes from the updated record.
          velsalia = getMemeById.invoke(velsalia.id).first()!!
          velsalia.shareUri
        }
        else
          // The video export (memeVideoExportTask) is not handed on; the stored MP4 is shared as is.
          velsalia.uri
    target.targetFormat != TargetFormat.Mp4 -> {
      addWatermarkToShareUri.process(velsalia)
      velsalia = getMemeById.invoke(velsalia.id).first()!!
      velsalia.shareUri
    }
    else -> {
      // A val copy, so the render uses this instance while velsalia stays reassignable.
      val current = velsalia
      // The frame rate for the MP4 render comes from remote config, converted to Int.
      val fps = getVariantForExperiment.loadConfigValue(RemoteConfigKey.GeneratedGifFps).value
          .toInt()
      val mp4Uri = withContext(renderAnimatedMemeAsMp4.ioDispatcher) {
        renderAnimatedMemeAsMp4.convertWebpToMp4ShareCoroutine(current, fps)
      }
      // Stores the rendered uri for this meme before it is shared.
      withContext(updateMp4ShareUri.ioDispatcher) {
        SaveMemeUriTask(
            updateMp4ShareUri as MemeUriRepository,
            velsalia.id,
            mp4Uri
        )()
      }
      mp4Uri
    }
  }
  share(uri)
}
