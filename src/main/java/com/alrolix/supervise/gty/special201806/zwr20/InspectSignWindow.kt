/*
 * Turns a confirmed signature into the form's only signature evidence. It builds an Evidence
 * record that points at the saved image file, drops any signature the activity already holds
 * (asking the activity to delete it), and adds a view for the new record to the current evidence
 * container.
 */
package com.alrolix.supervise.gty.special201806.zwr20

import android.graphics.Bitmap
import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.bean.Evidence
import com.alrolix.supervise.gty.special201806.view.signature.SignPopWindow
import com.fenrito.android.platform.util.DateUtils
import com.fenrito.android.platform.util.FileUtils
import java.util.Date
import java.util.UUID

class InspectSignWindow(private val activity: ZwryjInspectActivity) : SignPopWindow(activity) {
    override fun onConfirmBtnClick(filePath: String, signBitmap: Bitmap?, signBitmapStr: String?) {
        // An empty board gives a null bitmap: nothing is handed to the form.
        if (signBitmap == null) return
        // Only the file at filePath is kept, so the in-memory bitmap is released here and must not
        // be used afterwards.
        signBitmap.recycle()
        val evidence = Evidence()
        evidence.eid = UUID.randomUUID().toString()
        evidence.name = FileUtils.parseFileName(filePath)
        evidence.localPath = filePath
        val curDate = Date()
        val formatDate = DateUtils.formatDate(curDate, "yyyyMMddHHmmss")
        evidence.compressPath = filePath

        val evidences = activity.mCurEvidences
        if (evidences != null) {
            // 只保留一个签名，先删除旧签名
            if (evidences.size() != 0) {
                val delEvidence = evidences.valueAt(0)
                activity.deleteSignature(delEvidence)
            }
            evidences.clear()
            // index++ gives each evidence a key not used before in the activity, even across
            // clears.
            evidences.put(activity.index++, evidence)
        }
        val container = activity.mCurEvidenceContainer
        if (container != null) {
            // In the signature container, a container with two or more children loses its first
            // view before the new item is appended.
            if (container.id == R.id.evidences_qz && container.childCount > 1) {
                container.removeViewAt(0)
            }
            activity.addNameEvidenceItem(container, evidence)
        }
    }
}
