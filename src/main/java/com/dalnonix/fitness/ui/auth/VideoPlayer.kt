/*
 * Plays the video at a URI inside a Compose layout by hosting an ExoPlayer PlayerView through
 * AndroidView. The player is built and prepared once, then set to start on its own, loop, and crop
 * to fill. The view hides its controls and zooms to fill its parent. The player is released when
 * the composable leaves the composition.
 */
package com.dalnonix.fitness.ui.auth

import android.net.Uri
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player.REPEAT_MODE_ALL
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

@Composable
fun VideoPlayer(
    uri: Uri,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // remember keeps one player across recompositions, so recomposing does not build and prepare a
    // new player each time.
    val exoPlayer = remember {
        SimpleExoPlayer.Builder(context).build().apply {
            setMediaSource(
                ProgressiveMediaSource.Factory(
                    DefaultDataSourceFactory(
                        context,
                        DefaultDataSourceFactory(context)
                    )
                ).createMediaSource(MediaItem.fromUri(uri))
            )
            prepare()
        }
    }
    // These lines run on every recomposition and assign the same values each time, so the player's
    // state does not change.
    exoPlayer.playWhenReady = true
    exoPlayer.videoScalingMode = VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
    exoPlayer.repeatMode = REPEAT_MODE_ALL
    AndroidView(
        factory = {
            PlayerView(context).apply {
                hideController()
                useController = false
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                // Keeps the last frame on screen when the player is reset, so the view does not
                // flash blank.
                setKeepContentOnPlayerReset(true)
                player = exoPlayer
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }, modifier = modifier
    )
    // Keyed on Unit, the release runs only once, when VideoPlayer leaves the composition; the
    // player must not be used after this.
    DisposableEffect(Unit) { onDispose { exoPlayer.release() } }
}
