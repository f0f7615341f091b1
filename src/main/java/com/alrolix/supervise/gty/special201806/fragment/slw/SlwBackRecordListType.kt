package com.alrolix.supervise.gty.special201806.fragment.slw

import com.alrolix.supervise.gty.special201806.bean.ListItem
import com.google.gson.reflect.TypeToken

/**
 * 记录列表的 Gson 解析类型
 */
internal class SlwBackRecordListType : TypeToken<List<ListItem>>() {}
