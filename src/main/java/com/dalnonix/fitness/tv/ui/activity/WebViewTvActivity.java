/*
 * Loads the "url" intent extra into the layout's WebView and finishes when that extra is null or
 * empty.
 */
package com.dalnonix.fitness.tv.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dalnonix.fitness.R;

public class WebViewTvActivity extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        String url = getIntent().getExtras().getString("url", null);

        if (!TextUtils.isEmpty(url)) {

            WebView wv_test = (WebView) findViewById(R.id.webViewData);

            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // the URLs to another app.
            wv_test.setWebViewClient(new WebViewClient());
            wv_test.loadUrl(url);

        } else {
            finish();
        }

    }
}
