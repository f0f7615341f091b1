package com.alrolix.supervise.gty.special201806.tpf1

import com.alrolix.supervise.gty.special201806.bean.Evidence
import com.google.gson.reflect.TypeToken

/**
 * Description 证据类型token
 */
class EvidenceListTypeToken : TypeToken<List<Evidence>>() {

}
