/*
 * Provides two prebuilt composable lambdas for the dashboard. One draws the menu icon. The other
 * lays out the Google Fit button content in a row: the button label, a 4 dp gap, then a 24 dp
 * logo. Both images pass a null content description, so accessibility services treat them as
 * decorative.
 */
package com.dalnonix.fitness.ui.dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnonix.fitness.R
import com.dalnonix.fitness.ui.components.atoms.FigmaText
import com.dalnonix.fitness.ui.components.theme.FitnessTheme

/**
 * An object's fields are created once, so every caller that passes lambda1 or lambda2 gets the
 * same instance. Because lambda2 has a RowScope receiver, it can only be invoked from a row
 * content slot.
 */
object ComposableSingletons {

    // Menu icon
    internal val lambda1: @Composable () -> Unit = {
        Icon(
            /*painter =*/
            painterResource(
                    /*id =*/
                    R.drawable.ic_menu
            ),
            /*contentDescription =*/
            null
        )
    }

    // Content of the Google Fit button
    internal val lambda2: @Composable RowScope.() -> Unit = {
        FigmaText(
            stringResource(
                    R.string.dashboard_third_parties_google_fit_button
            ),
            textStyle = FitnessTheme.typography.button.l,
            fontSize = 24.sp,
            color = FitnessTheme.colors.primary100
        )
        Spacer(
            modifier = Modifier.width(
                    4.dp
            )
        )
        Image(
            painter = painterResource(R.drawable.ic_logo_google_fit),
            contentDescription = null,
            modifier = Modifier.size(
                    24.dp
            )
        )
    }
}
