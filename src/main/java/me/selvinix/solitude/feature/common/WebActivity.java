/*
 * Shows a page in a WebView under a title from the intent's extras. Launcher.start packs the
 * title, url and params extras that initViews later reads. The Back button walks the page history
 * before leaving the screen, and onDestroy releases the WebView.
 */
package me.selvinix.solitude.feature.common;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;

import app.ui.BaseActivity;
import me.selvinix.solitude.R;

/**
 * In-app web screen. Extras: title, url and params; when params is given it is posted to the url
 * as the form body, otherwise the url is loaded.
 */
public final class WebActivity extends BaseActivity {
    /**
     * Stays null until initViews runs, which is why onBackPressed and onDestroy check for null.
     */
    private WebView webView;

    public static final class Launcher {
        private Launcher() {
        }

        public static void start(Context context, String title, String url, String params) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            intent.putExtra("params", params);
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initViews() {
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        String params = getIntent().getStringExtra("params");
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        // When there is no url, the title is still set but nothing is loaded.
        if (url == null) {
            return;
        }
        if (params != null) {
            // The params string is sent as UTF-8 bytes of an already encoded form body, for
            // example "a=1&b=2".
            webView.postUrl(url, params.getBytes(StandardCharsets.UTF_8));
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first goes back through the page history; only on the first page does the activity
        // handle it.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The WebView is released before the superclass tears the activity down.
            webView.destroy();
        }
        super.onDestroy();
    }
}
