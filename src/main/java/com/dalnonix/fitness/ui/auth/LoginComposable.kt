/*
 * Renders the login screen from a LoginViewModel, which holds all of the form state. The email and
 * password fields read the view model's state flows and write each keystroke straight back into
 * them. Error texts and the login button's enabled flag are read from the view model on every
 * recomposition. A back press goes to onClickBack, and onCompose runs once when the screen enters
 * composition. A Row puts an intro video panel beside the form on wide screens and TVs, and a
 * second button opens RetrofitAuthActivity on top of this screen.
 */
package com.dalnonix.fitness.ui.auth

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.dalnonix.fitness.R
import com.dalnonix.fitness.ui.components.atoms.TextInputField
import com.dalnonix.fitness.ui.components.theme.FitnessTheme

@Composable
fun LoginComposable(
    viewModel: LoginViewModel,
    modifier: Modifier = Modifier,
) {
    // While this composable is in composition, the system back press goes to the view model
    // instead of the activity's default back handling.
    BackHandler {
        viewModel.onClickBack()
    }

    // The key Unit never changes, so onCompose runs once per entry into composition, not on each
    // recomposition; it runs again only if the screen leaves composition and comes back.
    LaunchedEffect(Unit) {
        viewModel.onCompose()
    }

    Row(
        modifier = modifier
            .background(color = FitnessTheme.colors.activityBackground)
    ) {
        val configuration = LocalConfiguration.current
        // The intro video is shown on large screens and on television devices
        if (configuration.smallestScreenWidthDp >= 600 || (configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION) {
            // The video and the scaffold both use weight(1f), so they split the row in equal
            // halves. For example, smallestScreenWidthDp 600 shows the video, while a 411 dp phone
            // that is not a TV renders only the scaffold, which then fills the whole row.
            VideoPlayer(
                uri = Uri.parse("https://video.example/videos/webpublica/fitness/mobile/fitness-mobile.mp4"),
                modifier = Modifier
                    .weight(1f)
            )
        }

        // The same UI mode mask check as above runs again here: on a TV the navigation icon is
        // null, and everywhere else the back arrow drawable is shown.
        AppBarScaffold(
            modifier = Modifier.weight(1f),
            navigationIcon = if ((configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION) null else R.drawable.ic_arrow_back
        ) {
            Column(
                modifier = Modifier
                    .padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.login_txt_button),
                    modifier = Modifier
                        .align(Alignment.Start),
                    style = FitnessTheme.typography.material.button
                )

                Spacer(modifier = Modifier.height(24.dp))

                // Each keystroke writes into viewModel.email, and the collected state then
                // recomposes the field with the new text. emailError holds a string resource id
                // that goes to stringResource, so it must always hold a valid id, even when there
                // is no error.
                TextInputField(
                    text = viewModel.email.collectAsState().value,
                    onTextChange = { viewModel.email.value = it },
                    modifier = Modifier
                        .fillMaxWidth(),
                    supportingText = stringResource(viewModel.emailError.collectAsState().value),
                    label = {
                        Text(text = stringResource(id = R.string.email_txt_hint))
                    },
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Next,
                        keyboardType = KeyboardType.Email,
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent,
                        focusedIndicatorColor = Color.Yellow
                    )
                )

                Spacer(modifier = Modifier.height(8.dp))

                // Follows the same read and write loop as the email field.
                // PasswordVisualTransformation only masks what is drawn, so viewModel.password
                // holds the plain text.
                TextInputField(
                    text = viewModel.password.collectAsState().value,
                    onTextChange = { viewModel.password.value = it },
                    modifier = Modifier
                        .fillMaxWidth(),
                    supportingText = stringResource(viewModel.passwordError.collectAsState().value),
                    label = {
                        Text(text = stringResource(id = R.string.password_txt_hint))
                    },
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Next,
                        keyboardType = KeyboardType.Password,
                    ),
                    visualTransformation = PasswordVisualTransformation(),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent
                    )
                )

                Spacer(modifier = Modifier.height(32.dp))

                // The interaction source is remembered so that it lives across recompositions, and
                // it is the one passed to the Button. Its focus state, such as D-pad focus on a
                // TV, switches the button's background to a fixed colour instead of the theme's
                // secondary colour.
                val interactionSource = remember { MutableInteractionSource() }
                val isFocused = interactionSource.collectIsFocusedAsState()
                // Clicks only work while isLoginButtonEnabled emits true. While it is false, the
                // disabled colours from FitnessTheme are used.
                Button(
                    onClick = {
                        viewModel.onClickLogin()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 48.dp),
                    enabled = viewModel.isLoginButtonEnabled.collectAsState().value,
                    interactionSource = interactionSource,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = if (isFocused.value) Color(0xFFF5F1AA) else MaterialTheme.colors.secondary,
                        contentColor = MaterialTheme.colors.onSurface,
                        disabledBackgroundColor = FitnessTheme.colors.primary70,
                        disabledContentColor = FitnessTheme.colors.primary90
                    )
                ) {
                    Text(text = ContextCompat.getString(LocalContext.current, R.string.login_btn))
                }

                Spacer(modifier = Modifier.height(16.dp))

                // The context is captured during composition because the onClick lambda runs
                // outside composition, where LocalContext.current cannot be read.
                val context = LocalContext.current
                // Zero elevation in every state and a transparent background make this button draw
                // as plain text. It starts RetrofitAuthActivity without finishing the current
                // activity, so the login screen stays underneath it.
                Button(
                    onClick = {
                        context.startActivity(Intent(context, RetrofitAuthActivity::class.java))
                    },
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp,
                        pressedElevation = 0.dp,
                        disabledElevation = 0.dp,
                        hoveredElevation = 0.dp,
                        focusedElevation = 0.dp,
                    ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Transparent
                    )
                ) {
                    Text(text = ContextCompat.getString(LocalContext.current, R.string.register_dalnonix))
                }
            }
        }
    }
}
