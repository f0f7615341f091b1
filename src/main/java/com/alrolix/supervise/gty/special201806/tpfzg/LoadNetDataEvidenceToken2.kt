/*
 * Gson type token for List<TpfzghcEvidence>, used when converting the second attachment array.
 */
package com.alrolix.supervise.gty.special201806.tpfzg

import com.alrolix.supervise.gty.special201806.bean.TpfzghcEvidence
import com.google.gson.reflect.TypeToken

internal class LoadNetDataEvidenceToken2 : TypeToken<List<TpfzghcEvidence>>()
