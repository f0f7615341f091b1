package com.alrolix.supervise.gty.special201806.fragment.mgq

import com.alrolix.supervise.gty.special201806.bean.ListItem
import com.google.gson.reflect.TypeToken

/**
 * 记录列表的 Gson 解析类型
 */
internal class MgqYjcRecordListType : TypeToken<List<ListItem>>() {}
