/*
 * Gson type token that keeps the List<TpfzghcEvidence> element type for deserializing evidence
 * arrays.
 */
package com.alrolix.supervise.gty.special201806.tpfzg

import com.alrolix.supervise.gty.special201806.bean.TpfzghcEvidence
import com.google.gson.reflect.TypeToken

internal class LoadFilesEvidenceToken2 : TypeToken<List<TpfzghcEvidence>>()
