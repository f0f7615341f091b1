package com.alrolix.supervise.gty.special201806.query

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.TextView
import android.widget.Toast

import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.activity.BaseActivity
import com.alrolix.supervise.gty.special201806.bean.ListItem
import com.alrolix.supervise.gty.special201806.company.CompanyHistoryActivity
import com.alrolix.supervise.gty.special201806.databinding.ActivityWhiteListBinding
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.query.adapter.WhiteListAdapter
import com.alrolix.supervise.gty.special201806.utils.PageCursor
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import com.alrolix.supervise.gty.special201806.view.MyXListView
import com.google.gson.reflect.TypeToken
import com.fenrito.android.platform.util.BeanUtil
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.NetworkUtils

import org.json.JSONObject

/**
 * 固定污染源查询：按企业名称或统一社会信用代码分页查询污染源，点击进入企业的检查历史
 */
class QueryFixedPollutionActivity : BaseActivity(), View.OnClickListener, TextView.OnEditorActionListener,
    AdapterView.OnItemClickListener, MyXListView.IXListViewListener {

    private lateinit var mListAdapter: WhiteListAdapter
    private lateinit var mPageCursor: PageCursor
    private lateinit var binding: ActivityWhiteListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWhiteListBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initActionBar("固定污染源查询")
        initView()
    }

    private fun initView() {
        findViewById<View>(R.id.query_one)!!.setOnClickListener(this)
        binding.keyWordEd.setOnEditorActionListener(this)
        mListAdapter = WhiteListAdapter(applicationContext, null, R.layout.white_list_item)
        binding.listView.setAdapter(mListAdapter)
        binding.listView.setOnItemClickListener(this)
        binding.listView.setPullRefreshEnable(false)
        binding.listView.setPullLoadEnable(false)
        binding.listView.setXListViewListener(this)
        binding.listView.setEmptyView(binding.noData)
        binding.noData.visibility = View.GONE
        binding.listView.setDividerHeight(DimensionUtils.dip2Px(applicationContext, 1))
        mPageCursor = PageCursor()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.query_one -> {
                mPageCursor.reset()
                mListAdapter.clearData()
                mListAdapter.notifyDataSetChanged()
                startResult()
            }
        }
    }

    private fun startResult() {
        val keyWord = binding.keyWordEd.text
        if (keyWord == null || TextUtils.isEmpty(keyWord.toString())) {
            Toast.makeText(this, "请输入统一社会信用代码或企业名称！", Toast.LENGTH_LONG).show()
            return
        }
        queryPollutionList()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            startResult()
            return true
        }
        return false
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = mListAdapter.getItem(position - 1)
        val intent = Intent(this, CompanyHistoryActivity::class.java)
        intent.putExtra("search", item.wrymc)
        intent.putExtra("TYSHXYDM", item.tyshxydm)
        startActivity(intent)
    }

    override fun onRefresh() {}

    override fun onLoadMore() {
        queryPollutionList()
    }

    private fun queryPollutionList() {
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
