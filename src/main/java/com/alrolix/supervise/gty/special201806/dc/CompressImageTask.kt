/*
 * Makes a smaller copy of an evidence photo in the background and then adds the evidence to the
 * activity's current set and container on the UI thread. doInBackground writes the copy under the
 * compress folder and records its path on the evidence before onPostExecute uses it.
 */
package com.alrolix.supervise.gty.special201806.dc

import android.annotation.SuppressLint
import android.os.AsyncTask

import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.bean.Evidence
import com.alrolix.supervise.gty.special201806.utils.ImageHelper
import com.fenrito.android.platform.util.DateUtils
import com.fenrito.android.platform.util.FileUtils

import java.io.File
import java.util.Date

@SuppressLint("StaticFieldLeak")
class CompressImageTask(val evidence: Evidence,
                        var activity: SuperviseActivity) : AsyncTask<Void, Void, Void>() {
    override fun doInBackground(vararg params: Void?): Void? {
        // The name is only second-precise, so two photos picked within one second would share a
        // prefix; the loop below handles that.
        val fileName = DateUtils.formatDate(Date(), "yyyyMMddHHmmss")
        var compressPath = SystemConfig.getInstance().fileRootPath + "compress/" + fileName + "_" + FileUtils.parseFileName(evidence.localPath)
        var n = 1
        // If the plain name exists, it tries prefix_1_name, then prefix_2_name, and so on until a
        // free path is found.
        while (File(compressPath).exists()) {
            compressPath = SystemConfig.getInstance().fileRootPath + "compress/" + fileName + "_" + n++ + "_" + FileUtils.parseFileName(evidence.localPath)
        }
        ImageHelper.scaleImage(evidence.localPath, 841.0f, 841.0f, compressPath)
        evidence.compressPath = compressPath
        return null
    }

    override fun onPostExecute(result: Void?) {
        // mCurEvidences must already be set or this throws; index++ gives each evidence a key no
        // earlier item used.
        activity.mCurEvidences!!.put(activity.index++, evidence)
        activity.addNameEvidenceItem(activity.mCurEvidenceContainer, evidence)
    }
}
