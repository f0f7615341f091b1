/*
 * Screen that shows a web page. It inflates its layout, reads the TYPE extra and titles the action
 * bar, then passes the WebView and a URL built from the configured service URL to WebViewUtils for
 * loading.
 */
package com.alrolix.supervise.gty.special201806.zwr20;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.utils.WebViewUtils;
import com.fenrito.android.platform.view.CustomViewBinder;

public class HyWebViewActivity extends BaseActivity {
    private View mRootView = null;

    private CustomViewBinder mViewBinder;
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating against a throwaway LinearLayout with attachToRoot false gives the root view
        // layout params without attaching it; setContentView then installs it.
        this.mRootView = LayoutInflater.from(this).inflate(R.layout.activity_ewpweb_view, new LinearLayout(this), false);
        this.mViewBinder = new CustomViewBinder(this.mRootView);
        setContentView(this.mRootView);

        type = getIntent().getStringExtra("TYPE");

        initActionBar("39重点行业类别");
        initView();

    }

    private WebView mWebView;

    private void initView() {
        mWebView = (WebView) this.findViewById(R.id.webview);
        new WebViewUtils().initWebView(mWebView, GetUrlData(), HyWebViewActivity.this);
    }

    String GetUrlData() {
        String serviceUrl = SystemConfig.getInstance().getServiceUrl();
        // drop the last 7 characters of the service url to get the site root
        String rootUrl = serviceUrl.substring(0, serviceUrl.length() - 7);
        // The current time as a query value makes every request URL different, so each load asks
        // for the page anew. A service URL shorter than 7 characters makes the substring above
        // throw.
        return rootUrl + "/zxxdNew/dist/zwrhyxx.html?time=" + System.currentTimeMillis();
    }
}
