/*
 * Fills white-list rows with a company's name, address and code for the list adapter base class.
 * Each constructor prepares a right-pointing arrow bitmap, which every row is given and then
 * hidden.
 */
package com.alrolix.supervise.gty.special201806.query.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.bean.ListItem
import com.fenrito.android.platform.util.BitmapUtils
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.ViewUtils
import com.fenrito.android.platform.view.UniversalAdapter

class WhiteListAdapter : UniversalAdapter<ListItem> {

    private lateinit var mNextIndicator: Bitmap

    constructor(context: Context?, data: List<ListItem>?,
                itemLayoutId: Int) : super(context, data, itemLayoutId) {
        // A 16dp arrow in light grey, sized in pixels for the given context.
        mNextIndicator = BitmapUtils.drawArrow(context, DimensionUtils.dip2Px(context, 16), Color.parseColor("#CCCCCC"), BitmapUtils.ArrowDirection.RIGHT)
    }

    constructor(context: Context?) : super(context) {
        mNextIndicator = BitmapUtils.drawItemNextIndicator(context)
    }

    override fun bindViewsData(position: Int, convertView: View, record: ListItem) {
        val companyNameTV = ViewUtils.findViewAutoConvert(convertView, R.id.company_name) as TextView
        val companyAddressTV = ViewUtils.findViewAutoConvert(convertView, R.id.company_address) as TextView
        val xydmTV = ViewUtils.findViewAutoConvert(convertView, R.id.xydm) as TextView
        val arrowImage = ViewUtils.findViewAutoConvert(convertView, R.id.next_level_indicator) as ImageView
        arrowImage.setImageBitmap(mNextIndicator)
        // A missing name or address shows as empty text; the code is set as it comes.
        companyNameTV.text = record.wrymc ?: ""
        companyAddressTV.text = record.wrydz ?: ""
        xydmTV.text = record.tyshxydm
        // This runs after the bitmap is set, so no row shows the arrow.
        arrowImage.visibility = View.GONE
    }

}
