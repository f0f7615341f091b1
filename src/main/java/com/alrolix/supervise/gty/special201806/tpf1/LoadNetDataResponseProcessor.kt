/*
 * Takes the reply to the record-loading request and copies its "data" object onto
 * TpfInspectActivity's fields, then drives the activity's binding, menu and file-list setup from
 * it. The activity's fields are the shared state, and they are set before the activity methods
 * that follow are called. addTextChangeListener runs last on both the success path and the error
 * path.
 */
package com.alrolix.supervise.gty.special201806.tpf1

import android.text.TextUtils
import com.alrolix.supervise.gty.special201806.utils.RegionHelper
import com.fenrito.android.platform.http.ResponseProcessor
import org.json.JSONException
import org.json.JSONObject

/**
 * Description 加载数据请求
 */
class LoadNetDataResponseProcessor(private val activity: TpfInspectActivity) : ResponseProcessor<JSONObject>() {

  override fun onSuccessTyped(result: JSONObject) {
    // Only the string "1" counts as success; any other result skips all binding, but the listener
    // is still added below.
    if ("1" == result.optString("result")) {
      val data = result.optJSONObject("data")
      data?.let {
        activity.mDataJson = it

        // 初始化省市区
        activity.provId = it.optString("SSSF")
        activity.cityId = it.optString("SSDS")
        activity.mDistrict = it.optString("SSQX")
        // 设置区县的全名
        try {
          // The full district name is written into the JSON before clearJsonNull runs, so a
          // JSONException here also skips clearJsonNull.
          val districtName = RegionHelper.getAllRegion(activity.mDistrict)
          it.put("SSQXTEXT", districtName)

          activity.clearJsonNull(it)
        } catch (e: JSONException) {
          e.printStackTrace()
        }

        // 处理人信息
        activity.processerId = it.optString("ZFRYID")
        activity.processer = it.optString("ZFRY")

        // In state 95, data is bound with false, then hints are cleared and the views are made
        // selectable; any other state binds with true.
        if (activity.mCurrentState == 95) {
          val sfyqr = it.optString("SFYQR")
          when (activity.mDetailState) {
            // Detail state 31 shows both items only when SFYQR is "0", 47 shows only the revise
            // item, and other values leave the items unchanged.
            31 -> if (("0" == sfyqr)) {
              if (activity.reviseItem != null) {
                activity.reviseItem!!.isVisible = true
              }
              if (activity.confirmItem != null) {
                activity.confirmItem!!.isVisible = true
              }
            }
            47 -> if (activity.reviseItem != null) {
              activity.reviseItem!!.isVisible = true
            }
          }

          activity.mViewBinder!!.recursiveBindData(it, false)
          activity.clearHint(activity.mRootView)
          activity.setSelectable()
        } else {
          activity.mViewBinder!!.recursiveBindData(it, true)
        }

        // optString gives "" for a missing ZFRYID, so a missing or empty handler id triggers
        // initProcessor.
        if (TextUtils.isEmpty(activity.processerId)) {
          activity.initProcessor()
        }
        activity.initLayoutWithData(it)
        // 初始化文件列表
        activity.loadFiles(it)
      }
    }
    activity.addTextChangeListener()
  }

  override fun onError(ex: Throwable, isOnCallback: Boolean) {
    super.onError(ex, isOnCallback)
    activity.addTextChangeListener()
  }
}
