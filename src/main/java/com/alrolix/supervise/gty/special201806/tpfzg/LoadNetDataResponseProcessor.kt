/*
 * Loads an inspection record into TpfzghcInspectActivity from the server reply. On result "1" with
 * a data object, it copies region and processor fields into the activity and then branches on
 * mCurrentState. Any state other than 95 makes attachment paths absolute, numbers both attachment
 * arrays into the activity's evidence maps through the shared index counter, binds the two
 * sub-records, and disables inputs when sfkbj is true. State 95 instead sets menu items by
 * mDetailState and binds the whole record with false. Both branches then finish with processor
 * setup, layout and file loading, and text-change listeners are added after all of this, on
 * success and on error.
 */
package com.alrolix.supervise.gty.special201806.tpfzg

import android.preference.PreferenceManager
import android.text.TextUtils
import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.bean.TpfzghcEvidence
import com.alrolix.supervise.gty.special201806.utils.RegionHelper
import com.fenrito.android.platform.http.ResponseProcessor
import com.fenrito.android.platform.util.BeanUtil
import org.json.JSONException
import org.json.JSONObject

internal class LoadNetDataResponseProcessor(private val activity: TpfzghcInspectActivity) : ResponseProcessor<JSONObject>() {
    override fun onSuccessTyped(result: JSONObject) {
        // optString turns a numeric 1 into "1", so the check below passes for both a string and a
        // number code; any other code skips loading but still reaches addTextChangeListener.
        val resultCode = result.optString("result")
        if ("1" == resultCode) {
            val dataJSON = result.optJSONObject("data")
            if (dataJSON != null) {
                activity.mDataJson = dataJSON
                activity.provId = dataJSON!!.optString("SSSF")
                activity.cityId = dataJSON!!.optString("SSDS")
                activity.mDistrict = dataJSON!!.optString("SSQX")
                try {
                    // SSQXTEXT holds the full region text that RegionHelper builds from the
                    // district id; if put throws, clearJsonNull is skipped as well, but the rest
                    // of the loading continues.
                    dataJSON.put("SSQXTEXT", RegionHelper.getAllRegion(activity.mDistrict))
                    activity.clearJsonNull(dataJSON)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                activity.processerId = dataJSON!!.optString("ZFRYID")
                activity.processer = dataJSON!!.optString("ZFRY")

                // State 95 takes the else branch and binds the whole record; every other state
                // processes the tpfzghcData and tPfWtzgData sub-records and their attachments.
                if (activity.mCurrentState != 95) {
                    val baseUrl = SystemConfig.getInstance().serviceUrl
                    // The image base is serviceUrl cut just before its last slash, so "x/app/api"
                    // becomes "x/app"; a URL with no slash makes substring throw.
                    val imgUrl = baseUrl.substring(0, baseUrl.lastIndexOf("/"))

                    // Only a non-empty tpfzghcData that contains SFKBJ gets region text, flag and
                    // attachments processed here; otherwise sfkbj keeps whatever value the
                    // activity already held.
                    if (null != dataJSON!!.optJSONObject("tpfzghcData") && dataJSON!!.optJSONObject("tpfzghcData").length() > 0 && dataJSON!!.optJSONObject("tpfzghcData").has("SFKBJ")) {
                        var sssf = dataJSON!!.optJSONObject("tpfzghcData").optString("SSSF")
                        var ssds = dataJSON!!.optJSONObject("tpfzghcData").optString("SSDS")
                        var ssqx = dataJSON!!.optJSONObject("tpfzghcData").optString("SSQX")

                        // Unlike the top-level SSQXTEXT, this one is a plain concatenation of the
                        // three raw field values.
                        dataJSON!!.optJSONObject("tpfzghcData").put("SSQXTEXT", sssf + ssds + ssqx)


                        val state = dataJSON!!.optJSONObject("tpfzghcData").optString("SFKBJ")
                        // Any SFKBJ value other than "1", including an empty one, sets sfkbj to
                        // false.
                        if ("1" == state) {
                            activity.sfkbj = true
                        } else {
                            activity.sfkbj = false

                        }

                        val fjxx = dataJSON!!.optJSONObject("tpfzghcData").optJSONArray("fjxx")
                        if (fjxx != null && fjxx.length() > 0) {
                            PreferenceManager.getDefaultSharedPreferences(activity)
                            val len = fjxx.length()
                            if (len > 0) {
                                var i = 0
                                do {
                                    // Each relative MAPPATH gets imgUrl prepended, so "/f/a.jpg"
                                    // with base "x/app" becomes "x/app/f/a.jpg".
                                    fjxx.optJSONObject(i).put("MAPPATH", imgUrl + fjxx.optJSONObject(i).optString("MAPPATH"))
                                    i++
                                } while (i < len)
                            }
                            val evidences = BeanUtil.convertArrayStr2Entitys<TpfzghcEvidence>(fjxx.toString(), LoadNetDataEvidenceToken1().type)
                            for (e in evidences) {
                                // index is shared with the second attachment loop, so keys never
                                // overlap between the two maps: starting from 0, three entries
                                // here take 0–2 and the next array continues at 3.
                                activity.tpfzghcDatafjXXEvidences!!.put(activity.index++, e)
                            }
                        }

                    }
                    val sfkbj = activity.sfkbj
                    // Binding happens only once sfkbj has a value, set now or earlier; a null flag
                    // leaves both sub-records unbound.
                    if (sfkbj != null) {
                        activity.mViewBinder!!.recursiveBindData(dataJSON!!.optJSONObject("tpfzghcData"), sfkbj)
                        activity.mViewBinder!!.recursiveBindData(dataJSON!!.optJSONObject("tPfWtzgData"), sfkbj)
                    }
                    if (activity.sfkbj == true) {
                        // Makes Android prepare the options menu again so it can reflect the flag.
                        activity.invalidateOptionsMenu()
                        activity.binding.wrymc.isEnabled = false
                        activity.binding.wrybh.isEnabled = false
                        activity.binding.region.isEnabled = false
                        activity.binding.wrydz.isEnabled = false
                        activity.binding.taskProcessor.isEnabled = false
                        activity.binding.SFZLZG.isEnabled = false
                        activity.binding.SFLACF.isEnabled = false
                        activity.binding.CFJE.isEnabled = false
                        activity.binding.SFGCGZ.isEnabled = false
                        activity.binding.wrymc.isEnabled = false
                        activity.binding.wrymc.isEnabled = false
                    }

                    // The second attachment array comes from tPfWtzgData; its entries get the same
                    // URL prefix plus imageType 1, which the first array's entries do not get.
                    if (dataJSON!!.optJSONObject("tPfWtzgData") != null && dataJSON!!.optJSONObject("tPfWtzgData").has("TpfWtzgfjXX") && dataJSON!!.optJSONObject("tPfWtzgData").optJSONArray("TpfWtzgfjXX").length() > 0) {
                        val array = dataJSON!!.optJSONObject("tPfWtzgData").optJSONArray("TpfWtzgfjXX")
                        if (array != null && array.length() > 0) {
                            PreferenceManager.getDefaultSharedPreferences(activity)
                            val len = array.length()
                            if (len > 0) {
                                var i = 0
                                do {
                                    array.optJSONObject(i).put("MAPPATH", imgUrl + array.optJSONObject(i).optString("MAPPATH"))
                                    array.optJSONObject(i).put("imageType", 1)
                                    i++
                                } while (i < len)
                            }
                            val evidences = BeanUtil.convertArrayStr2Entitys<TpfzghcEvidence>(array.toString(), LoadNetDataEvidenceToken2().type)
                            for (e in evidences) {
                                activity.tpfWtzgfjXXEvidences!!.put(activity.index++, e)
                            }
                        }
                    }
                } else {
                    // With mDetailState 47 the revise item is shown; with 31 both revise and
                    // confirm are shown only while SFYQR is "0". Null menu items are skipped.
                    if (activity.mDetailState == 47 && activity.reviseItem != null) {
                        activity.reviseItem!!.setVisible(true)
                    }
                    if (activity.mDetailState == 31) {
                        if ("0" == dataJSON!!.optString("SFYQR")) {
                            if (activity.reviseItem != null) {
                                activity.reviseItem!!.setVisible(true)
                            }
                            if (activity.confirmItem != null) {
                                activity.confirmItem!!.setVisible(true)
                            }
                        }
                    }

                    activity.mViewBinder!!.recursiveBindData(dataJSON, false)
                    activity.clearHint(activity.mRootView)
                    activity.setSelectable()
                }

                // Falls back to initProcessor when the record gave no ZFRYID.
                if (TextUtils.isEmpty(activity.processerId)) {
                    activity.initProcessor()
                }
                // Layout and file loading run after binding on both state branches.
                activity.initLayoutWithData(dataJSON!!)
                activity.loadFiles(dataJSON)
            }
        }
        // Runs whether or not the result code or data was usable, so listeners are attached after
        // any successful response.
        activity.addTextChangeListener()
    }

    override fun onError(ex: Throwable, isOnCallback: Boolean) {
        super.onError(ex, isOnCallback)
        // Listeners are attached after the base error handling too, just as on success.
        activity.addTextChangeListener()
    }
}
