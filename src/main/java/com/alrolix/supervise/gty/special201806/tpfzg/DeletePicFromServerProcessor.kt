/*
 * Handles the server reply to deleting a picture for TpfzghcInspectActivity: a result of 1 shows
 * the server message in a dialog, but only when showMessage is true.
 */
package com.alrolix.supervise.gty.special201806.tpfzg

import com.fenrito.android.platform.dialog.MessageDialog
import com.fenrito.android.platform.http.ErrorResolverFactory
import com.fenrito.android.platform.http.ResponseProcessor
import org.json.JSONObject

internal class DeletePicFromServerProcessor(private val showMessage: Boolean, private val activity: TpfzghcInspectActivity) : ResponseProcessor<JSONObject>() {
    override fun onSuccessTyped(jsonObject: JSONObject) {
        val info = jsonObject.optString("message")
        val result = jsonObject.optInt("result")

        if (result == 1 && showMessage) {
            MessageDialog(activity, info).show()
        }
    }

    override fun onError(ex: Throwable, isOnCallback: Boolean) {
        // If the platform has a resolver for this error, the base class handles it; otherwise the
        // processor's dialog is just dismissed and nothing is reported.
        if (ErrorResolverFactory.newResolver(activity, ex) != null) {
            super.onError(ex, isOnCallback)
        } else {
            dialog.dismiss()
        }
    }
}
