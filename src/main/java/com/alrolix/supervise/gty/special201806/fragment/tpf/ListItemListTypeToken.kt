/*
 * Gson type token that lets BeanUtil convert JSON into a list of ListItem.
 */
package com.alrolix.supervise.gty.special201806.fragment.tpf

import com.alrolix.supervise.gty.special201806.bean.ListItem
import com.google.gson.reflect.TypeToken

class ListItemListTypeToken : TypeToken<List<ListItem>>()
