/*
 * Loads one web page in a WebView that runs JavaScript, keeps DOM storage and fits wide pages to
 * the screen width. initData sets up the views and both clients before it loads, so progress and
 * title callbacks already apply to the first load. The progress bar follows the loading progress.
 * Back moves through the page history before it leaves the screen, and onDestroy releases the
 * WebView.
 */
package com.cn.nordenor.activity.webview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.cn.nordenor.R;
import com.cn.nordenor.base.BaseActivity;

/**
 * Shows the page named by the "url" extra; the title bar takes the page's title once it loads.
 */
public class AboutUsWebViewActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected String getTitle2() {
        return "";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_about_us_webview;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData(Bundle savedInstanceState) {
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The page is laid out at its own viewport width and then zoomed out so it fits the
        // screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links open inside this screen.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100, when the load is done. Any lower value, such as 40, keeps
                // it visible and filled to 40.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Empty titles are skipped, so the bar keeps its last title. topBar comes from the
                // base class and is checked before use.
                if (topBar != null && !TextUtils.isEmpty(title)) {
                    topBar.setTitle(title);
                }
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without a url extra nothing is loaded and the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Pages opened inside the WebView are undone one at a time. The screen closes only when
        // there is no page history left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // webView is null only if initData never ran. Otherwise it is destroyed before the
            // base teardown.
            webView.destroy();
        }
        super.onDestroy();
    }
}
