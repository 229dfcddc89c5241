/*
 * Shows one fixed web page in a WebView, with JavaScript and script-opened windows allowed, and a
 * back icon that finishes the screen. Remote-config ad ids are loaded on creation, but no ad call
 * follows.
 */
package com.alberio.editor.birdphotoframe.birdphotoeditor.splashexit.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alberio.editor.birdphotoframe.birdphotoeditor.R;

import unnamed.AdsApplication;
import unnamed.BaseActivity;

public class WebActivity extends BaseActivity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        AdsApplication.getInstance().loadRemoteConfigIds();

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.wvPrivacyPolicy);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A plain WebViewClient keeps navigations inside this WebView rather than handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://developer-store.example/?m=1");
    }
}
