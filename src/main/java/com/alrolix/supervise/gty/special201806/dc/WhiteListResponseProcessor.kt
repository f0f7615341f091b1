/*
 * Handles a white-list response: result "1" counts as success and reads the data array. Errors go
 * to the base handler and then print their stack trace.
 */
package com.alrolix.supervise.gty.special201806.dc

import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor

import org.json.JSONObject

class WhiteListResponseProcessor : SuperviseResponseProcessor<JSONObject>() {
    override fun onSuccessTyped(response: JSONObject) {
        val state = response.optString("result")
        if ("1" == state) {
            response.optJSONArray("data")
        }
    }

    override fun onError(ex: Throwable, isOnCallback: Boolean) {
        super.onError(ex, isOnCallback)
        ex.printStackTrace()
    }
}
