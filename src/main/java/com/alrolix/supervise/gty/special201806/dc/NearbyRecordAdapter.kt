/*
 * Renders each nearby-record JSON object as one list_item_nearby row. Its "title" goes to the
 * title view and its "detail" goes to the distance view, and optString shows an empty string when
 * a key is absent.
 */
package com.alrolix.supervise.gty.special201806.dc

import android.view.View
import android.widget.TextView

import com.alrolix.supervise.gty.special201806.R
import com.fenrito.android.platform.util.ViewUtils
import com.fenrito.android.platform.view.UniversalAdapter

import org.json.JSONObject

class NearbyRecordAdapter(activity: SuperviseActivity, list: List<JSONObject>) : UniversalAdapter<JSONObject>(activity, list, R.layout.list_item_nearby) {
    override fun bindViewsData(position: Int, convertView: View, itemData: JSONObject) {
        val title = ViewUtils.findViewAutoConvert(convertView, R.id.title) as TextView
        val distance = ViewUtils.findViewAutoConvert(convertView, R.id.distance) as TextView
        title.text = itemData.optString("title")
        distance.text = itemData.optString("detail")

    }
}
