/*
 * Shows one of two web pages in a WebView and picks it from the "TYPE" intent extra: "dfqd"
 * selects the local-list page and its title, and any other value selects the other page. onCreate
 * inflates the layout, sets the action bar title from type, then calls initView. initView passes
 * the URL built by GetUrlData to WebViewUtils.
 */
package com.alrolix.supervise.gty.special201806.gyyl;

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

public class EWPWebViewActivity extends BaseActivity {
    private CustomViewBinder mViewBinder;
    private WebView mWebView;
    String type;
    private View mRootView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated against a throwaway LinearLayout with attachToRoot false, so its
        // layout parameters are resolved but it is attached only by setContentView.
        mRootView = LayoutInflater.from(this).inflate(
                R.layout.activity_ewpweb_view,
                new LinearLayout(this), false
        );
        mViewBinder = new CustomViewBinder(mRootView);
        setContentView(mRootView);
        type = getIntent().getStringExtra("TYPE");
        // The TYPE extra must be present, because equals is called on it here and again in
        // GetUrlData.
        if (type.equals("dfqd")) {
            initActionBar("地方清单");
        } else {
            initActionBar("重点行业炉窑大气治理要求");
        }
        initView();
    }
    private void initView() {
        mWebView = (WebView) findViewById(R.id.webview);
        new WebViewUtils().initWebView(mWebView,GetUrlData(),this);
    }

    /**
     * Builds the page URL from the service URL, type and the optional "ZHY" extra. For example,
     * with ZHY "A" and type "dfqd" it returns base +
     * "/zxxdNew/dist/gylydfyq.html?ZHY=A&time=<millis>".
     */
    String  GetUrlData(){
        String ZHY = getIntent().getStringExtra("ZHY");
        String url = SystemConfig.getInstance().getServiceUrl();
        // Drops the last seven characters of the configured service URL and keeps the rest as the
        // base; the service URL must be at least seven characters long or substring throws.
        url=url.substring(0,url.length()-7);
        // A null or empty ZHY gives a URL with only the time parameter. Any other value is added
        // as the first query parameter.
        if(ZHY==null||ZHY.equals("")){
            if (type.equals("dfqd")) {
                // The time parameter changes on every call, so each load asks for a distinct URL.
                return url+"/zxxdNew/dist/gylydfyq.html"+"?time="+System.currentTimeMillis();

            } else {
                return url+"/zxxdNew/dist/gylyzlyq.html"+"?time="+System.currentTimeMillis();

            }
        }
        else {
            if (type.equals("dfqd")) {
                // ZHY is joined into the query string as given, without encoding.
                return url+"/zxxdNew/dist/gylydfyq.html"+"?ZHY="+ZHY+"&time="+System.currentTimeMillis();
            } else {
                return url+"/zxxdNew/dist/gylyzlyq.html"+"?ZHY="+ZHY+"&time="+System.currentTimeMillis();
            }
        }

    }
}
