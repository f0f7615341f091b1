/*
 * Handles the JSON detail response for MgdInspectActivity, writing region, handler and record
 * fields onto the activity and then telling it to lay out and bind the data. The activity's
 * current and detail states decide how data is bound and which menu items become visible. Attached
 * evidence entries are numbered into the activity's evidence map and rendered.
 * addTextChangeListener runs at the end of both the success and the error path, after any data has
 * been bound.
 */
package com.alrolix.supervise.gty.special201806.mgd1

import android.text.TextUtils

import com.alrolix.supervise.gty.special201806.bean.Evidence
import com.alrolix.supervise.gty.special201806.utils.RegionHelper
import com.fenrito.android.platform.http.ResponseProcessor
import com.fenrito.android.platform.util.BeanUtil

import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject

class MgdInspectDataProcessor(private val activity: MgdInspectActivity) : ResponseProcessor<JSONObject>() {

    override fun onSuccessTyped(result: JSONObject) {
        // A result other than "1", or a missing data object, binds nothing, though the text
        // listeners are still added.
        if ("1" == result.optString("result")) {
            val data = result.optJSONObject("data")
            if (data != null) {
                activity.mDataJson = data
                activity.provId = data.optString("SSSF")
                activity.cityId = data.optString("SSDS")
                activity.mDistrict = data.optString("SSQX")
                try {
                    // SSQXTEXT holds the region text built from the district code; a JSONException
                    // here is printed, and the remaining fields are still processed.
                    data.put("SSQXTEXT", RegionHelper.getAllRegion(activity.mDistrict))
                    activity.clearJsonNull(data)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                activity.processerId = data.optString("ZFRYID")
                activity.processer = data.optString("ZFRY")
                // The layout is built from the data before values are bound into it.
                activity.initLayoutWithData(data)
                //根据详情状态及“SFYQR”的值控制菜单显示
                if (activity.mCurrentState == 95) {
                    val sfyqr = data.optString("SFYQR")
                    // Detail state 47 shows the revise item; state 31 shows the revise and confirm
                    // items only when SFYQR is "0".
                    when (activity.mDetailState) {
                        47 ->
                            //提交整改按钮
                            if (activity.reviseItem != null) {
                                activity.reviseItem!!.isVisible = true
                            }
                        31 ->
                            if ("0" == sfyqr) {
                                //整改确认提交
                                if (activity.reviseItem != null) activity.reviseItem!!.isVisible = true
                                if (activity.confirmItem != null) activity.confirmItem!!.isVisible = true
                            }
                    }
                    // In current state 95 data is bound with false and hints are cleared
                    // afterwards; every other state binds with true.
                    activity.mViewBinder!!.recursiveBindData(data, false)
                    activity.clearHint(activity.mRootView)
                } else {
                    activity.mViewBinder!!.recursiveBindData(data, true)
                }
                // The processor is initialised only when the record names no handler id.
                if (TextUtils.isEmpty(activity.processerId)) {
                    activity.initProcessor()
                }
                //图片呈现
                val jsonFjxx = data.optJSONArray("FJXX")
                if (jsonFjxx != null && jsonFjxx.length() > 0) {
                    val evs = BeanUtil.convertArrayStr2Entitys<Evidence>(jsonFjxx!!.toString(),
                            object : TypeToken<List<Evidence>>() {

                            }.type
                    )
                    for (e in evs) {
                        e.imageType = 1
                        // Each evidence entry takes the next activity index as its key, so entries
                        // loaded later do not overwrite earlier ones.
                        activity.mCurEvidences!!.put(activity.index++, e)
                    }
                    activity.loadEvidences(activity.mCurEvidences, activity.mCzEvidenceContainer)
                }
            }
        }
        // Reached whatever the result value was.
        activity!!.addTextChangeListener()
    }

    override fun onError(ex: Throwable, isOnCallback: Boolean) {
        super.onError(ex, isOnCallback)
        activity!!.addTextChangeListener()
    }
}
