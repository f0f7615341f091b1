/*
 * Shows a searchable, pull-to-refresh list of records awaiting confirmation, fetched page by page
 * from the GET_LIST_DQR_ZWR_20 service. initView wires the list view, adapter and search box.
 * onResume, onRefresh and a search each clear the PageCursor and adapter before calling
 * querySupervisedList, while onLoadMore calls it without clearing, so new pages are appended. Each
 * successful response advances the cursor, appends entities, toggles the no-data view and posts a
 * SupervisedQueryComplete event with the total.
 */
package com.alrolix.supervise.gty.special201806.zwr20

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.TextView
import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.activity.BaseActivity
import com.alrolix.supervise.gty.special201806.adapter.ConfirmRecordListAdapter
import com.alrolix.supervise.gty.special201806.bean.ListItem
import com.alrolix.supervise.gty.special201806.event.SupervisedQueryComplete
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.utils.PageCursor
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import com.alrolix.supervise.gty.special201806.view.MyXListView
import com.google.gson.reflect.TypeToken
import com.fenrito.android.platform.util.BeanUtil
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.NetworkUtils
import com.fenrito.android.platform.view.BindableEditText
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 清零  待确认列表
 */
class ZwrConfirmListActivity : BaseActivity(), AdapterView.OnItemClickListener, MyXListView.IXListViewListener, TextView.OnEditorActionListener {


    private var mSearchView: BindableEditText? = null
    private var noDataView: TextView? = null
    private var mListView: MyXListView? = null
    private var mListAdapter: ConfirmRecordListAdapter? = null
    /**
     * Tracks paging. It is reset before a fresh load and advanced by each page's size, and its
     * hasMore result controls whether pull-to-load is enabled.
     */
    private var mPageCursor: PageCursor? = null
    /**
     * Search keyword captured when a search is submitted. It is sent as KEY only when non-empty
     * and is kept for later pages and refreshes.
     */
    private var key: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.frag_supervised)
        initActionBar("待确认")
        // 初始化页面
        initView()
    }

    /**
     * Reloads from the first page on every resume, including the first one after onCreate.
     * initView must have run before this point because the fields are dereferenced with !!.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    private fun initView() {
        mSearchView = findViewById<View>(R.id.key_word_ed) as BindableEditText
        mSearchView!!.setOnEditorActionListener(this)
        mListView = findViewById<View>(R.id.supervised_list_view) as MyXListView
        noDataView = findViewById<View>(R.id.no_data) as TextView
        mListAdapter = ConfirmRecordListAdapter(applicationContext, null, R.layout.confirm_list_item_company)
        mListView!!.setAdapter(mListAdapter)
        mListView!!.setOnItemClickListener(this)
        // Load-more starts disabled and is re-enabled after each response only while the cursor
        // reports more pages.
        mListView!!.setPullLoadEnable(false)
        mListView!!.setPullRefreshEnable(true)
        mListView!!.setXListViewListener(this)
        mListView!!.setEmptyView(noDataView)
        mListView!!.dividerHeight = DimensionUtils.dip2Px(applicationContext, 1)
        mPageCursor = PageCursor()

    }

    /** 查询待确认列表  */
    private fun querySupervisedList() {
        // Without a network no request is made, and onLoad only stops the refresh and load-more
        // indicators.
        if (!NetworkUtils.isNetworkOpened(applicationContext)) {
            onLoad()
            return
        }
        val params = InvokeParams(ServiceType.GET_LIST_DQR_ZWR_20)

        params.addQueryStringParameter("yhid",SystemConfig.getInstance().loginedUser.userId)
        // The page number comes from the cursor's own state, which reset and addLoadedCount
        // change.
        params.addQueryStringParameter("P_CURRENT", "" + mPageCursor!!.caculateCurPageIndex())
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key)
        }

        val task = TimeHttpTask(this, "正在努力加载...")
        task.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                // Only a result of "1" loads data. Any other result still falls through to update
                // pull-load and stop the indicators.
                if ("1" == response.optString("result")) {
                    val datas = response.optJSONArray("data")
                    val total = response.optInt("total")
                    // The cursor receives the server total and this page's size before the loaded
                    // count is added.
                    mPageCursor!!.init(total, datas.length())
                    val list = BeanUtil.convertArrayStr2Entitys<ListItem>(datas.toString(), object : TypeToken<List<ListItem>>() {

                    }.type)
                    // This is set from the current page alone. An empty later page therefore shows
                    // the no-data view even when earlier rows are still listed.
                    noDataView!!.visibility = if (list == null || list.size == 0) View.VISIBLE else View.INVISIBLE
                    mPageCursor!!.addLoadedCount(datas.length())
                    mListAdapter!!.addData(list)
                    mListAdapter!!.notifyDataSetChanged()
                    EventBus.getDefault().post(SupervisedQueryComplete(total))
                }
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

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // The row position is reduced by one before indexing the adapter, so row 1 maps to item 0.
        val item = mListAdapter!!.getItem(position - 1)
        val intent = Intent(applicationContext, ZwryjInspectActivity::class.java)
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

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            // The Enter key produces separate down and up events. Only the down event, or an IME
            // action with no event, triggers a search.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // The search runs in a posted Runnable on this thread's looper, after this
                // callback has returned.
                Handler().post(eChanged)
            }
            return true
        }
        return false
    }

    var eChanged = Runnable {
        key = mSearchView!!.text.toString()
        reset()
        querySupervisedList()
    }

    fun reset() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
    }

    companion object {
        private val FRAG_SUPERVISED = 10010
    }
}
