/*
 * Gson type token capturing List<ListItem> for converting the fragment's record array.
 */
package com.alrolix.supervise.gty.special201806.fragment.zwryj

import com.alrolix.supervise.gty.special201806.bean.ListItem
import com.google.gson.reflect.TypeToken

class ZwrYjcRecordsTypeToken : TypeToken<List<ListItem>>()
