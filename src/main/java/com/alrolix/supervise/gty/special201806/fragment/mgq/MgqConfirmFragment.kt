/*
 * Shows a paged, searchable list of records from the GET_LIST_DQR_MGQ service and opens
 * MgqInspectActivity for a tapped row. Resume, pull-to-refresh and keyboard search each reset
 * mPageCursor, empty mListAdapter and then call querySupervisedList. Load-more calls it without
 * resetting, so the next page is appended. querySupervisedList reads the cursor's page index and
 * the shared key, and a successful reply feeds row counts back into the cursor, which decides
 * whether load-more stays enabled. onLoad ends the list's refresh and load-more indicators after
 * each request.
 */
package com.alrolix.supervise.gty.special201806.fragment.mgq

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.TextView

import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.adapter.ConfirmRecordListAdapter
import com.alrolix.supervise.gty.special201806.bean.ListItem
import com.alrolix.supervise.gty.special201806.event.SupervisedQueryComplete
import com.alrolix.supervise.gty.special201806.fragment.BaseFragment
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor
import com.alrolix.supervise.gty.special201806.mgq.MgqInspectActivity
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.utils.PageCursor
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import com.alrolix.supervise.gty.special201806.view.MyXListView
import com.fenrito.android.platform.util.BeanUtil
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.NetworkUtils
import com.fenrito.android.platform.view.BindableEditText

import com.google.gson.reflect.TypeToken

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class MgqConfirmFragment : BaseFragment(), TextView.OnEditorActionListener, AdapterView.OnItemClickListener, MyXListView.IXListViewListener {
    private var mListView: MyXListView? = null
    private var mSearchView: BindableEditText? = null
    private var mListAdapter: ConfirmRecordListAdapter? = null
    private var mPageCursor: PageCursor? = null
    private var noDataView: TextView? = null
    /**
     * Set only by eChanged from the search box and sent as KEY only when non-empty, so clearing
     * the box and searching again lists everything.
     */
    private var key: String? = null// 搜索关键词

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
    }

    private fun initView(view: View) {
        mSearchView = view.findViewById(R.id.key_word_ed)
        mSearchView?.setOnEditorActionListener(this)
        mListView = view.findViewById(R.id.supervised_list_view)
        noDataView = view.findViewById<View>(R.id.no_data) as TextView
        mListAdapter = ConfirmRecordListAdapter(context, null, R.layout.confirm_list_item_company)
        mListView?.run {
            adapter = mListAdapter
            onItemClickListener = this@MgqConfirmFragment
            setPullLoadEnable(false)
            setPullRefreshEnable(true)
            setXListViewListener(this@MgqConfirmFragment)
            setEmptyView(noDataView)
            dividerHeight = DimensionUtils.dip2Px(context, 1)
        }
        mPageCursor = PageCursor()

    }

    /**
     * 获取我的督办列表
     */
    private fun querySupervisedList() {

        // Without a network no request is made, but the indicators are still stopped so the list
        // does not keep spinning.
        if (!NetworkUtils.isNetworkOpened(context)) {
            onLoad()
            return
        }

        val params = InvokeParams(ServiceType.GET_LIST_DQR_MGQ)
        // 用户id
        val user = SystemConfig.getInstance().loginedUser
        params.addQueryStringParameter("yhid", user.userId)

        // 当前的page，页码
        params.addQueryStringParameter("P_CURRENT", "" + mPageCursor!!.caculateCurPageIndex())

        if (!TextUtils.isEmpty(key))
        // 搜索参数
            params.addQueryStringParameter("KEY", key)

        TimeHttpTask(activity, "正在努力加载...").executePost(params, true, object : SuperviseResponseProcessor<JSONObject>(){
            override fun onSuccessTyped(response: JSONObject) {
                // Only a result of "1" touches the cursor and adapter; any other result leaves the
                // list as it was but still reaches the load-more and indicator updates below.
                if ("1" == response.optString("result")) {
                    //成功
                    val data = response.optJSONArray("data")
                    val total = response.optInt("total")

                    val length = data.length()
                    //初始化分页
                    mPageCursor!!.init(total, length)
                    val dataList = BeanUtil.convertArrayStr2Entitys<ListItem>(data.toString(),
                            object : TypeToken<List<ListItem>>() {}.getType())

                    // 显示暂无数据
                    noDataView!!.visibility = if (dataList.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
                    //累加
                    mPageCursor!!.addLoadedCount(length)
                    // Appends rather than replaces; callers that want a fresh list clear the
                    // adapter before querying.
                    mListAdapter!!.addData(dataList)
                    mListAdapter!!.notifyDataSetChanged()
                    // Posted on every successful reply, load-more pages included, carrying the
                    // server's total count.
                    EventBus.getDefault().post(SupervisedQueryComplete(total))
                }

                // 是否还支持加载更多
                mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                onLoad()
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                onLoad()
            }
        })
    }

    private fun onLoad() {
        mListView!!.stopRefresh()
        mListView!!.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // List positions are one ahead of adapter indexes here, so position 1 opens adapter item
        // 0.
        val item = mListAdapter!!.getItem(position - 1)

        // 启动检查界面
        val intent = Intent(context, MgqInspectActivity::class.java)
        intent.putExtra("XH", item.xh)
        intent.putExtra("STATE", 95)
        intent.putExtra("DETAIL_STATE", 31)
        startActivity(intent)
    }

    override fun onRefresh() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    override fun onLoadMore() {
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (null != event && KeyEvent.KEYCODE_ENTER == event.keyCode)) {

            // A hardware Enter sends a down and an up event; acting only on the down, or on a
            // soft-keyboard action with no event, starts one search, while returning true consumes
            // both.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Posting defers the search to a later pass of this thread's message queue instead
                // of running it inside the editor callback.
                Handler().post(eChanged)
            }
            return true
        }

        return false
    }

    var eChanged = Runnable {
        // 发起搜索
        key = mSearchView!!.text.toString()
        reset()
        querySupervisedList()
    }

    /*重置跟搜索状态相关的业务数据*/
    fun reset() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
    }

    /**
     * Reloads from the first page on every resume, so returning from MgqInspectActivity shows a
     * fresh list.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }
}
