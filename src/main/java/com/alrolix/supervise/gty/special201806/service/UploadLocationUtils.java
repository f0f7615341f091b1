/*
 * Sends positions to the server and keeps failures for later. uploadLocation builds a JSON item
 * with longitude, latitude and the current time as text. upload posts it with the logged-in user's
 * id, and a failed or rejected reply appends the item to a JSON array stored in SharedPreferences.
 * iteratorUploadFlag empties that stored array and sends each item again, so items that fail again
 * return to it through the same callbacks.
 */
package com.alrolix.supervise.gty.special201806.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.login.LoginUser;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.amap.api.location.AMapLocation;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.http.ResponseProcessor;
import com.fenrito.android.platform.util.DateUtils;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Description: 位置上报（SUBMIT_POSITION: yhid, JD, WD, SCSJ）。未上报成功的位置留在待上报列表中，
 * 由iteratorUploadFlag补报。Runs on the main thread: the list is read and written only there.</p>
 */
public class UploadLocationUtils {

    private static final String SP_NAME = "upload_location";
    private static final String KEY_PENDING = "PENDING";

    /**
     * 上报一个定位结果
     */
    public static void uploadLocation(Context context, AMapLocation location) {
        JSONObject item = new JSONObject();
        try {
            item.put("JD", String.valueOf(location.getLongitude()));
            item.put("WD", String.valueOf(location.getLatitude()));
            // The time is taken when the item is built, so a resent item keeps the time of its
            // first attempt.
            item.put("SCSJ", DateUtils.formatDate(new Date(), DateUtils.FORMAT_DATE_TIME_S));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // The response callbacks capture this application context, not the caller's own context.
        upload(context.getApplicationContext(), item);
    }

    /**
     * 逐个补报待上报的位置；仍未成功的重新记为待上报
     */
    public static void iteratorUploadFlag(Context context) {
        Context appContext = context.getApplicationContext();
        JSONArray pending = readPending(appContext);
        // The stored list is cleared before resending, so items that fail again are appended once
        // rather than sitting beside their old copies.
        writePending(appContext, new JSONArray());
        for (int i = 0; i < pending.length(); i++) {
            // Entries that are not JSON objects are dropped.
            JSONObject item = pending.optJSONObject(i);
            if (item != null) {
                upload(appContext, item);
            }
        }
    }

    private static void upload(final Context context, final JSONObject item) {
        LoginUser user = SystemConfig.getInstance().getLoginedUser();
        // Without a logged-in user nothing can be sent: the position is dropped.
        if (user == null) {
            return;
        }
        InvokeParams params = new InvokeParams(ServiceType.SUBMIT_POSITION);
        params.addQueryStringParameter("yhid", user.getUserId());
        params.addQueryStringParameter("JD", item.optString("JD"));
        params.addQueryStringParameter("WD", item.optString("WD"));
        params.addQueryStringParameter("SCSJ", item.optString("SCSJ"));
        new HttpTask().executePost(params, false, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject result) {
                // Only a reply whose result field is the string 1 counts as success; a null reply
                // or any other value keeps the item pending.
                if (result == null || !"1".equals(result.optString("result"))) {
                    addPending(context, item);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                addPending(context, item);
            }
        });
    }

    private static void addPending(Context context, JSONObject item) {
        // Each failure rewrites the whole stored array, with the item appended at the end.
        JSONArray pending = readPending(context);
        pending.put(item);
        writePending(context, pending);
    }

    private static JSONArray readPending(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        try {
            // A missing key reads as an empty array. Stored text that does not parse is logged and
            // also gives an empty array, so the next write replaces it.
            return new JSONArray(sp.getString(KEY_PENDING, "[]"));
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONArray();
        }
    }

    private static void writePending(Context context, JSONArray pending) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_PENDING, pending.toString()).apply();
    }
}
