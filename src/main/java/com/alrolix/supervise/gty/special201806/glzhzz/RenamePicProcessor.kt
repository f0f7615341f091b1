/*
 * Handles the reply to renaming an evidence picture. On a result of 1 it stores newLink in the
 * evidence and relabels the picture's item in the activity's current evidence container. The
 * server message is shown in a dialog for every successful reply, whatever the result.
 */
package com.alrolix.supervise.gty.special201806.glzhzz

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alrolix.supervise.gty.special201806.bean.Evidence
import com.alrolix.supervise.gty.special201806.utils.FileHelper
import com.fenrito.android.platform.dialog.MessageDialog
import com.fenrito.android.platform.http.ResponseProcessor
import org.json.JSONObject

class RenamePicProcessor(private val evidence: Evidence, private val activity: GlInspectActivity, private val view: View) : ResponseProcessor<JSONObject>() {
    override fun onSuccessTyped(jsonObject: JSONObject) {

        val result = jsonObject
        val message = result.optString("message")
        if (result.optInt("result") == 1) {
            val newpath = result.optString("newLink")
            evidence!!.link = newpath
            val containerView = activity.mCurEvidenceContainer!!
            // If view is not a child of the container, index is -1, getChildAt returns null and
            // the label is left unchanged.
            val index = containerView.indexOfChild(view)
            val tag = containerView.getChildAt(index)
            if (tag is LinearLayout) {
                val lin_noticename = tag
                // The label is taken to be the last child of the item layout; it is set to what
                // parseFileNameNoSuffix returns for the new link.
                val tv_notice_name = lin_noticename.getChildAt(lin_noticename.childCount - 1)
                if (tv_notice_name is TextView) {
                    var noticename = FileHelper.parseFileNameNoSuffix(newpath)
                    tv_notice_name.text = noticename
                }
            }
        }
        MessageDialog(activity, message).show()
        println("返回结果" + message)

    }

    /**
     * Errors go to the default handling, which closes the progress dialog and reports the
     * error; the evidence link stays unchanged.
     */
    override fun onError(ex: Throwable, isOnCallback: Boolean) {
        super.onError(ex, isOnCallback)
    }

}
