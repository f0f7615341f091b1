/*
 * Builds route-planning deep links for the map apps named by GAODE_MAP, BAIDU_MAP and TENXUN_MAP.
 * For GAODE_MAP and TENXUN_MAP it fires a VIEW intent pinned to that app's package, while
 * getGdMapUri only returns a string. isInstalled scans the installed applications for a package
 * name, so a caller can check before launching, as AGzqOverlay does for GAODE_MAP. Each builder
 * adds its optional query parameters only when the argument is non-empty, and only toGaoDeRoute
 * and toTenCent URI-encode anything, namely the place names.
 */
package com.alrolix.supervise.gty.special201806.map;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.List;

public class MapRouteUtils {
    /**
     * Package names used both to pin launch intents and for isInstalled checks; they are static
     * but not final, so any assignment changes every later launch.
     */
    public static String GAODE_MAP = "com.autonavi.minimap";//高德包名
    public static String BAIDU_MAP = "com.baidu.BaiduMap";//百度包名
    public static String TENXUN_MAP = "com.tencent.map";//腾讯包名
    public static String GOOGLE_MAP = "com.google.android.apps.maps";//谷歌包名

    /**
     * 验证是否安装了应用
     *
     * @param context    上下文
     * @param packagerNmae 要验证的包名
     * @return 已安装返回true
     */
    public static boolean isInstalled(Context context, String packagerNmae) {
        // A null or empty name returns false without querying the package manager.
        if (TextUtils.isEmpty(packagerNmae)) {
            return  false;
        }
        List<ApplicationInfo> packages;
        PackageManager pm;
        pm = context.getPackageManager();
        // Flag 0 requests no extra metadata; the list is subject to the platform's
        // package-visibility filtering, so an installed app the caller cannot see counts as
        // absent.
        packages = pm.getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            // Exact, case-sensitive match; the first hit returns true, and no hit falls through to
            // false.
            if (packagerNmae.equals(packageInfo.packageName))
                return true;
        }
        return false;
    }



        /**
         * 跳转到高德地图规划页面
         *
         * @param sourceApplication 第三方调用应用名称
         * @param sid               选填，起点POI ID
         * @param sla               选填，起点纬度
         * @param slon              选填，起点经度
         * @param sname             选填，起点名称
         * @param did               选填，终点POI ID
         * @param dlat              终点纬度
         * @param dlon              终点经度
         * @param dname             终点名称
         * @param dev               是否偏移
         * @param t                 算路类型
         */

        public static void toGaoDeRoute(Context context, String sourceApplication, String sid, String sla, String slon, String sname,
            String did, String dlat, String dlon, String dname,String dev, String t) {
        // sourceApplication is appended unencoded right after the fixed scheme and path, so it is
        // always the first query parameter.
        StringBuffer stringBuffer = new StringBuffer("amapuri://route/plan/?sourceApplication=");
        stringBuffer.append(sourceApplication);
        // Whitespace-only IDs are dropped too: sid = " " is non-empty but has trimmed length 0,
        // which is how AGzqOverlay leaves out both POI IDs.
        if (!TextUtils.isEmpty(sid) && TextUtils.getTrimmedLength(sid) > 0)
            stringBuffer.append("&sid=").append(sid);
        // The sla argument is sent under the slat key; these checks reject only null and "", so
        // any other text, such as "null", is sent as is.
        if (!TextUtils.isEmpty(sla))
            stringBuffer.append("&slat=").append(sla);
        if (!TextUtils.isEmpty(slon))
            stringBuffer.append("&slon=").append(slon);
        // Names are URI-encoded because they may hold spaces, '&' or non-ASCII text that would
        // otherwise break the query; coordinates are appended raw.
        if (!TextUtils.isEmpty(sname))
            stringBuffer.append("&sname=").append(Uri.encode(sname));
        if (!TextUtils.isEmpty(did) && TextUtils.getTrimmedLength(did) > 0)
            stringBuffer.append("&did=").append(did);
            // Without braces the preceding if guards only the did line; destination coordinates,
            // dname, dev and t are appended on every call whatever their value.
            stringBuffer.append("&dlat=").append(dlat).append("&dlon=").append(dlon)
            .append("&dname=").append(Uri.encode(dname)).append("&dev=").append(dev).append("&t=").append(t);

        Intent intent = new Intent();
        // VIEW action, DEFAULT category and setPackage restrict resolution to the GAODE_MAP app;
        // if it is absent, startActivity throws ActivityNotFoundException. No
        // FLAG_ACTIVITY_NEW_TASK is added, so context should be an Activity.
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(android.net.Uri.parse(stringBuffer.toString()));
        intent.setPackage(GAODE_MAP);
        context.startActivity(intent);
        }

    /**
     * 获取启动高德地图的 url
     *
     * @param sourceApplication 第三方 APP 名称
     * @param slat              起点纬度
     * @param slon              起点经度
     * @param sname             起点名称
     * @param dlat              终点纬度
     * @param dlon              终点经度
     * @param dname             终点名称
     * @return 启动高德地图路径规划的 url
     */
    public static String getGdMapUri(String sourceApplication, String slat, String slon, String sname,
                                     String dlat, String dlon, String dname) {
        // Positional %n$s slots are filled in argument order with values inserted verbatim, and
        // dev=0, m=0 and t=2 are fixed; slat "30.5" and slon "114.3" give
        // "...&slat=30.5&slon=114.3...". It uses the androidamap scheme, unlike toGaoDeRoute, and
        // launches nothing.
        return String.format("androidamap://route?sourceApplication=%1$s&slat=%2$s&slon=%3$s&sname=%4$s"
                + "&dlat=%5$s&dlon=%6$s&dname=%7$s&dev=0&m=0&t=2", sourceApplication, slat, slon, sname,
                dlat, dlon, dname);
    }

    /**
     * 打开百度地图到路径规划
     *
     * @param mode                出行方式
     * @param origin              起点
     * @param destination         终点
     * @param region              检索区域
     * @param originRegion        起点检索的城市范围
     * @param destinationRegion   终点检索的城市范围
     * @param sy                  计算路线的方案选择
     * @param index               起点为多个结果时选择的结果
     * @param target              终点为多个结果时选择的结果
     * @param coordType           坐标类型
     */
    private static void toBaiDuDirection(Context context, final String origin, final String destination,
                                        String mode, String region, String originRegion,
                                        String destinationRegion, String sy, String index, String target,
                                        String coordType) {
        // mode is always the first parameter; origin and destination are appended without
        // encoding, so they must already be query-safe.
        StringBuffer stringBuffer = new StringBuffer("baidumap://map/direction?")
                .append("mode=").append(mode);
        boolean isHasOrigin = false;
        boolean isHasDestination = false;
        if (!TextUtils.isEmpty(origin)) {
            stringBuffer.append("&origin=" + origin);
            isHasOrigin = true;
        }
        if (!TextUtils.isEmpty(destination)) {
            stringBuffer.append("&destination=" + destination);
            isHasDestination = true;
        }
        // With neither endpoint a long toast is shown and nothing is launched; one endpoint alone
        // is enough.
        if (!isHasOrigin && !isHasDestination) {
            Toast.makeText(context, " 请输入起点或目的地", Toast.LENGTH_LONG).show();
            return;
        }
        // Each remaining option is appended only when non-empty, in this fixed order; coordType is
        // sent as coord_type.
        if (!TextUtils.isEmpty(region)) {
            stringBuffer.append("&region=" + region);
        }
        if (!TextUtils.isEmpty(originRegion)) {
            stringBuffer.append("&origin_region=" + originRegion);
        }
        if (!TextUtils.isEmpty(destinationRegion)) {
            stringBuffer.append("&destination_region=" + destinationRegion);
        }
        if (!TextUtils.isEmpty(sy)) {
            stringBuffer.append("&sy=" + sy);
        }
        if (!TextUtils.isEmpty(index)) {
            stringBuffer.append("&index=" + index);
        }
        if (!TextUtils.isEmpty(target)) {
            stringBuffer.append("&target=" + target);
        }
        if (!TextUtils.isEmpty(coordType)) {
            stringBuffer.append("&coord_type=" + coordType);
        }
        // src is appended on every call, after all other parameters.
        stringBuffer.append("&src=YOUR_APP_SRC");
        // Only the data URI is set, with no action or package, so the system picks the handler
        // from the baidumap scheme.
        Intent intent = new Intent();
        intent.setData(Uri.parse(stringBuffer.toString()));
        context.startActivity(intent);
    }

    /**
     * 打开腾讯地图到路径规划
     *
     * @param type      路线类型，为空时为 drive
     * @param from      起点名称
     * @param fromcoord 起点坐标
     * @param to        终点名称
     * @param tocoord   终点坐标
     */
    public static void toTenCent(Context context, String type, String from, String fromcoord,
                                 String to, String tocoord) {
        // REFERER is added as the last parameter of every link built here.
        final String REFERER = "YOUR_TENCENT_MAP_KEY";
        // A null or empty type falls back to drive.
        StringBuffer stringBuffer = new StringBuffer("qqmap://map/routeplan?")
                .append("type=").append(TextUtils.isEmpty(type) ? "drive" : type);
        if (!TextUtils.isEmpty(from)) {
            // Place names are URI-encoded; fromcoord and tocoord go in raw.
            stringBuffer.append("&from=" + Uri.encode(from));
        }
        if (!TextUtils.isEmpty(fromcoord)) {
            stringBuffer.append("&fromcoord=" + fromcoord);
        }
        if (!TextUtils.isEmpty(to)) {
            stringBuffer.append("&to=" + Uri.encode(to));
        }
        if (!TextUtils.isEmpty(tocoord)) {
            stringBuffer.append("&tocoord=" + tocoord);
        }
        stringBuffer.append("&referer=" + REFERER);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        // Pinned to TENXUN_MAP with no installation check here, so startActivity throws
        // ActivityNotFoundException when that app is missing.
        intent.setPackage(TENXUN_MAP);
        intent.setData(android.net.Uri.parse(stringBuffer.toString()));
        context.startActivity(intent);
    }
}
