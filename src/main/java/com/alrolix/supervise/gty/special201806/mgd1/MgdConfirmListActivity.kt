/*
 * Shows a server-fetched, paged list of records awaiting confirmation, with pull-to-refresh,
 * load-more and keyword search. Resuming the screen, refreshing and searching all clear the page
 * cursor and adapter, then call querySupervisedList. That call sends the user id, the page index
 * and an optional KEY. On success it appends the rows, updates the cursor, switches load-more on
 * or off and posts the total on EventBus. Load-more skips the reset, so the next page is appended
 * to the rows already shown. Tapping a row opens MgdInspectActivity for that record.
 */
package com.alrolix.supervise.gty.special201806.mgd1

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

class MgdConfirmListActivity : BaseActivity(),
        AdapterView.OnItemClickListener,
        MyXListView.IXListViewListener,
        TextView.OnEditorActionListener {

    private lateinit var mListAdapter: ConfirmRecordListAdapter
    private lateinit var mListView: MyXListView
    private lateinit var mPageCursor: PageCursor
    /**
     * A null or empty key means no KEY parameter is sent. Only eChanged sets it, so the last
     * search term also applies to later refreshes and load-more calls.
     */
    private var key: String? = null
    private lateinit var noDataView: TextView
    private lateinit var mSearchView: BindableEditText

    /**
     * Reads the search box, clears the list and cursor, and queries from the first page.
     */
    var eChanged: Runnable = Runnable {
        key = mSearchView.text?.toString()
        reset()
        querySupervisedList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.frag_supervised)
        initActionBar("待确认")
        initView()
    }

    /**
     * Android calls onResume after onCreate and again whenever the screen returns to the front,
     * for example back from the inspect screen. Each time, the list is reloaded from scratch.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor.reset()
        mListAdapter.clearData()
        mListAdapter.notifyDataSetChanged()
        querySupervisedList()
    }

    private fun initView() {
        mSearchView = findViewById(R.id.key_word_ed)
        mSearchView.setOnEditorActionListener(this)
        mListView = findViewById(R.id.supervised_list_view)
        noDataView = findViewById(R.id.no_data)
        mListAdapter = ConfirmRecordListAdapter(applicationContext, null, R.layout.confirm_list_item_company)
        mListView.setAdapter(mListAdapter)
        mListView.setOnItemClickListener(this)
        // Load-more stays off until a response shows there are more pages.
        mListView.setPullLoadEnable(false)
        mListView.setPullRefreshEnable(true)
        mListView.setXListViewListener(this)
        mListView.setEmptyView(noDataView)
        val dividerHeight = DimensionUtils.dip2Px(applicationContext, 1)
        mListView.setDividerHeight(dividerHeight)
        // The cursor is created here, in onCreate, so it already exists when onResume first uses
        // it.
        mPageCursor = PageCursor()
    }

    private fun querySupervisedList() {
        val isNetworkOpened = NetworkUtils.isNetworkOpened(applicationContext)
        // Without a network the spinners are stopped and the list is left as it is.
        if (!isNetworkOpened) {
            onLoad()
            return
        }

        val params = InvokeParams(ServiceType.GET_LIST_DQR_MGD_20)
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        params.addQueryStringParameter("P_CURRENT", mPageCursor.caculateCurPageIndex().toString() + "")
        if (!TextUtils.isEmpty(key))
            params.addQueryStringParameter("KEY", key)
        TimeHttpTask(this, "正在努力加载...").executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                // If the result is not "1", the list is untouched, but the load-more flag and
                // spinners are still updated below.
                if ("1" == response.optString("result")) {
                    val datas = response.optJSONArray("data")
                    val total = response.optInt("total")
                    val dataLength = datas.length()
                    // The cursor gets the server total and this page's size before the loaded rows
                    // are counted. hasMore relies on both.
                    mPageCursor.init(total, dataLength)
                    val listItems = BeanUtil.convertArrayStr2Entitys<ListItem>(datas.toString(), object : TypeToken<List<ListItem>>() {

                    }.type)
                    // Visibility depends only on this page, so an empty later page also shows the
                    // no-data view.
                    noDataView.visibility = if (listItems == null || listItems.size == 0) View.VISIBLE else View.INVISIBLE
                    mPageCursor.addLoadedCount(dataLength)
                    mListAdapter.addData(listItems)
                    mListAdapter.notifyDataSetChanged()
                    EventBus.getDefault().post(SupervisedQueryComplete(total))
                }
                // Runs on every successful response, so load-more turns off once the cursor
                // reports no more pages.
                mListView.setPullLoadEnable(mPageCursor.hasMore())
                onLoad()
            }

            // On failure the spinners are stopped and the list stays as it was.
            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                onLoad()
            }

        })
    }

    private fun onLoad() {
        mListView.stopRefresh()
        mListView.stopLoadMore()
    }


    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // The list's header view shifts positions by one
        val supervised = mListAdapter.getItem(position - 1)

        // Passes the tapped record's xh to the inspect screen along with fixed state values.
        val intent = Intent(applicationContext, MgdInspectActivity::class.java)
        intent.putExtra("XH", supervised.xh)
        intent.putExtra("STATE", 95)
        intent.putExtra("DETAIL_STATE", 31)
        startActivity(intent)


    }

    override fun onRefresh() {
        mPageCursor.reset()
        mListAdapter.clearData()
        mListAdapter.notifyDataSetChanged()
        querySupervisedList()
    }

    /**
     * No reset here, so the next page is appended to the current rows.
     */
    override fun onLoadMore() {
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Handles both the keyboard's search action and a hardware Enter key.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            // A hardware Enter sends both down and up events. Only the down event queries, so one
            // press searches once, while returning true consumes both.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Posting runs the search after this editor callback has returned.
                val handler = Handler()
                handler.post(eChanged)
            }
            return true
        }
        return false
    }

    /**
     * These are the same clearing steps used by onResume and onRefresh, so the next query starts
     * from the first page.
     */
    fun reset() {
        mPageCursor.reset()
        mListAdapter.clearData()
        mListAdapter.notifyDataSetChanged()
    }

    companion object {
        private val FRAG_SUPERVISED = 10010
    }
}
