/*
 * Captures List<ListItem> as a runtime type for BeanUtil's JSON array conversion.
 */
package com.alrolix.supervise.gty.special201806.fragment.hc

import com.alrolix.supervise.gty.special201806.bean.ListItem
import com.google.gson.reflect.TypeToken

internal class ListItemListTypeToken : TypeToken<List<ListItem>>()
