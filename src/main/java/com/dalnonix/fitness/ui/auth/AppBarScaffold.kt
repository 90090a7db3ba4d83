/*
 * Wraps screen content in a Scaffold whose top bar is a transparent, flat, untitled app bar with
 * an optional back-style icon. Tapping the icon sends a back press through the current dispatcher,
 * so the same back handling runs as for the system back button.
 */
package com.dalnonix.fitness.ui.auth

import android.annotation.SuppressLint
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalnonix.fitness.R

/**
 * Passing null for navigationIcon shows no icon. Any other value is used as a drawable resource
 * id.
 */
@SuppressLint("ComposeModifierMissing")
@Composable
fun AppBarScaffold(
    modifier: Modifier = Modifier,
    navigationIcon: Int? = R.drawable.ic_arrow_back,
    content: @Composable (PaddingValues) -> Unit
) {
    // This is read during composition. If no owner is provided it is null, and the click below
    // does nothing.
    val activity = LocalOnBackPressedDispatcherOwner.current
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(title = { },
                navigationIcon = navigationIcon?.let {
                    {
                        // The content description is null, so accessibility services skip this
                        // image.
                        Image(
                            painterResource(id = it),
                            null,
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .clickable {
                                    // Going through the dispatcher runs any registered back
                                    // callbacks before the default back action.
                                    activity?.onBackPressedDispatcher?.onBackPressed()
                                })
                    }
                },
                elevation = 0.dp,
                backgroundColor = Color.Transparent,
            )
        },
        content = content
    )
}
