package com.alrolix.supervise.gty.special201806.fragment.dc

import com.alrolix.supervise.gty.special201806.bean.ListItem
import com.google.gson.reflect.TypeToken

/**
 * 督查反馈确认数据列表集合类型
 *
 */
internal class ConfirmRecordListType : TypeToken<List<ListItem>>()
