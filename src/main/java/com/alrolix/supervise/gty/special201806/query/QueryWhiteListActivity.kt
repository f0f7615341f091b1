/*
 * Searches a white list by keyword and shows the matches as paged rows in a list that can load
 * more pages on demand. A tap on the query button or the keyboard's search action resets the page
 * cursor and empties the adapter. If the keyword is not blank, it then posts a request with the
 * logged-in user's fields, the keyword and a page index. Each successful reply appends its rows to
 * the adapter and updates the cursor from the reported total, and load more reruns the same
 * request for the next page. The cursor and adapter are shared by every path, so a new search must
 * clear them before querying.
 */
package com.alrolix.supervise.gty.special201806.query

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.activity.BaseActivity
import com.alrolix.supervise.gty.special201806.bean.ListItem
import com.alrolix.supervise.gty.special201806.company.CompanyListActivity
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

open class QueryWhiteListActivity : BaseActivity(), View.OnClickListener, TextView.OnEditorActionListener, MyXListView.IXListViewListener {

    protected lateinit var mListAdapter: WhiteListAdapter
    /**
     * Holds paging state across requests; it is reset on each new search and fed the total and
     * per-page counts by each successful reply.
     */
    protected lateinit var mPageCursor: PageCursor
    protected lateinit var binding: ActivityWhiteListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWhiteListBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initActionBar("白名单查询")
        initView()
    }

    private fun initView() {
        findViewById<View>(R.id.query_one)!!.setOnClickListener(this)
        binding.keyWordEd.setOnEditorActionListener(this)
        mListAdapter = WhiteListAdapter(applicationContext, null, R.layout.white_list_item)
        binding.listView.setAdapter(mListAdapter)
        // Both pull gestures start disabled; load more is switched on only after a reply shows the
        // adapter holds fewer rows than the total.
        binding.listView.setPullRefreshEnable(false)
        binding.listView.setPullLoadEnable(false)
        binding.listView.setXListViewListener(this)
        binding.listView.setEmptyView(binding.noData)
        // The empty view stays hidden until the first successful reply decides whether to show it.
        binding.noData.visibility = View.GONE
        val dividerHeight = DimensionUtils.dip2Px(applicationContext, 1)
        binding.listView.setDividerHeight(dividerHeight)
        mPageCursor = PageCursor()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.query_one -> {
                // Clearing the cursor and rows before startResult makes a new search replace, not
                // append to, the previous keyword's results.
                mPageCursor.reset()
                mListAdapter.clearData()
                mListAdapter.notifyDataSetChanged()
                startResult()
            }
        }
    }

    private fun startResult() {
        var detailIntent = Intent(this, CompanyListActivity::class.java)
        val keyWord = binding.keyWordEd.text
        // A blank keyword stops here with a toast, so the list stays empty after the clearing done
        // by the caller.
        if (keyWord == null || TextUtils.isEmpty(keyWord.toString())) {
            Toast.makeText(this, "请输入统一社会信用代码或企业名称！", Toast.LENGTH_LONG).show()
            return
        }
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            mPageCursor.reset()
            mListAdapter.clearData()
            mListAdapter.notifyDataSetChanged()
            startResult()
            return true
        }
        return false
    }

    override fun onRefresh() {}

    override fun onLoadMore() {
        querySupervisedList()
    }

    protected open fun querySupervisedList() {
        // Without a network, the list's load-more state is stopped and no request is sent.
        if (!NetworkUtils.isNetworkOpened(applicationContext)) {
            binding.listView.stopLoadMore()
            return
        }
        val postVO = InvokeParams(ServiceType.GET_IN_WHITE_LIST)
        postVO.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        postVO.addQueryStringParameter("JCZMC", SystemConfig.getInstance().loginedUser.jcz)
        postVO.addQueryStringParameter("LC", SystemConfig.getInstance().loginedUser.lc)
        // 企业名称
        postVO.addQueryStringParameter("WRYMC", binding.keyWordEd.text.toString())
        // 分页当前页
        postVO.addQueryStringParameter("P_CURRENT", "" + mPageCursor.caculateCurPageIndex())
        TimeHttpTask(this, "正在努力加载...").executePost(
                postVO,
                true, object : SuperviseResponseProcessor<JSONObject?>() {
            override fun onSuccessTyped(response: JSONObject?) {
                // Only a result of "1" changes anything; a null reply becomes "" and falls
                // through, leaving the list as it was.
                if ("1" == (response?.optString("result") ?: "")) {
                    // The non-null assertion holds because the check above passes only when
                    // response is not null.
                    val result = response!!.optJSONArray("data")
                    val count = response.optInt("total")
                    val curLoadCount = result.length()
                    mPageCursor.init(count, curLoadCount)
                    val list: List<ListItem>? = BeanUtil.convertArrayStr2Entitys(result.toString(), object : TypeToken<List<ListItem>>() {

                    }.type)
                    if (list == null || list.size == 0) {
                        binding.noData.visibility = View.VISIBLE
                    } else {
                        binding.noData.visibility = View.INVISIBLE
                    }
                    mPageCursor.addLoadedCount(curLoadCount)
                    mListAdapter.addData(list)
                    mListAdapter.notifyDataSetChanged()
                    // Example: with a total of 25 and 20 rows held, load more stays enabled; once
                    // the next page brings 5 more, 25 < 25 fails and it is turned off.
                    binding.listView.setPullLoadEnable(mListAdapter.count < count)
                }
            }

            // Errors go to the base processor, and the list is left unchanged.
            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                // Ends the list's load-more state after a failed request.
                binding.listView.stopLoadMore()
            }
        })
    }
}
