/*
 * Reports the active network's type and state, switches mobile data and Wi-Fi on or off, and
 * checks whether a URL answers HTTP 200. Type checks look only at the active network, which must
 * be connected and of an allowed type; a type of -1 means mobile or Wi-Fi. Switching mobile data
 * calls a method found by reflection on the ConnectivityManager at run time, and on any failure it
 * shows a toast instead of throwing.
 */
package com.fenrito.android.platform.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 提供获取与网络相关信息的工具包
 */
public class NetworkUtils {

    /**
     * 判断网络打开，返回true，否则返回false
     *
     * @param context 上下文
     * @return 开启情况
     */
    public static boolean isNetworkOpened(Context context) {
        return isNetworkOpened(context, -1);
    }

    /**
     * 判断当前wifi是否处于开启状态
     *
     * @param context 上下文
     * @return 开启情况
     */
    public static boolean isWifiTurnOn(Context context) {
        return isNetworkOpened(context, ConnectivityManager.TYPE_WIFI);
    }

    /**
     * 根据连接类型来判断当前网络是否处于开启状态
     *
     * @param context 上下文
     * @param type    连接类型
     * @return 开启情况
     */
    public static boolean isNetworkOpened(Context context, int type) {
        //默认允许的类型
        List<Integer> connectTypes = new ArrayList<>();
        // With no type given, a connected mobile or Wi-Fi network counts as open.
        connectTypes.add(ConnectivityManager.TYPE_MOBILE);
        connectTypes.add(ConnectivityManager.TYPE_WIFI);
        //设置指定类型
        if (type != -1) {
            // A specific type replaces the defaults, so only that type can match.
            connectTypes.clear();
            connectTypes.add(type);
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            // A connected network of a type not in the list, for example ethernet under the
            // defaults, gives false.
            return connectTypes.contains(networkInfo.getType());
        }
        return false;
    }

    /**
     * 获取连接网络的状态
     *
     * @param context 上下文
     * @return 连接类型名称
     */
    public static String getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // With no active network this reports the DISCONNECTED state name rather than null.
        return networkInfo != null ? networkInfo.getState().toString() : NetworkInfo.State.DISCONNECTED.toString();

    }

    /**
     * 开启/禁用移动数据
     *
     * @param mcontext 上下文
     * @param enabled  开启或禁用
     */
    public static void setMobileDataEnabled(Context mcontext, final boolean enabled) {
        setMobileDataEnabled(mcontext, enabled, null);
    }

    /**
     * 开启/禁用移动数据
     *
     * @param mcontext 上下文
     * @param enabled  开启或禁用
     * @param iconfim  回调
     */
    public static void setMobileDataEnabled(Context mcontext, final boolean enabled, final Runnable iconfim) {
        try {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) mcontext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Looks up a public setMobileDataEnabled(boolean) on the runtime class; if it is not
            // found or the call throws, the catch shows the toast.
            Method method = mConnectivityManager.getClass().getMethod("setMobileDataEnabled", boolean.class);
            method.invoke(mConnectivityManager, enabled);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mcontext, "开启移动网络出错！", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 验证服务器是否连接
     *
     * @param urlAdress
     * @return
     */
    public static boolean validHostConnected(String urlAdress) {
        // Only a 200 response counts as connected; any other code or any exception gives false.
        // Only the connect phase is limited to 5000 ms, and on Android a call on the main thread
        // throws NetworkOnMainThreadException, so it returns false there.
        boolean connection = false;
        HttpURLConnection uc = null;
        try {
            URL url = new URL(urlAdress);
            uc = (HttpURLConnection) url.openConnection();
            uc.setConnectTimeout(5000);
            if (uc.getResponseCode() == HttpURLConnection.HTTP_OK) {
                connection = true;
            }
            System.out.println("验证网络连接!");
        } catch (Exception e) {
            e.printStackTrace();
            connection = false;
        } finally {
            // Disconnects in finally so the connection is released on both the success and the
            // failure path.
            if (uc != null) {
                uc.disconnect();
            }

        }
        return connection;
    }

    /**
     * 打开/关闭WifiManager
     */
    public static boolean turnOnWifi(Context context) {
        return toggleWifi(context, true);
    }

    public static boolean turnOffWifi(Context context) {
        return toggleWifi(context, false);
    }

    /**
     * A null context gives false; otherwise the result is whatever WifiManager.setWifiEnabled
     * returns.
     */
    private static boolean toggleWifi(Context context, boolean enabled) {
        if (context != null) {
            WifiManager mWifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            return mWifi.setWifiEnabled(enabled);
        }
        return false;
    }
}
