/*
 * Holds shared composable lambdas that make up a login screen. They supply the text for the email
 * and password hints and for two row-scoped buttons, and a flat, transparent top bar with a
 * back-arrow icon and an empty title. They also supply a Scaffold that places that bar above a
 * LoginComposable. lambda_9 is the root and reads lambda_7 and lambda_8 from this same object.
 * lambda_7 in turn reads lambda_5 and lambda_6, so the lambdas reference each other by name rather
 * than being nested inline.
 */
package com.dalnonix.fitness.ui.auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalnonix.fitness.R
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.usersession.UserSessionManager
import com.dalnonix.fitness.basic.LogReporter
import com.dalnonix.fitness.service.RememberPasswordService
import com.dalnonix.fitness.service.android.FinishService
import com.dalnonix.fitness.service.android.ToastService
import kotlinx.coroutines.flow.StateFlow

@Suppress("UNUSED")
internal object ComposableSingletonsLoginComposableKt {
  /**
   * @suppress
   */
  val lambda_1: @Composable () -> Unit = @Composable {
    // The email hint text is resolved through stringResource at composition time, so it follows
    // the current configuration's locale.
    Text(stringResource(R.string.login_hint_email))
  }

  /**
   * @suppress
   */
  val lambda_2: @Composable () -> Unit = @Composable {
    // The password hint is resolved the same way as the email hint.
    Text(stringResource(R.string.login_hint_password))
  }

  /**
   * @suppress
   */
  val lambda_3: @Composable RowScope.() -> Unit = @Composable {
    // The RowScope receiver lets this lambda fill a row-based content slot, such as a Button's.
    Text(stringResource(R.string.login_txt_button))
  }

  /**
   * @suppress
   */
  val lambda_4: @Composable RowScope.() -> Unit = @Composable {
    // This is the label for the remember-password action, also meant for a RowScope slot.
    Text(stringResource(R.string.login_txt_remember_pass))
  }

  /**
   * @suppress
   */
  val lambda_5: @Composable () -> Unit = @Composable {
  }

  /**
   * @suppress
   */
  val lambda_6: @Composable () -> Unit = @Composable {
    // A null contentDescription leaves the icon unannounced by accessibility services, and the 8dp
    // start padding moves it away from the bar's leading edge.
    Image(painter = painterResource(R.drawable.ic_arrow_back), contentDescription = null,
        modifier =
        Modifier.padding(start = 8.dp))
  }

  /**
   * @suppress
   */
  val lambda_7: @Composable () -> Unit = @Composable {
    // A transparent background with zero elevation makes the bar draw no fill and no shadow, so
    // the screen behind it shows through.
    TopAppBar(title = ComposableSingletonsLoginComposableKt.lambda_5,
        navigationIcon = ComposableSingletonsLoginComposableKt.lambda_6,
        backgroundColor = Color.Transparent,
        elevation = 0.dp)
  }

  /**
   * @suppress
   */
  val lambda_8: @Composable (PaddingValues) -> Unit = @Composable { it: PaddingValues ->
    LoginComposable(LoginViewModel({
      // LoginViewModel takes its arguments by position in this order: a function, then
      // UserSessionManager, RememberPasswordService, FinishService, ToastService, LoginNavigator
      // and LogReporter.
      TODO("Not yet implemented")
    }, object : UserSessionManager {
      override val superSession: StateFlow<StateFlow<UserSession>>
        get() = TODO("Not yet implemented")

      override fun getUserSessionFlow(userSession: UserSession): StateFlow<UserSession>? {
        TODO("Not yet implemented")
      }

      override suspend fun logInSavedUser(): Result<UserSession> {
        TODO("Not yet implemented")
      }

      override suspend fun logInUser(
        _email: String,
        _password: String,
      ): Result<UserSession> {
        TODO("Not yet implemented")
      }

      override suspend fun logOutUser(userSession: UserSession) {
        TODO("Not yet implemented")
      }

      override suspend fun reLogInUser(userSession: UserSession): Result<UserSession> {
        TODO("Not yet implemented")
      }

      override suspend fun refreshSession(userSession: UserSession): Result<UserSession> {
        TODO("Not yet implemented")
      }
    }, object : RememberPasswordService {
      override suspend fun getRememberedPassword(): Pair<String, String> {
        TODO("Not yet implemented")
      }

      override suspend fun rememberPassword(
        _email: String,
        _password: String,
      ): Boolean {
        TODO("Not yet implemented")
      }
    }, object : FinishService {
      override suspend fun finish() {
        TODO("Not yet implemented")
      }

      override suspend fun finishWithResult(retCode: Int) {
        TODO("Not yet implemented")
      }
    }, object : ToastService {
      override suspend fun show(msgId: Int, length: ToastService.Length): Any {
        TODO("Not yet implemented")
      }
    }, object : LoginNavigator {
      override fun goBackToSwitch() {
        TODO("Not yet implemented")
      }

      override fun goToHome(userSession: UserSession, dalnonixUser: DalnonixUser) {
        TODO("Not yet implemented")
      }
    }, object : LogReporter {
      override fun reportException(ex: Throwable) {
        TODO("Not yet implemented")
      }
    }), modifier = Modifier.padding(it))
  }

  /**
   * @suppress
   */
  val lambda_9: @Composable () -> Unit = @Composable {
    // The Scaffold hands its inner padding to lambda_8, which applies it to LoginComposable so the
    // content starts below the top bar.
    Scaffold(topBar = ComposableSingletonsLoginComposableKt.lambda_7,
        content = ComposableSingletonsLoginComposableKt.lambda_8)
  }
}
