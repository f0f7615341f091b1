/*
 * Applies the server reply to renaming an evidence picture. On result 1 it stores newLink as the
 * evidence's MAPPATH and finds the given view's position in the activity's current evidence
 * container. The label of the layout at that position is then set to the new file name without its
 * suffix. The server message is shown in a dialog whatever the result.
 */
package com.alrolix.supervise.gty.special201806.tpfzg

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alrolix.supervise.gty.special201806.bean.TpfzghcEvidence
import com.alrolix.supervise.gty.special201806.utils.FileHelper
import com.fenrito.android.platform.dialog.MessageDialog
import com.fenrito.android.platform.http.ResponseProcessor
import org.json.JSONObject

internal class RenamePicFromServerProcessor(private val evidence: TpfzghcEvidence, private val activity: TpfzghcInspectActivity, private val view: View) : ResponseProcessor<JSONObject>() {
    override fun onSuccessTyped(jsonObject: JSONObject) {
        val info = jsonObject.optString("message")

        val result = jsonObject.optInt("result")

        if (result == 1) {
            val url = jsonObject.optString("newLink")
            evidence.setMAPPATH(url)
            val parent = activity.mCurEvidenceContainer!!

            val index = parent.indexOfChild(view)
            // The child is looked up again by the index of view; if view was removed, the index is
            // -1, getChildAt returns null and the label update is skipped.
            val newView = activity.mCurEvidenceContainer!!.getChildAt(index)
            if (newView is LinearLayout) {
                // Only the layout's last child is checked; if it is not a TextView, the stored
                // path changes but the shown name does not.
                val nameTextView = newView.getChildAt(newView.childCount - 1)
                if (nameTextView is TextView) {
                    nameTextView.text = FileHelper.parseFileNameNoSuffix(url)
                }
            }
        }
        MessageDialog(activity, info).show()
        println("返回结果$info")
    }


    override fun onError(ex: Throwable, isOnCallback: Boolean) {
        super.onError(ex, isOnCallback)
    }
}
