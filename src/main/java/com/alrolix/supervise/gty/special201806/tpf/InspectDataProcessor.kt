/*
 * Handles the detail response for TpfInspectActivity and writes its fields straight into that
 * activity's state. When the result is "1" and data is present, it stores the JSON, copies the
 * region and processor IDs, and adds the full region text. It then binds the data to the views in
 * one of two modes, picked by mCurrentState, before the layout and files are loaded. The
 * text-change listener is attached at the end of every outcome, including errors.
 */
package com.alrolix.supervise.gty.special201806.tpf

import android.text.TextUtils
import com.alrolix.supervise.gty.special201806.utils.RegionHelper
import com.fenrito.android.platform.http.ResponseProcessor
import org.json.JSONException
import org.json.JSONObject

internal class InspectDataProcessor(private val inspectActivity: TpfInspectActivity) : ResponseProcessor<JSONObject>() {
    override fun onSuccessTyped(result: JSONObject) {
        if ("1" == result.optString("result")) {
            // 在Response中获取结果
            val data = result.optJSONObject("data")
            if (data != null) {
                inspectActivity.mDataJson = data
                //地市省份
                inspectActivity.provId = data.optString("SSSF")
                inspectActivity.cityId = data.optString("SSDS")
                inspectActivity.mDistrict = data.optString("SSQX")

                try {
                    // If put throws, clearJsonNull is skipped, but the rest of the binding still
                    // runs.
                    data.put("SSQXTEXT", RegionHelper.getAllRegion(inspectActivity.mDistrict))
                    inspectActivity.clearJsonNull(data)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                inspectActivity.processerId = data.optString("ZFRYID")
                inspectActivity.processer = data.optString("ZFRY")
                // State 95 binds with false and then clears hints and sets selectability; any
                // other state binds with true and does nothing else here.
                if (inspectActivity.mCurrentState == 95) {
                    val sfyqr = data.optString("SFYQR")
                    when (inspectActivity.mDetailState) {
                        // The menu items may be null, so each one is shown only if it exists;
                        // detail state 31 also needs SFYQR to be "0".
                        47 -> if (inspectActivity.reviseItem != null) {
                            inspectActivity.reviseItem!!.isVisible = true
                        }
                        31 -> if ("0" == sfyqr) {
                            if (inspectActivity.reviseItem != null) {
                                inspectActivity.reviseItem!!.isVisible = true
                            }
                            if (inspectActivity.confirmItem != null) {
                                inspectActivity.confirmItem!!.isVisible = true
                            }
                        }
                    }
                    inspectActivity.mViewBinder!!.recursiveBindData(data, false)
                    inspectActivity.clearHint(inspectActivity.mRootView)
                    inspectActivity.setSelectable()
                } else {
                    inspectActivity.mViewBinder!!.recursiveBindData(data, true)
                }
                // An empty ZFRYID, whether missing or blank, makes the activity set up a processor
                // itself.
                if (TextUtils.isEmpty(inspectActivity.processerId)) {
                    inspectActivity.initProcessor()
                }
                inspectActivity.initLayoutWithData(data)
                inspectActivity.loadFiles(data)
            }
        }
        // Runs even when result is not "1" or data is null, so the listener is always added after
        // any binding.
        inspectActivity.addTextChangeListener()
    }

    override fun onError(ex: Throwable, isOnCallback: Boolean) {
        super.onError(ex, isOnCallback)
        // Attaches the listener on failure too, so an error does not leave the form without it.
        inspectActivity.addTextChangeListener()
    }
}
