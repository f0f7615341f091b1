/*
 * Shows the current user's records awaiting confirmation, loaded page by page from the server and
 * filtered by an optional keyword. Every load goes through querySupervisedList. It reads the page
 * index from the shared PageCursor, appends the parsed items to the adapter and then stops the
 * list's refresh and load-more indicators. Resuming the fragment, pulling to refresh and
 * submitting a search each clear the cursor and adapter before querying. Loading more keeps both,
 * so the next page is appended. A tap on a row opens MgdInspectActivity for that record.
 */
package com.alrolix.supervise.gty.special201806.fragment.mgd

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
import android.widget.AdapterView.OnItemClickListener
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.adapter.ConfirmRecordListAdapter
import com.alrolix.supervise.gty.special201806.bean.ListItem
import com.alrolix.supervise.gty.special201806.event.SupervisedQueryComplete
import com.alrolix.supervise.gty.special201806.fragment.BaseFragment
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor
import com.alrolix.supervise.gty.special201806.mgd1.MgdInspectActivity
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
 * 待确认记录列表界面
 */
class MgdConfirmFragment : BaseFragment(), OnEditorActionListener, OnItemClickListener, MyXListView.IXListViewListener {
    private var mSearchView: BindableEditText? = null
    private var mListView: MyXListView? = null
    private var mListAdapter: ConfirmRecordListAdapter? = null
    private var noDataView: TextView? = null
    private var mPageCursor: PageCursor? = null
    /**
     * Keyword last submitted from the search box; it stays set for later refreshes and page loads,
     * and when it is null or empty no KEY parameter is sent.
     */
    private var key: String? = null
    // 按搜索框中的关键字重新查询
    var eChanged = Runnable {
        // The key is captured before the reset, so the first page of the new search already
        // carries it.
        key = mSearchView!!.text.toString()
        reset()
        querySupervisedList()
    }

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
        mSearchView = view.findViewById<View>(R.id.key_word_ed) as BindableEditText?
        mSearchView?.setOnEditorActionListener(this)
        mListView = view.findViewById<View>(R.id.supervised_list_view) as MyXListView?
        noDataView = view.findViewById<View>(R.id.no_data) as TextView
        mListAdapter = ConfirmRecordListAdapter(context, null, R.layout.confirm_list_item_company)
        mListView?.run {
            adapter = mListAdapter
            onItemClickListener = this@MgdConfirmFragment
            // Load-more starts off and is switched on only after a response, according to what the
            // cursor reports.
            setPullLoadEnable(false)
            setPullRefreshEnable(true)
            setXListViewListener(this@MgdConfirmFragment)
            setEmptyView(noDataView)
            setDividerHeight(DimensionUtils.dip2Px(context, 1))
        }
        // The cursor is created here, so onResume and the other handlers rely on onViewCreated
        // having run first.
        mPageCursor = PageCursor()
    }

    /**
     * 待确认记录列表查询
     */
    private fun querySupervisedList() {
        // With no network nothing is requested; the list is redrawn and the indicators are stopped.
        if (!NetworkUtils.isNetworkOpened(context)) {
            mListAdapter!!.notifyDataSetChanged()
            onLoad()
            return
        }
        val params = InvokeParams(ServiceType.GET_LIST_DQR_MGD_20)
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        // The page index comes from the cursor, which each successful response advances through
        // addLoadedCount.
        params.addQueryStringParameter("P_CURRENT", "" + mPageCursor!!.caculateCurPageIndex())
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key)
        }
        TimeHttpTask(activity, "正在努力加载...").executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                // Any result other than "1" leaves the list untouched, but the code after this
                // block still updates load-more and stops the indicators.
                if ("1" == response.optString("result")) {
                    val array = response.optJSONArray("data")
                    val total = response.optInt("total")
                    // pageSize is the number of rows this response returned, not a requested size;
                    // for example a last page of 7 rows with total 27 gives init(27, 7) and adds 7
                    // to the loaded count.
                    val pageSize = array.length()
                    mPageCursor!!.init(total, pageSize)
                    val type = object : TypeToken<List<ListItem>>() {}.type
                    val items = BeanUtil.convertArrayStr2Entitys<ListItem>(array.toString(), type)
                    // The empty view is judged only from this response's items, not from rows
                    // already in the adapter.
                    noDataView!!.visibility = if (items == null || items.size == 0) View.VISIBLE else View.INVISIBLE
                    mPageCursor!!.addLoadedCount(pageSize)
                    mListAdapter!!.addData(items)
                    mListAdapter!!.notifyDataSetChanged()
                    // Subscribers on the default EventBus receive the server's total count after
                    // each successful page.
                    EventBus.getDefault().post(SupervisedQueryComplete(total))
                }
                // This also runs for failed results, so load-more always follows what the cursor
                // currently reports.
                mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                onLoad()
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                // The superclass handling runs first, and the indicators are stopped after it so a
                // failed load does not leave them spinning.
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
        // The list position is lowered by one before reading the adapter, so a tap at position 1
        // opens item 0.
        val data = mListAdapter!!.getItem(position-1)
        val intent = Intent(context, MgdInspectActivity::class.java)
        intent.putExtra("XH", data.xh)
        intent.putExtra("STATE", 95)
        intent.putExtra("DETAIL_STATE", 31)
        startActivity(intent)

    }

    /**
     * Pull-to-refresh clears the cursor and adapter the same way reset does but keeps the current
     * key.
     */
    override fun onRefresh() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    /**
     * Keeps the cursor and adapter, so the next page is appended to the rows already shown.
     */
    override fun onLoadMore() {
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Both the IME search action and a hardware Enter key count as submitting the search.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            // Only a key-down or a null event posts the search, so one Enter press queries once,
            // while the key-up is still consumed by returning true.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Posting defers the query until after the current editor callback has returned.
                Handler().post(eChanged)
            }
            return true
        } else {
            return false
        }
    }

    fun reset() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
    }

    /**
     * Reloads from the first page every time the fragment resumes, for instance after returning
     * from MgdInspectActivity.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        // Notifying here empties the list at once, as reset() does.
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

}
