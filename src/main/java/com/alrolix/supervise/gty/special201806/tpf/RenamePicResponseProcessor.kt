/*
 * Handles the server reply after an evidence file is renamed. On result 1 it stores the new link
 * in the Evidence and updates the file name label under the tapped view. It then shows the
 * server's message in a dialog, whether or not the rename succeeded.
 */
package com.alrolix.supervise.gty.special201806.tpf

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alrolix.supervise.gty.special201806.bean.Evidence
import com.alrolix.supervise.gty.special201806.utils.FileHelper
import com.fenrito.android.platform.dialog.MessageDialog
import com.fenrito.android.platform.http.ResponseProcessor
import org.json.JSONObject

internal class RenamePicResponseProcessor constructor(private val evidence: Evidence, private val inspectActivity: TpfInspectActivity, private val view: View) : ResponseProcessor<JSONObject>() {
    override fun onSuccessTyped(jsonObject: JSONObject) {
        val message = jsonObject.optString("message")
        val result = jsonObject.optInt("result")
        if (result == 1) {
            val realLink = jsonObject.optString("newLink")
            evidence.setLink(realLink)
            // 移动附件命名后，需要在界面中修改图片名称
            val id = inspectActivity.mCurEvidenceContainer!!.indexOfChild(view)
            val layout = inspectActivity.mCurEvidenceContainer!!.getChildAt(id)
            if (layout is LinearLayout) {
                // Expects the file name label to be the layout's last child. The link's suffix is
                // dropped, so ".../a.jpg" shows as "a".
                val tv = layout.getChildAt(layout.childCount - 1)
                if (tv is TextView) {
                    tv.text = FileHelper.parseFileNameNoSuffix(realLink)
                }
            }
        }
        MessageDialog(inspectActivity, message).show()
        println("返回结果$message")
    }

    override fun onError(ex: Throwable, isOnCallback: Boolean) {
        super.onError(ex, isOnCallback)
    }
}
