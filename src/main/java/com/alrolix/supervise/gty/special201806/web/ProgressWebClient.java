/*
 * Keeps a progress dialog up while a WebView loads a page. The first page start builds the dialog
 * from the current message. Every page start shows it, and a page finish dismisses it if it is
 * showing. The message is only read when the dialog is built, so setTipMsg dismisses and drops the
 * dialog, and the next page start rebuilds it with the new text.
 */
package com.alrolix.supervise.gty.special201806.web;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.AmbiguousProgress;

public class ProgressWebClient extends WebViewClient {
    private Dialog mProgress = null;
    private String mProgressMsg;

    public ProgressWebClient(){}

    public ProgressWebClient(String msg){
        this.mProgressMsg = msg;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (mProgress == null) {
            mProgress = new AmbiguousProgress(view.getContext()).setStickColor(view.getContext().getResources().getColor(R.color.theme_color)).setMessage(mProgressMsg).build(160, 100);
        }
        mProgress.show();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    public void setTipMsg(String msg) {
        this.mProgressMsg = msg;
        if (this.mProgress != null && this.mProgress.isShowing()) {
            this.mProgress.dismiss();
        }
        this.mProgress = null;
    }
}
