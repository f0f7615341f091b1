/*
 * Gives each list item the same spacing on all four sides, from 8 passed through
 * DimensionUtils.dip2Px.
 */
package com.alrolix.supervise.gty.special201806.query.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenrito.android.platform.util.DimensionUtils

/**
 * 信息查询卡片之间的间距
 */
class PaddingItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val padding = DimensionUtils.dip2Px(view.context, 8)
        // Neighbouring items both add this offset, so the gap between two cards is twice padding.
        outRect.set(padding, padding, padding, padding)
    }
}
