/*
 * Draws the dashboard's menu icon button, which opens the given navigation drawer when tapped.
 */
package com.dalnonix.fitness.ui.dashboard

import androidx.compose.foundation.layout.padding
import androidx.compose.material.DrawerState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

internal class DashboardMenuButtonContent(private val drawerState: DrawerState) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // DrawerState.open is a suspend function that animates the drawer, so the click launches
        // it in a scope tied to this composable; leaving the composition cancels an unfinished
        // open.
        val coroutineScope = rememberCoroutineScope()

        IconButton(onClick = {
            coroutineScope.launch {
                drawerState.open()
            }
        }) {
            // The 16dp end padding is inside the button's centred content, so the icon sits left
            // of the button's centre.
            Icon(
                imageVector = Icons.Default.Menu,
                contentDescription = "",
                modifier = Modifier.padding(end = 16.dp)
            )
        }
    }
}
