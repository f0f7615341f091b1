/*
 * Gson type token capturing List<ListItem> for converting the activity's record array.
 */
package com.alrolix.supervise.gty.special201806.glzhzz

import com.alrolix.supervise.gty.special201806.bean.ListItem
import com.google.gson.reflect.TypeToken

class GlConfirmRecordsTypeToken : TypeToken<List<ListItem>>()
