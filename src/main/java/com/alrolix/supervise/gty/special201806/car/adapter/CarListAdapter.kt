/*
 * Fills each car list row from a CarItem: plate number, driver name and two signature counts, each
 * line after a fixed label. The constructor used decides the indicator bitmap: the three-argument
 * one draws a 16dp grey right arrow, the one-argument one takes drawItemNextIndicator. Rows look
 * up their views by id in bindViewsData on every bind.
 */
package com.alrolix.supervise.gty.special201806.car.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.car.bean.CarItem
import com.fenrito.android.platform.util.BitmapUtils
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.ViewUtils
import com.fenrito.android.platform.view.UniversalAdapter

class CarListAdapter : UniversalAdapter<CarItem> {

    /**
     * Built once per adapter and shared by every row's indicator view.
     */
    private var mNextIndicator : Bitmap

    constructor(context: Context?, data: MutableList<CarItem>?, itemLayoutId: Int) : super(context, data, itemLayoutId) {
        mNextIndicator = BitmapUtils.drawArrow(context,DimensionUtils.dip2Px(context,16), Color.parseColor("#CCCCCC"),BitmapUtils.ArrowDirection.RIGHT)
    }
    constructor(context: Context?) : super(context) {
        mNextIndicator = BitmapUtils.drawItemNextIndicator(context)
    }

    override fun bindViewsData(position: Int, convertView: View, item: CarItem) {
        val cphView = ViewUtils.findViewAutoConvert(convertView, R.id.cph) as TextView
        val sjView = ViewUtils.findViewAutoConvert(convertView, R.id.sj) as TextView
        // The driver line is shown only when there is a driver name.
        sjView.visibility = if (TextUtils.isEmpty(item.SJXM)) View.GONE else View.VISIBLE
        val sjqzslView = ViewUtils.findViewAutoConvert(convertView, R.id.sjqzsl) as TextView
        // The driver signature count is shown only when it is not empty.
        sjqzslView.visibility = if (TextUtils.isEmpty(item.SJQZSL)) View.GONE else View.VISIBLE
        val jczqzslView = ViewUtils.findViewAutoConvert(convertView, R.id.jczqzsl) as TextView
        val nextIndicatorView = ViewUtils.findViewAutoConvert(convertView, R.id.next_level_indicator) as ImageView
        cphView.text = item.CPH
        sjView.text = "驾驶员："+ item.SJXM
        sjqzslView.text = "驾驶员签字数量："+ item.SJQZSL
        jczqzslView.text = "工作组签字数量："+item.JCZQZSL
        nextIndicatorView.setImageBitmap(mNextIndicator)
        // The bitmap is assigned but the view is hidden, so rows show no arrow.
        nextIndicatorView.visibility = View.GONE
    }
}
