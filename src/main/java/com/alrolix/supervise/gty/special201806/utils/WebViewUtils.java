/*
 * Configures a WebView for script-driven pages, keeps link navigation inside it and loads the
 * first URL. One progress dialog per instance is shown at each page start and dismissed at each
 * page finish. Callbacks are installed before loadUrl is called, so the first load already shows
 * the dialog.
 */
package com.alrolix.supervise.gty.special201806.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenrito.android.platform.dialog.CustomProgressDialog;

/**
 * 网页显示设置：启用脚本与本地存储，页面内的链接在本 WebView 中打开，加载时显示进度对话框
 */
public class WebViewUtils {

    /**
     * Created on the first page start and reused afterwards, so it stays tied to the activity
     * passed to the initWebView call that was running then.
     */
    private CustomProgressDialog mDialog;

    /**
     * @param webView  显示网页的 WebView
     * @param url      要加载的地址
     * @param activity WebView 所在界面，进度对话框显示在其上
     */
    public void initWebView(WebView webView, String url, final Activity activity) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode fits wide pages to the screen width, and zoom is by
        // pinch with the on-screen buttons hidden.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true after loading the URL here means this view handles the link and
                // the system does not pass it to another app.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mDialog == null) {
                    mDialog = new CustomProgressDialog(activity, "正在加载...");
                }
                mDialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
        webView.loadUrl(url);
    }
}
