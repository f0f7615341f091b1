/*
 * Captures the generic type List<Evidence> so Gson can deserialize evidence lists.
 */
package com.alrolix.supervise.gty.special201806.tpf

import com.alrolix.supervise.gty.special201806.bean.Evidence
import com.google.gson.reflect.TypeToken

class EvidenceListTypeToken : TypeToken<List<Evidence>>()
