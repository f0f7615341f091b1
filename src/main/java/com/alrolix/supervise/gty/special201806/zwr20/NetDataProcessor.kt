/*
 * Handles the inspection-detail response by filling the activity from the "data" object when
 * result is "1". It stores the region and processor ids, adds a full county name and builds the
 * layout. It then binds the fields, with the binding mode and extra menu items chosen by the
 * current state. Finally it loads three groups of attachments into their containers.
 * addTextChangeListener runs at the end of both the success and the error path, so listeners are
 * attached only after any data has been bound.
 */
package com.alrolix.supervise.gty.special201806.zwr20

import android.text.TextUtils
import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.bean.Evidence
import com.alrolix.supervise.gty.special201806.utils.RegionHelper
import com.google.gson.reflect.TypeToken
import com.fenrito.android.platform.http.ResponseProcessor
import com.fenrito.android.platform.util.BeanUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class NetDataProcessor(private val activity: ZwryjInspectActivity) : ResponseProcessor<JSONObject>() {

    override fun onSuccessTyped(result: JSONObject) {
        if ("1" == result.optString("result")) {
            var dataJson: JSONObject? = result.optJSONObject("data")
            if (dataJson != null) {
                activity.mDataJson = dataJson
                activity.provId = dataJson.optString("SSSF")
                activity.cityId = dataJson.optString("SSDS")
                activity.qxdm = dataJson.optString("SSQX")
                // 添加区县全称字段
                try {
                    // SSQXTEXT is added before clearJsonNull and before binding, so the bound
                    // views can read it; a JSONException is only logged and processing continues.
                    dataJson!!.put("SSQXTEXT", RegionHelper.getAllRegion(activity.qxdm))
                    activity.clearJsonNull(dataJson)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                // optString gives an empty string when ZFRYID or ZFRY is missing, which is what
                // the emptiness check below relies on.
                activity.processerId = dataJson.optString("ZFRYID")
                activity.processer = dataJson.optString("ZFRY")
                activity.initLayoutWithData(dataJson)
                // In state 95 the menu items depend on mDetailState. For example, detail state 31
                // with SFYQR "0" shows both the revise and confirm items. State 47 shows only
                // revise. Any other detail state shows neither, and the data is bound with false
                // instead of true.
                if (activity.mCurrentState == 95) {
                    val isReiew = dataJson.optString("SFYQR")

                    when (activity.mDetailState) {
                        31 -> if ("0" == isReiew) {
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
                    // mViewBinder must already be set when the response arrives; the !! throws
                    // otherwise.
                    activity.mViewBinder!!.recursiveBindData(dataJson, false)
                    // 显示前先清空提示语
                    activity.clearHint(activity.mRootView)
                    activity.setSelectable()
                } else {
                    activity.mViewBinder!!.recursiveBindData(dataJson, true)
                }
                // When the response carries no processor id, initProcessor supplies one instead.
                if (TextUtils.isEmpty(activity.processerId)) {
                    activity.initProcessor()
                }

                // 附件数据初始化
                val evidenceJson = dataJson.optJSONObject("FJXX")
                if (evidenceJson != null) {
                    // Each attachment group follows the same steps. The JSON array is parsed into
                    // Evidence objects through a Gson TypeToken, and each is marked imageType 1.
                    // Each is stored under a fresh activity.index key in the map list named by a
                    // string resource. A missing or empty array skips the group.
                    var evidenceArray: JSONArray? = evidenceJson.optJSONArray("YJYACSZP")
                    if (evidenceArray != null && evidenceArray!!.length() > 0) {
                        val evidenceStr = evidenceArray!!.toString()
                        val evidences = BeanUtil
                                .convertArrayStr2Entitys<Evidence>(evidenceStr, object : TypeToken<List<Evidence>>() {

                                }.type!!)

                        for (evidence in evidences) {
                            evidence.imageType = 1
                            val evidenceList = activity.evidenceMap[activity.getString(R.string.evidence_zwr_qyya)]
                            // The map must already hold a list for this key, or the !! throws.
                            evidenceList!!.put(activity.index++, evidence)
                        }
                        // 加载现场照片EvidenceContainer
                        activity.loadEvidences(activity.evidenceMap[activity.mQyyaEvidenceContainer.tag.toString()], activity.mQyyaEvidenceContainer)
                    }
                    // 执行情况
                    evidenceArray = evidenceJson.optJSONArray("QYSJZXQKZP")
                    if (evidenceArray != null && evidenceArray!!.length() > 0) {
                        val evidenceStr = evidenceArray!!.toString()
                        val evidences = BeanUtil
                                .convertArrayStr2Entitys<Evidence>(evidenceStr, object : TypeToken<List<Evidence>>() {

                                }.type!!)

                        for (evidence in evidences) {
                            evidence.imageType = 1
                            val evidenceList = activity.evidenceMap[activity.getString(R.string.evidence_zwr_zxqk)]
                            evidenceList!!.put(activity.index++, evidence)
                        }
                        // 加载现场照片EvidenceContainer
                        activity.loadEvidences(activity.evidenceMap[activity.mZxqkEvidenceContainer.tag.toString()], activity.mZxqkEvidenceContainer)
                    }

                    // 签字
                    evidenceArray = evidenceJson.optJSONArray("QZWJ")
                    if (evidenceArray != null && evidenceArray!!.length() > 0) {
                        val evidenceStr = evidenceArray!!.toString()
                        val evidences = BeanUtil
                                .convertArrayStr2Entitys<Evidence>(evidenceStr, object : TypeToken<List<Evidence>>() {

                                }.type!!)

                        for (evidence in evidences) {
                            evidence.imageType = 1
                            val evidenceList = activity.evidenceMap[activity.getString(R.string.signature_dc)]
                            evidenceList!!.put(activity.index++, evidence)
                        }
                        // 加载签字EvidenceContainer
                        activity.loadEvidences(activity.evidenceMap[activity.mSignatureContainer.tag.toString()], activity.mSignatureContainer)
                    }

                }
            }
        }

        // Reached also when result is not "1" or data is missing.
        activity.addTextChangeListener()
    }

    override fun onError(ex: Throwable, isOnCallback: Boolean) {
        super.onError(ex, isOnCallback)
        // Base error handling runs first, then listeners are attached just as on success.
        activity.addTextChangeListener()
    }
}
