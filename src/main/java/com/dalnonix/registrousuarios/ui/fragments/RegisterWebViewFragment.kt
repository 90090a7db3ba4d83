/*
 * Shows the account registration page in a WebView. On large layouts it also plays a looping video
 * in the background with ExoPlayer and switches the activity to sensor landscape. The page address
 * is the auth_server_url resource plus an OpenID Connect registration path with a language of es
 * or en, and it is loaded only after all cookies have been removed. A redirect to the app's login
 * redirect URI is intercepted and pops the screen, and the back button does the same. The player
 * is released in onDestroy.
 */
package com.dalnonix.registrousuarios.ui.fragments

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.Fragment
import com.dalnonix.registrousuarios.R
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import java.util.Locale

class RegisterWebViewFragment : Fragment() {
    private lateinit var webview: WebView
    private var playerView: PlayerView? = null
    /**
     * Set only on large layouts and null otherwise, which is why every later use goes through safe
     * calls.
     */
    private var player: SimpleExoPlayer? = null
    private lateinit var back : AppCompatImageButton



    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val inflate = inflater.inflate(R.layout.webview_activity, container, false)
        webview = inflate.findViewById(R.id.webview)
        back = inflate.findViewById(R.id.back_buttom)

        if (requireContext().resources.getBoolean(R.bool.isLarge)) {
            playerView = inflate.findViewById<PlayerView>(R.id.login_player)

            player = SimpleExoPlayer.Builder(requireContext()).build()
            playerView!!.player = player!!

            val mediaItem = MediaItem.fromUri("https://video.example/videos/webpublica/fitness/mobile/fitness-mobile.mp4")

            // This sets the orientation of the whole host activity, and nothing in this class sets
            // it back.
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

            player?.setMediaItem(mediaItem)
            // REPEAT_MODE_ALL makes the single media item loop without end.
            player?.setRepeatMode(Player.REPEAT_MODE_ALL)

            playerView!!.apply {
                this.hideController()
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                this.useController = false
            }
            player?.prepare()
            player?.play()
        }

        webview.settings.javaScriptEnabled = true
        // This client is replaced a few lines below, so only the anonymous client handles
        // navigation.
        webview.webViewClient = WebViewClient()

        // Clearing the cache, form data, history and SSL preferences starts each registration
        // without data left by an earlier session in this WebView.
        webview.clearCache(true)
        webview.clearFormData()
        webview.clearHistory()
        webview.clearSslPreferences()

        webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // La redirección al login cierra la pantalla de registro
                if (url.contains("exampleapp://login")) {
                    activity?.onBackPressed()
                    // Returning true stops the WebView from loading the redirect itself; returning
                    // false lets every other URL load as normal.
                    return true
                }
                return false
            }

        }

        val cookieManager = CookieManager.getInstance()
        // Any default language other than Spanish maps to English. For example, "fr" gives "en"
        // and "es" gives "es".
        val lang = if (Locale.getDefault().language.equals("es")) "es" else "en"
        // The chosen language is added as the last query parameter (kc_locale), so the page
        // appears in that language.
        val registerUrl = getString(com.dalnonix.fitness.R.string.auth_server_url) + "/auth/realms/dalnonix/protocol/openid-connect/registrations?redirect_uri=exampleapp://login&client_id=YOUR_CLIENT_ID&response_type=code&kc_locale=$lang"
        // removeAllCookies runs asynchronously, so the page is loaded from its callback once
        // removal finishes.
        cookieManager.removeAllCookies {
            webview.loadUrl(registerUrl)
        }

        back.setOnClickListener {
            requireActivity().onBackPressed()
        }

        return inflate
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released in onDestroy rather than onDestroyView, so it keeps playing for
        // as long as the fragment exists.
        player?.release()
        player = null
    }

    companion object {
        val `instance`: RegisterWebViewFragment
            get() = RegisterWebViewFragment()
    }
}
