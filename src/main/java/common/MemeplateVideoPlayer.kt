package common

import android.view.TextureView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.garviria.aimeme.R
import com.skydoves.landscapist.glide.GlideImage
import player.VideoPlayerMode

/**
 * An MP4 memeplate: its thumbnail, and unless [mode] is Thumbnail its video over it, looping, with
 * sound only when UnMuted. A tap on the picture calls onClick; the sound button at its end calls
 * onUnmute, which the caller answers by making this the unmuted player. The picture carries the
 * tag "video-" and the mode's name in lower case, the sound button "video-sound".
 */
@Composable
fun MemeplateVideoPlayer(
    mode: VideoPlayerMode,
    aspectRatio: Float,
    onClick: () -> Unit,
    thumbnailUrl: String,
    videoUrl: String,
    onUnmute: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(aspectRatio)
                .clip(RoundedCornerShape(8.dp))
                .testTag("video-" + mode.name.lowercase())
                .clickable(onClick = onClick),
        ) {
            // The thumbnail stays under the video, showing until its first frame is drawn.
            GlideImage(imageModel = { thumbnailUrl }, modifier = Modifier.fillMaxSize())
            if (mode != VideoPlayerMode.Thumbnail) {
                LoopingVideo(videoUrl, if (mode == VideoPlayerMode.Muted) 0f else 1f, Modifier.fillMaxSize())
            }
        }

        // Sound button: no ripple on its 48dp touch target; a 24dp circle with a 16dp icon, the
        // sound wave while this player has sound, else the sound-off icon.
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .size(48.dp)
                .padding(4.dp)
                .testTag("video-sound")
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onUnmute),
        ) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.7f)),
            ) {
                if (mode == VideoPlayerMode.UnMuted) {
                    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.icon_audio_wave)).value
                    LottieAnimation(
                        composition,
                        Modifier.align(Alignment.Center).size(16.dp),
                        speed = 2f,
                        iterations = LottieConstants.IterateForever,
                    )
                } else {
                    Icon(
                        painter = painterResource(R.drawable.sound_off),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center).size(16.dp),
                        tint = Color.White,
                    )
                }
            }
        }
    }
}

/**
 * [videoUrl] on a player of its own, made when this enters composition and released when it leaves;
 * it plays while the lifecycle is resumed and pauses with it.
 */
@Composable
private fun LoopingVideo(videoUrl: String, volume: Float, modifier: Modifier) {
    val context = LocalContext.current
    val player = remember(videoUrl) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(videoUrl))
            repeatMode = Player.REPEAT_MODE_ALL
            prepare()
        }
    }
    SideEffect { player.volume = volume }
    DisposableEffect(player) {
        onDispose { player.release() }
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(player, lifecycleOwner) {
        // addObserver replays the events up to the owner's state: a resumed owner starts it at once.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> player.play()
                Lifecycle.Event.ON_PAUSE -> player.pause()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    key(player) {
        AndroidView(factory = { TextureView(it).also(player::setVideoTextureView) }, modifier = modifier)
    }
}
