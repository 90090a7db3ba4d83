/*
 * Lays out the registration screen as a row. When the device's smallest width is at least 600 dp,
 * a video player and the app-bar scaffold each take half the row through equal weights. On
 * narrower screens the scaffold fills the row alone.
 */
package com.dalnonix.fitness.ui.auth

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import com.dalnonix.fitness.ui.components.theme.FitnessTheme

@Composable
fun RegisterComposable(
    viewModel: RegisterViewModel,
    modifier: Modifier = Modifier,
) {
    BackHandler(enabled = false) { viewModel.onClickBack() }

    // The background colour is repeated on the scaffold so that both halves of the row show the
    // same activity colour.
    Row(modifier = modifier.background(color = FitnessTheme.colors.activityBackground)) {
        val configuration = LocalConfiguration.current
        val smallestScreenWidth = configuration.smallestScreenWidthDp
        if (smallestScreenWidth >= 600) {
            VideoPlayer(
                uri = Uri.parse("https://media.example/videos/webpublica/fitness/mobile/fitness-mobile.mp4"),
                modifier = Modifier.weight(weight = 1f),
            )
        }

        AppBarScaffold(
            modifier = Modifier
                .weight(weight = 1f)
                .background(color = FitnessTheme.colors.activityBackground),
            content = ComposableSingletonsRegisterComposableKt.lambda_1,
        )
    }
}
