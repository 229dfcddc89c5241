/*
 * Shows a web games page in a full-screen WebView with JavaScript and DOM storage turned on,
 * keeping the WebView hidden behind a progress bar until the first page finishes loading.
 * PageLoadClient flips the shared loadState from show to hide on that first finish, so later
 * navigations stay visible. The back key steps back through web history before it closes the
 * screen.
 */
package com.alberio.editor.birdphotoframe.birdphotoeditor.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.alberio.editor.birdphotoframe.birdphotoeditor.R;

import unnamed.BaseActivity;

public class GamesActivity extends BaseActivity {
    public WebView webView;
    public ProgressBar progressBar;
    /**
     * Holds show until the first page finishes, then hide; only onPageStarted reads it.
     */
    public String loadState = "show";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_games);

        LinearLayout btnBack = findViewById(R.id.back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView = (WebView) findViewById(R.id.wvGames);
        progressBar = findViewById(R.id.progressBar1);
        webView.setWebViewClient(new PageLoadClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.loadUrl("https://www.gamezop.com" + "/?id=" + "YOUR_GAMEZOP_ID");
    }

    public class PageLoadClient extends WebViewClient {
        public PageLoadClient() {
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            loadState = "hide";
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(webView.VISIBLE);
            super.onPageFinished(webView, url);
        }

        // Keeps the page hidden until the first load finishes
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            if (loadState.equals("show"))
                webView.setVisibility(webView.INVISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves one page back in the WebView history while there is one and closes the screen
        // only from the first page; returning true consumes the key.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
