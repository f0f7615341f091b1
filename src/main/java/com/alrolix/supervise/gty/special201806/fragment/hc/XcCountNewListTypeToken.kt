/*
 * Captures List<XcCountNew> as a runtime type for converting the count statistics array.
 */
package com.alrolix.supervise.gty.special201806.fragment.hc

import com.alrolix.supervise.gty.special201806.bean.XcCountNew
import com.google.gson.reflect.TypeToken

internal class XcCountNewListTypeToken : TypeToken<List<XcCountNew>>()
