/*
 * Holds the generic List of EnterpriseInfo type for Gson parsing.
 */
package com.alrolix.supervise.gty.special201806.dc

import com.alrolix.supervise.gty.special201806.bean.EnterpriseInfo
import com.google.gson.reflect.TypeToken

class EnterpriseInfoListType : TypeToken<List<EnterpriseInfo>>()
