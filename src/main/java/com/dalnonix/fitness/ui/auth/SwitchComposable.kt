/*
 * Draws a full-screen entry screen with a cropped background image, a centred white-tinted logo,
 * and a bottom row with a login button and a create-account button. Every user action goes to
 * SwitchViewModel: the buttons call onClickLogin and onClickCreateAccount, and the system back
 * press is caught and sent to onClickBack. The create-account button tracks its own press state to
 * change its background colour while it is held.
 */
package com.dalnonix.fitness.ui.auth

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dalnonix.fitness.R
import com.dalnonix.fitness.ui.components.theme.FitnessTheme

@Composable
fun SwitchComposable(
        viewModel: SwitchViewModel,
        modifier: Modifier = Modifier) {
    // While this composable is shown, back presses go to the view model instead of the default
    // back behaviour.
    BackHandler {
        viewModel.onClickBack()
    }
    // The Box draws its children in order, so the background image is at the bottom, the logo is
    // above it, and the buttons are on top.
    Box(
            modifier = modifier
                    .background(FitnessTheme.colors.activityBackground),
    ) {
        // Crop fills the whole box at the image's aspect ratio, so the edges may be cut off on
        // screens with other proportions.
        Image(
                painterResource(id = R.drawable.switch_background),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                        .fillMaxSize(),
        )
        Image(painterResource(id = R.drawable.ic_fitness),
                contentDescription = null,
                colorFilter = ColorFilter.tint(color = Color.White),
                modifier = Modifier
                        .width(270.dp)
                        .align(Alignment.Center),
        )
        Column(
                modifier = Modifier
                        .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The row is capped at 640dp. Its spacers take 16+32+16 = 64dp, and the two weight(1f)
            // buttons split the rest evenly. For example, on a 360dp-wide screen each button gets
            // (360-64)/2 = 148dp, and at the 640dp cap each gets 288dp.
            Row(
                    modifier = Modifier
                            .widthIn(max = 640.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
            ) {
                Spacer(modifier = Modifier
                        .width(16.dp))
                Button(onClick = { viewModel.onClickLogin() },
                        modifier = Modifier
                                .weight(1f)
                                .heightIn(min = 56.dp),
                        colors = ButtonDefaults.buttonColors(
                                backgroundColor = Color.Black,
                        )) {
                    ProvideTextStyle(value = FitnessTheme.typography.button.l) {
                        // The label stays on one line and ends with an ellipsis when it is wider
                        // than its button.
                        Text(text = "Iniciar sesión",
                                maxLines = 1,
                                softWrap = false,
                                overflow = TextOverflow.Ellipsis)
                    }
                }
                Spacer(modifier = Modifier
                        .width(32.dp))
                // The remember call keeps the same interaction source across recompositions, so
                // that the press state is read from the source that this button uses.
                val interactionSource = remember { MutableInteractionSource() }
                val isPressed by interactionSource.collectIsPressedAsState()
                Button(onClick = {
                    viewModel.onClickCreateAccount()
                },
                        interactionSource = interactionSource,
                        modifier = Modifier
                                .weight(1f)
                                .heightIn(min = 56.dp),
                        colors = ButtonDefaults
                                .buttonColors(backgroundColor = if (isPressed) Color(0xFFF5F1AA) else MaterialTheme.colors.primary,
                                        contentColor = MaterialTheme.colors.onPrimary)) {
                    ProvideTextStyle(value = FitnessTheme.typography.button.l) {
                        Text(text = "Crear cuenta nueva",
                                maxLines = 1,
                                softWrap = false,
                                overflow = TextOverflow.Ellipsis)
                    }
                }
                Spacer(modifier = Modifier
                        .width(16.dp))
            }
            // This keeps the button row 64dp above the bottom edge of the screen.
            Spacer(modifier = Modifier
                    .height(64.dp))
        }
    }
}
