/*
 * Gson type token for a List<ListItem>, used when parsing JSON arrays.
 */
package com.alrolix.supervise.gty.special201806.fragment.mgq

import com.alrolix.supervise.gty.special201806.bean.ListItem
import com.google.gson.reflect.TypeToken

class ListItemListTypeToken internal constructor() : TypeToken<List<ListItem>>()
