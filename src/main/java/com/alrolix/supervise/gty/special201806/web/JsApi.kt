/*
 * Exposes native functions to web page script through a JS bridge. One call requests the device
 * location asynchronously and answers through a completion handler with a JSON string. Others
 * query local tables of coded values and areas and return their rows as JSON. The remaining calls
 * open or close activities, or report the logged-in user and common client parameters. Where an
 * argument is used, its string form is parsed as a JSON object.
 */
package com.alrolix.supervise.gty.special201806.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.icu.math.BigDecimal
import android.text.TextUtils
import android.webkit.JavascriptInterface

import com.amap.api.location.AMapLocation
import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.activity.ChengNuoShuActivity
import com.alrolix.supervise.gty.special201806.activity.MainActivity
import com.alrolix.supervise.gty.special201806.bean.CommonCode
import com.alrolix.supervise.gty.special201806.bean.DimArea
import com.alrolix.supervise.gty.special201806.trace.gd.ALocationHelper
import com.google.gson.Gson
import com.fenrito.android.platform.db.DbHelper

import org.json.JSONObject

import wendu.dsbridge.CompletionHandler

/**
 * context is used both to start activities and, when it is an Activity, to be finished; for any
 * other Context the finish calls do nothing.
 */
class JsApi(val context: Context) {

    /**
     * 获取位置
     */
    @JavascriptInterface
    fun pd_native_getlocationTapAction(msg: Any, handler: CompletionHandler<String>) {
        var locationHelper: ALocationHelper = ALocationHelper.getInstance()
        // The scan span is set to 0 before the listener is registered. Both callbacks stop
        // location requests after completing the handler, so each page call gets one answer.
        locationHelper.setScanSpan(0)
        // The JS handler is completed with JD/WD for a non-null location; onFailure and a null
        // location complete it with an empty JSON object and stop updates.
        val apmListener = object : ALocationHelper.APinLocationListener {
            override fun onSuccess(aMapLocation: AMapLocation?) {
                if (aMapLocation != null) {
                    val addr = aMapLocation.address
                    var jd = aMapLocation.longitude
                    var wd = aMapLocation.latitude
                    val jdBD = BigDecimal(jd)
                    // A coordinate is rounded half-up to six decimals only when it is positive and
                    // its string is longer than nine characters. For example, 116.3974123 (11
                    // characters) becomes 116.397412, 116.39741 (9 characters) is kept, and
                    // negative values are never rounded.
                    if (jd > 0 && jd.toString().length > 9)
                        jd = jdBD.setScale(6, BigDecimal.ROUND_HALF_UP).toDouble()
                    val wdBD = BigDecimal(wd)
                    if (wd > 0 && wd.toString().length > 9)
                        wd = wdBD.setScale(6, BigDecimal.ROUND_HALF_UP).toDouble()
                    val result = JSONObject()
                    result.put("JD", jd)
                    result.put("WD", wd)
                    handler.complete(result.toString())
                    locationHelper.stopRequestLocation()
                } else {
                    handler.complete(JSONObject().toString())
                    locationHelper.stopRequestLocation()
                }
            }


            override fun onFailure(errorCode: Int) {
                //  查询地址失败
                handler.complete(JSONObject().toString())
                locationHelper.stopRequestLocation()
            }
        }
        locationHelper.startLocation(apmListener)
    }

    /**
     * 获取某个通用数据值列表
     */
    @JavascriptInterface
    fun getGGDMZ(args: Any): Any? {
        // If args does not stringify to a JSON object, the constructor throws. A missing DMJBH
        // gives an empty string, so that filter is skipped.
        val json = JSONObject(args.toString())
        val builder = DbHelper.getDao().selector(CommonCode::class.java).where("SFYX", "=", "1")
        if (!TextUtils.isEmpty(json.optString("DMJBH"))) {
            builder.and("DMJBH", "=", json.optString("DMJBH"))
        }
        // A null result from findAll returns null to the page; an empty list is serialized as [].
        val list = builder.orderBy("ZXPRIORITY").findAll() as List<Any>? ?: return null
        return Gson().toJson(list)
    }
    /**
     * 获取数据
     */
    @JavascriptInterface
    fun getGGDMZByFbh(args: Any): String? {
        val json = JSONObject(args.toString())
        val builder = DbHelper.getDao().selector(CommonCode::class.java).where("SFYX", "=", "1")
        if (!TextUtils.isEmpty(json.optString("DMJBH"))) {
            builder.and("DMJBH", "=", json.optString("DMJBH"))
        }
        // FBH narrows the same SFYX and DMJBH query, but only when it is present and non-empty.
        val fbh = json.optString("FBH")
        if (!TextUtils.isEmpty(fbh)) {
            builder.and("FBH", "=", fbh)
        }
        val list = builder.orderBy("ZXPRIORITY").findAll() as List<Any>? ?: return null
        return Gson().toJson(list)
    }

    /**
     * 获取省
     */
    @JavascriptInterface
    fun getProvince(args: Any): String? {
        // Selects level-1 areas with SFYX equal to 1, ordered by AREA_CODE; args is ignored.
        val list = DbHelper.getDao().selector(DimArea::class.java).where("SFYX", "=", "1").and("AREA_LEVEL", "=", "1").orderBy("AREA_CODE").findAll() as List<Any>?
                ?: return null
        return Gson().toJson(list)
    }
    /**
     * 获取城市、地区
     */
    @JavascriptInterface
    fun getRegionChildren(args: Any): String? {
        val json = JSONObject(args.toString())
        // Matches rows whose AREA_PARENT equals the PARENT value, with the same SFYX filter and
        // ordering as getProvince.
        val list = DbHelper.getDao().selector(DimArea::class.java).where("SFYX", "=", "1").and("AREA_PARENT", "=", json.optString("PARENT")).orderBy("AREA_CODE").findAll() as List<Any>?
                ?: return null
        return Gson().toJson(list)
    }

    @JavascriptInterface
    fun enterCNS(args: Any) {
        val intent = Intent(context,ChengNuoShuActivity::class.java)
        context.startActivity(intent)
    }

    @JavascriptInterface
    fun enterMainPage(args:Any){
        val mainIntent = Intent(context,MainActivity::class.java)
        context.startActivity(mainIntent)
        // The main activity is started before the current one finishes, so the calling page is
        // replaced rather than left behind it.
        when(context){
            is Activity -> context.finish()
        }
    }

    @JavascriptInterface
    fun closePage(args: Any){
        when(context){
            is Activity -> context.finish()
        }
    }

    @JavascriptInterface
    fun getUserInfo(args: Any):String{
        var jsonObj = JSONObject()
        // Returns xh, yhid and xm taken from the user currently held by SystemConfig.
        val currentUser = SystemConfig.getInstance().loginedUser
        jsonObj.put("xh",currentUser.xh)
        jsonObj.put("yhid",currentUser.userId)
        jsonObj.put("xm",currentUser.name)
        return jsonObj.toString()

    }

    @JavascriptInterface
    fun getCommonParams(args: Any): String {
        var jsonObj = JSONObject()
        var version: Int
        version = 227
        jsonObj.put("version",version)
        jsonObj.put("clientType", "Android")
        var url = SystemConfig.getInstance().serviceUrl
        // Example: a serviceUrl of base/invoke is reported as base. replace removes every
        // occurrence of /invoke, not only the trailing one.
        if (url.endsWith("/invoke")){
            url= url.replace("/invoke","")
        }
        jsonObj.put("serviceUrl", url)
        return jsonObj.toString()
    }

    @JavascriptInterface
    fun canRefresh(args: Any){

    }

}
