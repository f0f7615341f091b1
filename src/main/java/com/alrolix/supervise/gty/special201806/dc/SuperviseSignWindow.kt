/*
 * Turns a confirmed signature into an evidence entry. The saved file path serves as both the local
 * and the compressed path. The entry replaces everything in the activity's current set under a
 * fresh index and is then shown in the current container.
 */
package com.alrolix.supervise.gty.special201806.dc

import android.graphics.Bitmap

import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.bean.Evidence
import com.alrolix.supervise.gty.special201806.view.signature.SignPopWindow
import com.fenrito.android.platform.util.DateUtils
import com.fenrito.android.platform.util.FileUtils

import java.util.Date
import java.util.UUID

class SuperviseSignWindow(private var activity: SuperviseActivity) : SignPopWindow(activity) {
    override fun onConfirmBtnClick(filePath: String, signBitmap: Bitmap?, signBitmapStr: String?) {
        // An empty board gives a null bitmap: nothing is handed to the form.
        if (signBitmap == null) return
        // The bitmap is released right away because only the saved file path is used after this.
        signBitmap.recycle()
        val evidence = Evidence()
        evidence.eid = UUID.randomUUID().toString()
        evidence.name = FileUtils.parseFileName(filePath)
        evidence.localPath = filePath
        val fileName = DateUtils.formatDate(Date(), "yyyyMMddHHmmss")
        evidence.compressPath = filePath
        // Clearing first keeps at most one signature in the current set.
        activity.mCurEvidences?.clear()
        activity.mCurEvidences?.put(activity.index++, evidence)
        val container =  activity.mCurEvidenceContainer
       // Only the signature container is trimmed. With two or more children, the first child is
       // removed before the new item is added.
       if (container.id == R.id.evidences_qz) {
           if (container.childCount > 1) {
               container.removeViewAt(0)
           }
       }
        activity.addNameEvidenceItem(activity.mCurEvidenceContainer, evidence)
    }
}
