/*
 * Shows one web page in an embedded WebView. Callers fill the launching intent through
 * configureIntent. onCreate reads the same two extras back, loads the URL and, unless browsing is
 * allowed, cancels any navigation to a different address.
 */
package com.dalnonix.fitness.ui.activity.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.dalnonix.fitness.R
import com.dalnonix.fitness.ui.DalnonixAppCompatActivity

import java.net.URL

class WebViewActivity : DalnonixAppCompatActivity() {

    companion object {
        /**
         * The keys written here must match the ones onCreate reads. The URL is stored in its
         * string form.
         */
        fun configureIntent(intent: Intent, url: URL, allowBrowsing: Boolean) {
            intent.putExtra("url", url.toString())
            intent.putExtra("allow_browsing", allowBrowsing)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        configureDefaultOrientation()

        super.onCreate(savedInstanceState)

        setContentView(R.layout.settings_webview_activity)

        // Without a url extra, the empty layout stays on screen and nothing is loaded.
        val url = intent.getStringExtra("url") ?: return
        val webview = findViewById<WebView>(R.id.webview)
        val allowBrowsing = intent.getBooleanExtra("allow_browsing", false)
        webview.webViewClient = object : WebViewClient() {
            // Unless browsing is allowed, only the initial URL may be loaded
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return !allowBrowsing && request.url != Uri.parse(url)
            }
        }
        webview.loadUrl(url)
    }
}
