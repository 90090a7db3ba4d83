/*
 * Full-screen dialog holding a WebView for a social login, watching its navigation for a redirect.
 * onCreateView reads the client id and redirect URI from resources, styles a toolbar whose back
 * icon dismisses the dialog, clears WebView cookies, and installs a WebViewClient. That client
 * shows a progress bar while a page loads. When a page starts at a URL beginning with the redirect
 * URI, it hides the WebView and keeps the URL's "code" query parameter in the code field.
 */
package com.dalnonix.registrousuarios.ui.fragments.dialog;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.dalnonix.registrousuarios.R;
import com.dalnonix.views.manager.DalnonixViewsUtil;

public class LoginSocialFragment extends DialogFragment {

    private WebView webViewSocial;
    private ProgressBar loadingLoginSocial;
    private String idClienteSocial;
    /**
     * Holds the redirect's "code" query parameter. It is null until a redirect URL is seen, and
     * null if that URL has no such parameter.
     */
    private String code;
    private String redirectUriSocial;
    private String hintSocial;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the dialog is created so the no-title style and app theme take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppThemeDalnonix);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dialog_login_social, container, false);

        idClienteSocial = getResources().getString(R.string.dalnonix_client_id_social);
        redirectUriSocial = getResources().getString(R.string.dalnonix_redirect_uri_social);
        Toolbar toolbar = v.findViewById(R.id.toolbarView);
        webViewSocial = v.findViewById(R.id.webViewSocial);
        loadingLoginSocial = v.findViewById(R.id.loadingLoginSocial);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_dark);
        toolbar.setBackgroundResource(R.color.transparent);
        toolbar.setTitleTextColor(ContextCompat.getColor(v.getContext(), R.color.secondary));
        toolbar.setNavigationContentDescription(R.string.login_title);
        toolbar.setNavigationOnClickListener(view -> dismiss());
        // Status-bar-height top padding keeps the toolbar clear of the status bar in the
        // full-screen window.
        toolbar.setPadding(0, DalnonixViewsUtil.getStatusBarHeight(v.getContext()), 0, 0);

        //Limpio las cookies del WebView
        CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        // Removing every cookie makes each login start without a session left in the WebView by an
        // earlier one.
        cookieManager.removeAllCookie();

        // JavaScript is enabled for the pages loaded in the WebView.
        webViewSocial.getSettings().setJavaScriptEnabled(true);
        webViewSocial.getSettings().setUseWideViewPort(true);

        // Every request from this WebView sends this fixed user agent instead of the platform
        // default.
        webViewSocial.getSettings().setUserAgentString("DalnonixMobile");

        webViewSocial.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs for every finished page, the redirect included, so the progress bar is
                // hidden again after each load.
                loadingLoginSocial.clearAnimation();
                loadingLoginSocial.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadingLoginSocial.setVisibility(View.VISIBLE);
                loadingLoginSocial.animate();
                // This is a prefix match. If the redirect URI is R, a page starting at R followed
                // by "?code=abc" hides the WebView and sets code to "abc". Any other URL makes the
                // WebView visible again.
                if (url.startsWith(redirectUriSocial)) {
                    Log.v("DALNONIX_REGISTRO", "Se obtiene el codigo del redirect..");
                    webViewSocial.setVisibility(View.INVISIBLE);

                    Uri parsed = Uri.parse(url);
                    code = parsed.getQueryParameter("code");
                }else{
                    webViewSocial.setVisibility(View.VISIBLE);
                }
            }


        });

        return v;
    }


    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            if(getDialog().getWindow()!=null){
                // onStart runs after the dialog window exists; MATCH_PARENT on both axes makes it
                // cover the screen.
                getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    public void setHintSocial(String hintSocial) {
        this.hintSocial = hintSocial;
    }
}
