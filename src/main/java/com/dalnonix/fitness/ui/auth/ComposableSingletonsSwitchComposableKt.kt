/*
 * Holds shared composable lambdas for a screen that chooses between logging in and creating an
 * account. Two of them are row-scoped button labels, one drawn in white. The third renders
 * SwitchComposable with a SwitchViewModel built from inline navigator and finish objects.
 */
package com.dalnonix.fitness.ui.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.dalnonix.fitness.R
import com.dalnonix.fitness.service.android.FinishService

@Suppress("UNUSED")
internal object ComposableSingletonsSwitchComposableKt {
  /**
   * @suppress
   */
  val lambda_1: @Composable RowScope.() -> Unit = @Composable {
    // The explicit white color overrides whatever content color the enclosing slot would otherwise
    // supply.
    Text(text = stringResource(R.string.login_txt_button),
        color = Color.White)
  }

  /**
   * @suppress
   */
  val lambda_2: @Composable RowScope.() -> Unit = @Composable {
    // This label is resolved from string resources, so it follows the current locale.
    Text(stringResource(R.string.login_crea_tu_cuenta))
  }

  /**
   * @suppress
   */
  val lambda_3: @Composable () -> Unit = @Composable {
    SwitchComposable(SwitchViewModel(object : SwitchNavigator {
      override fun goToCreateAccount() {
        TODO("Not yet implemented")
      }

      override fun goToLogin() {
        TODO("Not yet implemented")
      }
    }, object : FinishService {
      override suspend fun finish() {
        TODO("Not yet implemented")
      }

      override suspend fun finishWithResult(retCode: Int) {
        TODO("Not yet implemented")
      }
    }))
  }
}
