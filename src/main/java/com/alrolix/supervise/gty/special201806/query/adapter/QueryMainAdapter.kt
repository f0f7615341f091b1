/*
 * Binds a list of menu titles to query cards in a RecyclerView and opens the matching screen when
 * a card is tapped. Each card shows its title over a background taken in turn from a fixed set.
 * Its click handler matches the exact title text and starts the chosen activity from the host
 * activity.
 */
package com.alrolix.supervise.gty.special201806.query.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.activity.LsjlMainActivity
import com.alrolix.supervise.gty.special201806.company.CompanyMainActivity
import com.alrolix.supervise.gty.special201806.company.PmMainAcvitiy
import com.alrolix.supervise.gty.special201806.databinding.ItemQueryMainBinding
import com.alrolix.supervise.gty.special201806.pwxk.PwxkMainActivity
import com.alrolix.supervise.gty.special201806.query.QueryActivity
import com.alrolix.supervise.gty.special201806.query.QueryWhiteListActivity
import com.alrolix.supervise.gty.special201806.yjcl.YjclMainActivity

/**
 *
 * 主页卡片数据
 */
class QueryMainAdapter(val activity: Activity, val menuList: List<String>) : RecyclerView.Adapter<MaindHolder>() {
    /**
     * Eight backgrounds are reused in order, so positions beyond seven wrap around.
     */
    private val iconResources = arrayOf(R.drawable.background_01, R.drawable.background_02, R.drawable.background_03, R.drawable.background_04, R.drawable.background_05, R.drawable.background_06, R.drawable.background_07, R.drawable.background_08)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaindHolder {
        val binding = ItemQueryMainBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MaindHolder(binding)
    }

    override fun getItemCount(): Int {
        return menuList.size
    }

    override fun onBindViewHolder(holder: MaindHolder, position: Int) {
        val s = menuList[position]
        holder.binding.itemName.text = s
        // Example: position 9 gives 9 % 8 = 1, so that card gets background_02.
        holder.binding.itemName.setBackgroundResource(iconResources[position % iconResources.size])
        // The listener captures this row's title, and matching is exact. A title that matches none
        // of the branches below does nothing when tapped, so any change to a title string must be
        // made both in the menu list and here.
        holder.binding.itemName.setOnClickListener { v: View? ->
            when (s) {
                "工作完成情况查询" -> {
                    activity.startActivity(Intent(activity, PmMainAcvitiy::class.java))
                }
                "白名单查询" -> {
                    activity.startActivity(Intent(activity, QueryWhiteListActivity::class.java))
                }
                "应急车辆查询" -> {
                    activity.startActivity(Intent(activity, YjclMainActivity::class.java))
                }
                "个人检查记录查询" -> {
                    activity.startActivity(Intent(activity, LsjlMainActivity::class.java))
                }
                "排污许可查询" -> {
                    activity.startActivity(Intent(activity, PwxkMainActivity::class.java))
                }
                "企业查询" -> {
                    activity.startActivity(Intent(activity, CompanyMainActivity::class.java))
                }
                "数据整合" -> {
                    activity.startActivity(Intent(activity, QueryActivity::class.java))
                }
            }
        }
    }
}
