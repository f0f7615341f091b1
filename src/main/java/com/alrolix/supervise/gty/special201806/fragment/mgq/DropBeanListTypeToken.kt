/*
 * Gson type token that lets area queries deserialise rows into a list of DropdownButton.DropBean.
 */
package com.alrolix.supervise.gty.special201806.fragment.mgq

import com.alrolix.supervise.gty.special201806.view.DropdownButton
import com.google.gson.reflect.TypeToken

class DropBeanListTypeToken internal constructor() : TypeToken<List<DropdownButton.DropBean>>()
