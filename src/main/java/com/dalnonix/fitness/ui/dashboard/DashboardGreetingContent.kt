/*
 * Shows the greeting text with the user's name filled in, or an empty Text when the name is null,
 * empty or whitespace only; the name is re-read from State on recomposition.
 */
package com.dalnonix.fitness.ui.dashboard

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.dalnonix.fitness.R

internal class DashboardGreetingContent(private val userName: State<String?>) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Text(
            userName.value?.takeIf(String::isNotBlank)
                ?.let { name -> stringResource(id = R.string.dashboard_greeting, name) }
                ?: ""
        )
    }
}
