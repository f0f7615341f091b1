/*
 * Sends cloud search, detail search and reverse-geocoding requests over HTTP and delivers results
 * of the matching type to a registered CloudListener. Each public request method records the
 * request type in b, builds the URL in e by appending an optional token, phone info and an
 * optional signature, and starts an async GET in d. The callback class b stores the response body
 * in h. It passes the body to f directly when already on the main thread, and otherwise posts work
 * to handler g. f parses the JSON into the result class chosen by b, while a(int) reports an empty
 * result of that class with an error code. Listener replacement and every listener call take lock
 * a.
 */
package com.baidu.platform.comjni.map.cloud;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudRgcResult;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.http.AsyncHttpClient;
import com.baidu.mapapi.http.HttpClient;
import com.baidu.mapsdkplatform.comjni.util.AppMD5;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

public class a implements ICloudCenter {
    // 回调
    private CloudListener c;
    // 检索类型：10001 云检索，10002 详情检索，10003 反地理编码
    private int b;

    // 最近一次的响应内容
    String h;

    /**
     * Guards listener c, so replacing the listener never interleaves with a delivery.
     */
    protected final Lock a = new ReentrantLock();

    // 是否附加token
    private boolean d = true;
    // 是否附加签名
    private boolean e = true;
    /**
     * One async client is reused for every request.
     */
    private AsyncHttpClient f = new AsyncHttpClient();

    /**
     * Main-looper handler that b posts to when a response arrives off the main thread.
     */
    Handler g = new Handler(Looper.getMainLooper());

    final boolean a() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    void a(int error) {
        // The result class comes from the last request type; an unknown type drops the error
        // without a callback.
        switch (b) {
        case 10001:
            CloudSearchResult cloudSearchRes = new CloudSearchResult();
            a.lock();
            try {
                c.onGetSearchResult(cloudSearchRes, error);
            } finally {
                a.unlock();
            }
            break;
        case 10002:
            DetailSearchResult detailSearchRes = new DetailSearchResult();
            a.lock();
            try {
                c.onGetDetailSearchResult(detailSearchRes, error);
            } finally {
                a.unlock();
            }
            break;
        case 10003:
            CloudRgcResult cloudRgcResult = new CloudRgcResult();
            a.lock();
            try {
                c.onGetCloudRgcResult(cloudRgcResult, error);
            } finally {
                a.unlock();
            }
            break;
        default:
            break;
        }
    }

    private boolean d(String url) {
        // A null URL from e (empty input or missing token) means nothing is sent and the caller
        // gets false.
        if (url == null) {
            return false;
        }
        // Each request gets a new callback bound to this instance.
        b cb = new b(this);
        f.get(url, cb);
        return true;
    }

    private String e(String baseUrl) {

        String resultUrl;

        // Null or empty input returns null with no request and no error callback.
        if (baseUrl == null || baseUrl.equals("")) {
            return null;
        }
        resultUrl = baseUrl;

        String token = HttpClient.getAuthToken();
        // Without an auth token, -4 is reported to the listener and null is returned, so nothing
        // is sent.
        if (token == null) {
            a(-4);
            return null;
        }

        // The token is appended only when d is true: reverse geocoding sets d, both search types
        // clear it.
        if (d) {
            resultUrl = resultUrl + "&token=" + AppMD5.encodeUrlParamsValue(token);
        }

        resultUrl = resultUrl + HttpClient.getPhoneInfo();

        // add sign url
        if (e) {
            // Signs the encoded query of the whole URL built so far, token and phone info
            // included, and appends the signature as the last parameter; example:
            // "...?q=x&token=t" signs "q=x&token=t".
            String s = Uri.parse(resultUrl)
                    .buildUpon()
                    .build()
                    .getEncodedQuery();
            String sign = AppMD5.getSignMD5String(s);
            resultUrl = resultUrl + "&sign=" + sign;
        }

        return resultUrl;
    }

    /**
     * Malformed JSON is logged and reported as error 1 with an empty result. A field-level parse
     * failure still delivers the partly filled result with its status.
     */
    final void f(String text) {
        JSONObject jo = null;
        try {
            jo = new JSONObject(text);
        } catch (JSONException e) {
            e.printStackTrace();
            a(1);
            return;
        }
        switch (b) {
            case 10001:
                CloudSearchResult cloudSearchRes = new CloudSearchResult();
                try {
                    cloudSearchRes.parseFromJSON(jo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                a.lock();
                try {
                    // The status parsed from the response is passed as the callback's error code.
                    c.onGetSearchResult(cloudSearchRes, cloudSearchRes.status);
                } finally {
                    a.unlock();
                }

                break;
            case 10002:
                DetailSearchResult detailSearchRes = new DetailSearchResult();
                try {
                    detailSearchRes.parseFromJSON(jo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                a.lock();
                try {
                    c.onGetDetailSearchResult(detailSearchRes, detailSearchRes.status);
                } finally {
                    a.unlock();
                }
                break;
            case 10003:
                CloudRgcResult cloudRgcResult = new CloudRgcResult();
                try {
                    cloudRgcResult.parseFromJSON(jo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                a.lock();
                try {
                    c.onGetCloudRgcResult(cloudRgcResult, cloudRgcResult.status);
                } finally {
                    a.unlock();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置云检索模块回调类
     */
    @Override
    public void a(CloudListener l) {
        a.lock();
        c = l;
        a.unlock();
    }

    /**
     * 发起云检索
     */
    @Override
    public boolean a(String get_url) {
        // The type must be set before e runs, because a token failure inside e reports through
        // a(int), which reads b.
        b = 10001;

        // Cloud search URLs carry no token.
        d = false;
        return d(e(get_url));
    }

    /**
     * 发起详情检索
     */
    @Override
    public boolean b(String get_url) {
        b = 10002;

        d = false;
        return d(e(get_url));
    }

    /**
     * 发起云检索反地理编码
     */
    @Override
    public boolean c(String get_url) {
        b = 10003;

        d = true;
        return d(e(get_url));
    }
}
