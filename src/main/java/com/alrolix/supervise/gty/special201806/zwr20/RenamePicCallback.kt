/*
 * Handles the reply to renaming a picture. When result is 1, it stores the new link on the
 * evidence and writes the link's file name without suffix into the last TextView of the item view.
 * Whatever the result, the server message is shown in a dialog and printed.
 */
package com.alrolix.supervise.gty.special201806.zwr20

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alrolix.supervise.gty.special201806.bean.Evidence
import com.alrolix.supervise.gty.special201806.utils.FileHelper
import com.fenrito.android.platform.dialog.MessageDialog
import com.fenrito.android.platform.http.ResponseProcessor
import org.json.JSONObject

/**
 * Desc: 重命名图片获取MessageDialog text需要的回调
 */

class RenamePicCallback(private val evidence: Evidence, private val activity: ZwryjInspectActivity, private val view: View) : ResponseProcessor<JSONObject>() {
    /**
     * Failures go to the base handler, which closes the progress dialog and reports the error.
     */
    override fun onError(ex: Throwable, isOnCallback: Boolean) {
        super.onError(ex, isOnCallback)
    }

    override fun onSuccessTyped(jsonObject: JSONObject) {
        val message = jsonObject.optString("message")
        if (jsonObject.optInt("result") == 1) {
            val newLink = jsonObject.optString("newLink")
            evidence.link = newLink
            // If view is not a child of the current container, index is -1, getChildAt returns
            // null and no text is changed.
            val index = activity.mCurEvidenceContainer!!.indexOfChild(view)
            var child = activity.mCurEvidenceContainer!!.getChildAt(index)
            if (child is LinearLayout) {
                val container = child
                // The item's name label is expected to be the last child of its LinearLayout.
                child = container.getChildAt(container.childCount - 1)
                if (child is TextView) {
                    val realName = FileHelper.parseFileNameNoSuffix(newLink)
                    child.text = realName
                }
            }
        }
        // Shown even on failure; optString yields an empty message when none is sent.
        MessageDialog(activity, message).show()
        println("返回结果$message")
    }
}
