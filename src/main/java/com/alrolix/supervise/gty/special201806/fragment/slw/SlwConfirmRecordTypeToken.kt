/*
 * Supplies the generic List<ListItem> type that SlwConfirmFragment hands to BeanUtil.
 */
package com.alrolix.supervise.gty.special201806.fragment.slw

import com.alrolix.supervise.gty.special201806.bean.ListItem
import com.google.gson.reflect.TypeToken

internal class SlwConfirmRecordTypeToken : TypeToken<List<ListItem>>() {

}
