/*
 * Shows a searchable, pull-to-refresh list of records awaiting confirmation, loaded page by page
 * from the server, and opens an inspection screen when a row is tapped. onResume, onRefresh and a
 * search keypress all clear the PageCursor and the adapter before calling querySupervisedList,
 * while onLoadMore calls it without clearing, so new rows are appended. A successful response
 * updates the shared PageCursor, appends the rows, allows load-more only while the cursor reports
 * more pages, and posts the server total on EventBus. The refresh and load-more indicators are
 * stopped on every outcome, even when no network is available.
 */
package com.alrolix.supervise.gty.special201806.fragment.gl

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
import android.content.Intent

import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.adapter.ConfirmRecordListAdapter
import com.alrolix.supervise.gty.special201806.bean.ListItem
import com.alrolix.supervise.gty.special201806.event.SupervisedQueryComplete
import com.alrolix.supervise.gty.special201806.fragment.BaseFragment
import com.alrolix.supervise.gty.special201806.glzhzz.GlInspectActivity
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor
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

/**
 * 待确认
 */
class GlConfirmFragment : BaseFragment(), TextView.OnEditorActionListener, AdapterView.OnItemClickListener, MyXListView.IXListViewListener {
    private var mSearchView: BindableEditText? = null
    private var mListView: MyXListView? = null
    private var noDataView: TextView? = null

    /**
     * Search text sent as KEY only when non-empty; it is set only by eChanged and stays in use for
     * later refreshes and pages.
     */
    private var key: String? = null

    private var mListAdapter: ConfirmRecordListAdapter? = null
    private var mPageCursor: PageCursor? = null

    // 是否对用户可见
    private var isVisibleToUser: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
    }

    /**
     * Pull-to-load starts disabled and is turned on only after a response, once the cursor says
     * more pages remain; noDataView serves as the list's empty view.
     */
    private fun initView(view: View) {
        mSearchView = view.findViewById(R.id.key_word_ed) as BindableEditText?
        if (mSearchView != null) mSearchView!!.setOnEditorActionListener(this)
        mListView = view.findViewById(R.id.supervised_list_view) as MyXListView?

        noDataView = view.findViewById(R.id.no_data) as TextView

        //得到设置过后的adapter
        mListAdapter = ConfirmRecordListAdapter(context, null, R.layout.confirm_list_item_company)
        val listView = mListView
        if (listView != null) {
            listView.setAdapter(mListAdapter)
            listView.setOnItemClickListener(this)
            listView.setPullLoadEnable(false)
            listView.setPullRefreshEnable(true)
            listView.setXListViewListener(this)
            listView.setEmptyView(noDataView)
            listView.setDividerHeight(DimensionUtils.dip2Px(listView.context, 1))
        }
        // Every later method dereferences the cursor with !!, so it has to exist before onResume
        // triggers the first query.
        mPageCursor = PageCursor()
    }

    private fun querySupervisedList() {
        // With no network no request is sent, but onLoad still stops the indicators so the pull
        // gesture is not left spinning.
        if (!NetworkUtils.isNetworkOpened(context)) {
            onLoad()
            return
        }
        val params = InvokeParams(ServiceType.GET_LIST_DQR_GLZHZZ)
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        // The page index comes from the cursor, which addLoadedCount advances after each page and
        // reset clears.
        params.addQueryStringParameter("P_CURRENT", "" + mPageCursor!!.caculateCurPageIndex())

        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key)
        }

        // 发送查询列表请求
        TimeHttpTask(activity, "正在努力加载...").executePost(params, isVisibleToUser, object : SuperviseResponseProcessor<JSONObject>() {
            // Only a result of "1" updates the list; any other value skips it but still sets
            // load-more and stops the indicators below.
            override fun onSuccessTyped(jsonObject: JSONObject) {
                // 1 成功
                val responseStr = jsonObject.optString("result")

                if ("1" == responseStr) {
                    val jsonArray = jsonObject.optJSONArray("data")
                    val total = jsonObject.optInt("total")
                    // 本页返回的条目数量
                    val pageSize = jsonArray.length()
                    // The cursor is given the server total and the size of this page, and
                    // addLoadedCount below adds that size to the loaded count.
                    mPageCursor!!.init(total, pageSize)

                    val listItems = BeanUtil.convertArrayStr2Entitys<ListItem>(jsonArray.toString(),
                            object : TypeToken<List<ListItem>>() {

                            }.type)

                    // The flag is based only on this page, so an empty later page can show it over
                    // rows that are already loaded.
                    noDataView!!.visibility = if (listItems == null || listItems.size == 0) View.VISIBLE else View.INVISIBLE
                    // 累加已经加载的条目
                    mPageCursor!!.addLoadedCount(pageSize)
                    mListAdapter!!.addData(listItems)
                    mListAdapter!!.notifyDataSetChanged()
                    // Posts the server total, not the number of rows loaded so far.
                    EventBus.getDefault().post(SupervisedQueryComplete(total))
                }
                mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                this@GlConfirmFragment.onLoad()
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                this@GlConfirmFragment.onLoad()
            }
        })
    }

    private fun onLoad() {
        mListView!!.stopRefresh()
        mListView!!.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // List positions are one ahead of adapter indices, so a tap at position 1 opens adapter
        // item 0.
        val supervised = mListAdapter!!.getItem(position - 1)
        val intent = Intent(context, GlInspectActivity::class.java)
        intent.putExtra("XH", supervised.xh)
        // 核实状态、待确认详情
        intent.putExtra("STATE", 95)
        // STATE and DETAIL_STATE are fixed codes read by GlInspectActivity for this list.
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
        // Fires on the keyboard search action or on the Enter key, and returns true so the editor
        // consumes the event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            // With a key event, only ACTION_DOWN runs the search, so the matching key-up does not
            // query a second time.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                Handler().post(eChanged)
            }
            return true
        }
        return false
    }

    /**
     * Takes the current text as the key, clears the old rows and queries from the start.
     */
    var eChanged = Runnable {
        key = mSearchView!!.text.toString()
        reset()
        querySupervisedList()
    }

    /**
     * Does the same clearing as onRefresh and onResume, but without starting a query.
     */
    fun reset() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Stored so that executePost knows whether the fragment is visible when a request starts.
        this.isVisibleToUser = isVisibleToUser
    }

    /**
     * Every resume discards the loaded pages and reloads from the first page using the current
     * key.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }
}
