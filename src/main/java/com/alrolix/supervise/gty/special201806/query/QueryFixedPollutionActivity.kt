package com.alrolix.supervise.gty.special201806.query

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView

import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.bean.ListItem
import com.alrolix.supervise.gty.special201806.company.CompanyHistoryActivity
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import com.google.gson.reflect.TypeToken
import com.fenrito.android.platform.util.BeanUtil
import com.fenrito.android.platform.util.NetworkUtils

import org.json.JSONObject

/**
 * 固定污染源查询：按企业名称或统一社会信用代码分页查询污染源，点击进入企业的检查历史
 */
class QueryFixedPollutionActivity : QueryWhiteListActivity(), AdapterView.OnItemClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.listView.setOnItemClickListener(this)
    }

    override fun initActionBar(title: String?) {
        super.initActionBar("固定污染源查询")
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = mListAdapter.getItem(position - 1)
        val intent = Intent(this, CompanyHistoryActivity::class.java)
        intent.putExtra("search", item.wrymc)
        intent.putExtra("TYSHXYDM", item.tyshxydm)
        startActivity(intent)
    }

    override fun querySupervisedList() {
        if (!NetworkUtils.isNetworkOpened(applicationContext)) {
            return
        }
        val params = InvokeParams(ServiceType.GET_WRY_LIST_ZX)
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        params.addQueryStringParameter("JCZMC", SystemConfig.getInstance().loginedUser.jcz)
        params.addQueryStringParameter("LC", SystemConfig.getInstance().loginedUser.lc)
        params.addQueryStringParameter("WRYMC", binding.keyWordEd.text.toString())
        params.addQueryStringParameter("P_CURRENT", "" + mPageCursor.caculateCurPageIndex())
        TimeHttpTask(this, "正在努力加载...").executePost(params, true, object : SuperviseResponseProcessor<JSONObject?>() {
            override fun onSuccessTyped(response: JSONObject?) {
                if ("1" == (response?.optString("result") ?: "")) {
                    val data = response!!.optJSONArray("data")
                    val count = response.optInt("total")
                    val curLoadCount = data?.length() ?: 0
                    mPageCursor.init(count, curLoadCount)
                    val list: List<ListItem>? = if (data == null) null else
                        BeanUtil.convertArrayStr2Entitys(data.toString(), object : TypeToken<List<ListItem>>() {}.type)
                    binding.noData.visibility = if (list == null || list.isEmpty()) View.VISIBLE else View.INVISIBLE
                    mPageCursor.addLoadedCount(curLoadCount)
                    mListAdapter.addData(list)
                    mListAdapter.notifyDataSetChanged()
                    binding.listView.setPullLoadEnable(mPageCursor.hasMore())
                }
            }
        })
    }
}
