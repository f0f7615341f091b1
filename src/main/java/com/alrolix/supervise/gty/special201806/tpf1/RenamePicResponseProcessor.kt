/*
 * Applies the server reply for renaming one evidence file. When result is 1, it stores newLink on
 * the evidence and shows the link's file name without suffix in the last child of that evidence's
 * row. The server message is shown in either case.
 */
package com.alrolix.supervise.gty.special201806.tpf1

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alrolix.supervise.gty.special201806.bean.Evidence
import com.alrolix.supervise.gty.special201806.utils.FileHelper
import com.fenrito.android.platform.dialog.MessageDialog
import com.fenrito.android.platform.http.ResponseProcessor
import org.json.JSONObject

class RenamePicResponseProcessor(private val evidence: Evidence, private val activity: TpfInspectActivity, private val view: View) : ResponseProcessor<JSONObject>() {
    override fun onSuccessTyped(jsonObject: JSONObject) {
        val message = jsonObject.optString("message")
        if (jsonObject.optInt("result") == 1) {
            val newLink = jsonObject.optString("newLink")
            evidence.link = newLink
            // If the view is not a direct child, indexOfChild gives -1 and getChildAt(-1) gives
            // null, so the label update is skipped.
            val indexOfChild: Int = activity.mCurEvidenceContainer!!.indexOfChild(view)
            val childAt: View? = activity.mCurEvidenceContainer!!.getChildAt(indexOfChild)
            if (childAt is LinearLayout) {
                // 最后一个子控件显示文件名
                val lastChild: View? = childAt.getChildAt(childAt.childCount - 1)
                // The label is only updated when the row's last child is a TextView.
                if (lastChild is TextView) {
                    val nameNoSuffix: String? = FileHelper.parseFileNameNoSuffix(newLink)
                    lastChild.text = nameNoSuffix
                }
            }
        }
        // Runs for any result, not only 1; a missing message shows as an empty string.
        MessageDialog(activity, message).show()
        println("返回结果$message")
    }

    override fun onError(ex: Throwable, isOnCallback: Boolean) {
        super.onError(ex, isOnCallback)
    }

}
