/*
 * Handles the response that loads one record into GlInspectActivity. On a result of 1 with a data
 * object, it copies region and handler fields into the activity, adds SSQXTEXT and strips nulls.
 * It then lays out and binds the form, shows menu items for state 95 and loads the FJXX
 * attachments. Whatever the outcome, success or error, it ends by calling addTextChangeListener,
 * so the listeners are attached only after any bound values are in place.
 */
package com.alrolix.supervise.gty.special201806.glzhzz

import android.text.TextUtils
import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.bean.Evidence
import com.alrolix.supervise.gty.special201806.utils.RegionHelper
import com.google.gson.reflect.TypeToken
import com.fenrito.android.platform.http.ResponseProcessor
import com.fenrito.android.platform.util.BeanUtil
import org.json.JSONException
import org.json.JSONObject

class InspectDataProcessor constructor(private val owner: GlInspectActivity) : ResponseProcessor<JSONObject>() {

    override fun onSuccessTyped(result: JSONObject) {
        if ("1" == result.optString("result")) {
            val data = result.optJSONObject("data")
            if (data != null) {
                owner.mDataJson = data
                owner.provId = data.optString("SSSF")
                owner.cityId = data.optString("SSDS")
                owner.mDistrict = data.optString("SSQX")
                // JSONObject.put declares JSONException; if it is thrown, clearJsonNull is skipped
                // but processing continues.
                try {
                    data.put("SSQXTEXT", RegionHelper.getAllRegion(owner.mDistrict))
                    owner.clearJsonNull(data)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                owner.processerId = data.optString("ZFRYID")
                owner.processer = data.optString("ZFRY")
                owner.initLayoutWithData(data)
                // In state 95 the form is bound with false, then has its hints cleared and is made
                // selectable; otherwise it is bound with true.
                if (owner.mCurrentState == 95) {
                    val sfyqr = data.optString("SFYQR")
                    when (owner.mDetailState) {
                        47 // 修改意见
                        -> if (owner.reviseItem != null) {
                            owner.reviseItem!!.isVisible = true
                        }
                        31 // 确认规范性
                        -> {
                            // Under detail state 31 both items appear only when SFYQR is 0; other
                            // detail states leave them as they are.
                            if ("0" == sfyqr) {
                                if (owner.reviseItem != null)
                                    owner.reviseItem!!.isVisible = true
                                if (owner.confirmItem != null)
                                    owner.confirmItem!!.isVisible = true
                            }
                        }
                    }
                    owner.mViewBinder!!.recursiveBindData(data, false)
                    owner.clearHint(owner.mRootView)
                    owner.setSelectable()
                } else {
                    owner.mViewBinder!!.recursiveBindData(data, true)
                }

                // initProcessor runs only when the record has no ZFRYID.
                if (TextUtils.isEmpty(owner.processerId)) {
                    owner.initProcessor()
                }

                val mXcqkEvidencearray = data.optJSONArray("FJXX")
                if (mXcqkEvidencearray != null && mXcqkEvidencearray.length() > 0) {
                    val xcqks = BeanUtil.convertArrayStr2Entitys<Evidence>(
                            mXcqkEvidencearray.toString(),
                            object : TypeToken<List<Evidence>>() {

                            }.type)
                    for (mx in xcqks) {
                        mx.imageType = 1
                        val mxcqk = owner.evidenceMap[owner.getString(R.string.evidence_zwr_xcqk)]
                        // The entry for this key must already exist in evidenceMap; owner.index is
                        // post-incremented, so each attachment gets a new key.
                        mxcqk!!.put(owner.index++, mx)
                    }
                    owner.loadEvidences(owner.evidenceMap[owner.mXcqkEvidenceContainer.tag.toString()], owner.mXcqkEvidenceContainer)
                }

            }
        }
        owner.addTextChangeListener()
    }

    override fun onError(ex: Throwable, isOnCallback: Boolean) {
        super.onError(ex, isOnCallback)
        owner.addTextChangeListener()
    }
}
