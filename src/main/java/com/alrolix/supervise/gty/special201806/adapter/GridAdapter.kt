/*
 * Shows a grid of menu cells in a RecyclerView, one cell per map that holds a "MENU" label and a
 * "COUNT" number stored as a string. setData swaps in the list and redraws every cell.
 * onBindViewHolder sets each cell's label, rotating background and count badge. A tap on a label
 * passes that label text to the callback given to setOnItemClickListener.
 */
package com.alrolix.supervise.gty.special201806.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.databinding.ItemGridMenuBinding

class GridAdapter(val context: Context) : RecyclerView.Adapter<GridAdapter.ViewHolder>() {

    /**
     * Stays null until setData is called, and getItemCount reports 0 while it is null, so no cell
     * is bound before data arrives.
     */
    private var menuList: List<Map<String, String>>? = null
    private var onItemClickListener: ((String) -> Unit)? = null

    // 创建一个背景图片列表
    val backgroundList = arrayListOf(
            R.drawable.background_01,
            R.drawable.background_02,
            R.drawable.background_03,
            R.drawable.background_04,
            R.drawable.background_05,
            R.drawable.background_06,
            R.drawable.background_07,
            R.drawable.background_08
    )


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemGridMenuBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val map = menuList?.get(position)

        holder.binding.apply {
            menuName.text = map?.get("MENU")
            // Backgrounds repeat every eight cells, so position 10 gets index 10 % 8 = 2, the
            // third drawable.
            menuName.setBackgroundResource(backgroundList[position % backgroundList.size])
            // The badge is hidden for a count of 0 and capped in the next line, so "150" shows as
            // "99+" while "42" shows as-is.
            menuNum.visibility = if (map!!["COUNT"]!!.toInt() == 0) View.GONE else View.VISIBLE
            menuNum.text = if (map!!["COUNT"]!!.toInt() > 99) "99+" else map!!["COUNT"]
            menuName.setOnClickListener {
                // The listener is read when the tap happens, not at bind time, so one set after
                // binding still receives clicks; with no listener the tap is ignored.
                onItemClickListener?.invoke(map?.get("MENU")!!)
            }
        }


    }


    override fun getItemCount(): Int {
        return if (menuList == null) 0 else menuList!!.size
    }

    inner class ViewHolder(val binding: ItemGridMenuBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Keeps the caller's list object itself and then redraws the whole grid.
     */
    fun setData(menuList: ArrayList<Map<String, String>>) {
        this.menuList = menuList

        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClick: ((String) -> Unit)) {
        onItemClickListener = onItemClick
    }
}
