/*
 * Fills the supervision form from a detail response, but only when result is "1" and a data object
 * is present. It sets which sections are visible, copies region and processor fields onto the
 * activity, binds the JSON into the views in a mode chosen by mCurrentState, and loads three
 * attachment groups. Each group is parsed into Evidence objects, marked with imageType 1, stored
 * under the shared activity.index counter in the evidenceMap entry named by a string resource,
 * then rendered into its own container.
 */
package com.alrolix.supervise.gty.special201806.dc

import android.text.TextUtils
import android.view.View

import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.bean.Evidence
import com.alrolix.supervise.gty.special201806.utils.RegionHelper
import com.google.gson.reflect.TypeToken
import com.fenrito.android.platform.http.ResponseProcessor
import com.fenrito.android.platform.util.BeanUtil

import org.json.JSONException
import org.json.JSONObject

class DetailResponseProcessor(private var activity: SuperviseActivity) : ResponseProcessor<JSONObject>() {
    override fun onSuccessTyped(result: JSONObject) {
        // Any other result value, or a missing data object, leaves the screen unchanged.
        val state = result.optString("result")
        if ("1" == state) {
            val detail = result.optJSONObject("data")
            if (detail != null) {
                val pwxkglx= detail.optString("PWXKGLLB")

                    // Codes 1 and 2 show the management section, code 3 shows the djbh field, and
                    // anything else, including a missing value, hides both.
                    if ("DC_PWXKGLLB_1".equals(pwxkglx) || ("DC_PWXKGLLB_2".equals(pwxkglx))) {
                            activity.binding.includeManagement.visibility = View.VISIBLE
                            activity.binding.djbhEdit.visibility = View.GONE
                    } else if ( "DC_PWXKGLLB_3".equals(pwxkglx)) {
                            activity.binding.includeManagement.visibility = View.GONE
                            activity. binding.djbhEdit.visibility = View.VISIBLE
                    }else{
                            activity.binding.includeManagement.visibility = View.GONE
                             activity.binding.djbhEdit.visibility = View.GONE
                    }


                // 行业集群
                if (SuperviseActivity.CODE_INDUSTRY_CLUSTER == detail.optString("RWNR", null)){
                    // This is only ever switched on here, so for other RWNR values the cluster
                    // view keeps whatever visibility it had before.
                    activity.binding.industryCluster.visibility = View.VISIBLE
                }
                // mDataJson is the same object that the next lines extend with SSQXTEXT and pass
                // to clearJsonNull.
                activity.mDataJson = detail
                activity.provId = detail.optString("SSSF")
                activity.cityId = detail.optString("SSDS")
                activity.mDistrict = detail.optString("SSQX")
                try {
                    // Both calls share one try, so a JSONException from put also skips
                    // clearJsonNull.
                    detail.put("SSQXTEXT", RegionHelper.getAllRegion(activity.mDistrict))
                    activity.clearJsonNull(detail)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                // optString yields an empty string for a missing key, which makes the check below
                // call initProcessor.
                activity.processerId = detail.optString("ZFRYID")
                activity.processer = detail.optString("ZFRY")
                // Under state 95, detail state 31 with SFYQR "0" enables both revise and confirm,
                // and 47 enables only revise. The menu is then invalidated so it re-reads these
                // flags, and binding uses false followed by clearing hints and setSelectable.
                // Every other state binds with true.
                if (activity.mCurrentState == 95) {
                    val isConfirm = detail.optString("SFYQR")
                    if (activity.mDetailState == 31) {
                        if ("0" == isConfirm) {
                            activity.showRevise = true
                            activity.showConfirm = true
                        }
                    } else if (activity.mDetailState == 47) {
                        activity.showRevise = true
                    }
                    activity.invalidateOptionsMenu()
                    // mViewBinder must be set before a response arrives, or this throws.
                    activity.mViewBinder!!.recursiveBindData(detail, false)
                    activity.clearHint(activity.mRootView)
                    activity.setSelectable()
                } else {
                    activity.mViewBinder!!.recursiveBindData(detail, true)
                }
                if (TextUtils.isEmpty(activity.processerId)) {
                    activity.initProcessor()
                }
                detail.optJSONArray("XCFJXX")?.let {
                    // index is shared by all three groups, so keys never clash between them. For
                    // example, if it starts at 5, two site photos get 5 and 6 and the next group
                    // starts at 7.
                    activity.mEvidences = BeanUtil.convertArrayStr2Entitys(it.toString(), object : TypeToken<List<Evidence>>() {}.type)
                    activity.mEvidences?.let { evidences ->
                        evidences.forEach {
                            it.imageType = 1
                            // If the map has no entry for this name, the items are not stored, and
                            // loadEvidences still receives the null lookup.
                            activity.evidenceMap.get(activity.getString(R.string.evidence_xcjc))?.let { sa ->
                                sa.put(activity.index++, it)
                            }
                        }
                        val sparseArray = activity.evidenceMap.get(activity.getString(R.string.evidence_xcjc))
                        activity.loadEvidences(sparseArray, activity.binding.evidencesContainer)
                    }

                }

                // Enterprise attachments follow the same steps into their own map entry and
                // container.
                detail.optJSONArray("QYFJXX")?.let {
                    activity.mQyEvidences = BeanUtil.convertArrayStr2Entitys(it.toString(), object : TypeToken<List<Evidence>>() {}.type)
                    activity.mQyEvidences?.let { evidences ->
                        evidences.forEach {
                            it.imageType = 1
                            activity.evidenceMap.get(activity.getString(R.string.evidence_qy))?.let { sa ->
                                sa.put(activity.index++, it)
                            }
                        }
                        val sparseArray = activity.evidenceMap.get(activity.getString(R.string.evidence_qy))
                        activity.loadEvidences(sparseArray, activity.binding.evidencesContainerQy)
                    }
                }
                // Signature attachments follow the same steps into the signature entry and
                // container.
                detail.optJSONArray("QZFJXX")?.let {
                    activity.mQzEvidences = BeanUtil.convertArrayStr2Entitys(it.toString(), object : TypeToken<List<Evidence>>() {}.type)
                    activity.mQzEvidences?.let { evidences ->
                        evidences.forEach {
                            it.imageType = 1
                            activity.evidenceMap.get(activity.getString(R.string.signature_dc))?.let { sa ->
                                sa.put(activity.index++, it)
                            }
                        }
                        val sparseArray = activity.evidenceMap.get(activity.getString(R.string.signature_dc))
                        activity.loadEvidences(sparseArray, activity.binding.evidencesQz)
                    }
                }
            }
        }
    }

    /**
     * This only forwards to the base handler.
     */
    override fun onError(ex: Throwable, isOnCallback: Boolean) {
        super.onError(ex, isOnCallback)
    }
}
