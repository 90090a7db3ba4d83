/*
 * Holds one shared composable lambda, lambda_1, whose body draws nothing.
 */
package com.dalnonix.fitness.ui.auth

import androidx.compose.runtime.Composable

@Suppress("UNUSED")
internal object ComposableSingletonsAppBarScaffoldKt {
  /**
   * @suppress
   */
  val lambda_1: @Composable () -> Unit = @Composable {
  }
}
