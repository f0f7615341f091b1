package com.alrolix.supervise.gty.special201806.query.adapter

import androidx.recyclerview.widget.RecyclerView
import com.alrolix.supervise.gty.special201806.databinding.ItemQueryMainBinding

/**
 * 信息查询卡片的ViewHolder
 */
class MaindHolder(val binding: ItemQueryMainBinding) : RecyclerView.ViewHolder(binding.root)
