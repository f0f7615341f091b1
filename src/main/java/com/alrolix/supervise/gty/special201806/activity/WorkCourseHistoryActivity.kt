package com.alrolix.supervise.gty.special201806.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.bean.CompanyHistoryItem
import com.alrolix.supervise.gty.special201806.company.CompanyHistoryActivity
import com.alrolix.supervise.gty.special201806.company.CompanyHistoryAdapter
import com.alrolix.supervise.gty.special201806.databinding.ActivityCompanyHistoryBinding
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.utils.PageCursor
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import com.alrolix.supervise.gty.special201806.view.MyXListView
import com.fenrito.android.platform.util.BeanUtil
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/**
 * 工作历程明细：the companies the user inspected, or with WT=1 those where problems were found.
 */
class WorkCourseHistoryActivity : BaseActivity(), MyXListView.IXListViewListener {
    private lateinit var binding: ActivityCompanyHistoryBinding
    private lateinit var adapter: CompanyHistoryAdapter
    private val pageCursor = PageCursor()
    private var wt = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCompanyHistoryBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        wt = intent.getIntExtra("WT", 0)
        initActionBar(if (wt == 1) "发现问题企业" else "检查企业")
        adapter = CompanyHistoryAdapter(applicationContext, null, R.layout.item_company_history)
        binding.supervisedListView.adapter = adapter
        binding.supervisedListView.setPullLoadEnable(false)
        binding.supervisedListView.setPullRefreshEnable(false)
        binding.supervisedListView.setXListViewListener(this)
        binding.supervisedListView.emptyView = binding.noData
        // A row opens its inspection as in the company's history (the adapter draws the arrow for it).
        binding.supervisedListView.setOnItemClickListener { _, _, position, _ ->
            startActivity(CompanyHistoryActivity.detailIntent(this, adapter.getItem(position - 1)))
        }
        queryList()
    }

    private fun queryList() {
        val params = InvokeParams(ServiceType.GET_GRSJFX_LIST)
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        if (wt == 1) {
            params.addQueryStringParameter("WT", "1")
        }
        params.addQueryStringParameter("P_CURRENT", "" + pageCursor.caculateCurPageIndex())
        TimeHttpTask(this, "正在努力加载...").executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                if ("1" == response.optString("result")) {
                    val array = response.optJSONArray("data") ?: return
                    pageCursor.init(response.optInt("total"), array.length())
                    val records: List<CompanyHistoryItem>? = BeanUtil.convertArrayStr2Entitys(array.toString(),
                            object : TypeToken<List<CompanyHistoryItem>>() {}.type)
                    binding.noData.visibility = if (records.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
                    adapter.addData(records)
                    adapter.notifyDataSetChanged()
                    pageCursor.addLoadedCount(array.length())
                    binding.supervisedListView.setPullLoadEnable(pageCursor.hasMore())
                }
            }
        })
    }

    override fun onRefresh() {
    }

    override fun onLoadMore() {
        queryList()
    }
}
