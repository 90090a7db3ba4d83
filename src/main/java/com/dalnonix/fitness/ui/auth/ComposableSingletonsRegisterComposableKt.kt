/*
 * Shows a full-screen WebView that loads the auth server's account registration page, choosing
 * Spanish or English from the device language. The system back button steps back through the
 * WebView's own history. The WebViewClient updates backEnabled at each page start, and BackHandler
 * reads it to decide whether to take the press.
 */
package com.dalnonix.fitness.ui.auth

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.viewinterop.AndroidView
import com.dalnonix.fitness.R
import java.util.Locale

@Suppress("UNUSED")
internal object ComposableSingletonsRegisterComposableKt {
  /**
   * @suppress
   */
  val lambda_1: @Composable (PaddingValues) -> Unit = @Composable { _: PaddingValues ->
    val backEnabled = remember{ mutableStateOf(false) }
    // Both the factory and update blocks assign this, so BackHandler can reach the created view.
    var webView: WebView? = null
    // The kc_locale value is "es" when the default language is "es"; any other language, such as
    // "fr", gives "en".
    androidx.compose.ui.viewinterop.AndroidView(factory = { context: Context ->

      val url =
          context.getString(R.string.auth_server_url) + "/auth/realms/dalnonix/protocol/openid-connect/registrations?redirect_uri=examplefitness://login&client_id=example-web&response_type=code&kc_locale=" +
              if (Locale.getDefault().language.equals("es")) "es" else "en"
      WebView(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        webViewClient = object : WebViewClient() {
          override fun onPageStarted(
            view: WebView,
            url: String?,
            favicon: Bitmap?,
          ) {
            // On the first page canGoBack is false, so BackHandler stays disabled and the press
            // goes to the default back handling.
            backEnabled.value = view.canGoBack()
          }
        }

        settings.javaScriptEnabled = true
        loadUrl(url)
        webView = this
      }
    }, update = {
      webView = it
    })
    // This handler is enabled only while backEnabled is true; when it is false, other back
    // callbacks receive the press.
    BackHandler(backEnabled.value) {
      webView?.goBack()
    }
  }
}
