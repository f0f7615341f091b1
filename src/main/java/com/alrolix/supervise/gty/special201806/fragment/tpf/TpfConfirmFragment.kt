/*
 * Shows a paged, pull-to-refresh list of ListItem rows loaded from a network service, optionally
 * filtered by a keyword typed into the search box. Resume, pull-to-refresh and a search each clear
 * the PageCursor and adapter before calling querySupervisedList, while load-more calls it without
 * clearing, so each later page is appended. A successful response sets up the cursor from the
 * total and page size, appends the rows, posts a SupervisedQueryComplete event and enables
 * load-more only when the cursor reports more. Success and error both end in onLoad to stop the
 * list's refresh and load indicators. Tapping a row opens TpfInspectActivity for that item.
 */
package com.alrolix.supervise.gty.special201806.fragment.tpf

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
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.tpf1.TpfInspectActivity
import com.alrolix.supervise.gty.special201806.utils.PageCursor
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import com.alrolix.supervise.gty.special201806.view.MyXListView
import com.fenrito.android.platform.util.BeanUtil
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.NetworkUtils
import com.fenrito.android.platform.view.BindableEditText
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class TpfConfirmFragment : BaseFragment(), TextView.OnEditorActionListener,AdapterView.OnItemClickListener,
        MyXListView.IXListViewListener{
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_confirm, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
    }

    private var mSearchView: BindableEditText? = null

    private var key: String? = null
    private var noDataView: TextView? = null

    private var mListView: MyXListView? = null

    private var mListAdapter: ConfirmRecordListAdapter? = null

    private var mPageCursor: PageCursor? = null
    
    private var isVisibleToUser:Boolean = false

    private fun initView(view: View) {
        mSearchView = view.findViewById<BindableEditText>(R.id.key_word_ed)
        if (mSearchView != null) {
            mSearchView!!.setOnEditorActionListener(this)
        }
        mListView = view.findViewById<View>(R.id.supervised_list_view) as MyXListView?
        noDataView = view.findViewById<View>(R.id.no_data) as TextView
        // The adapter starts with no data; rows are added only by successful queries.
        mListAdapter = ConfirmRecordListAdapter(context, null, R.layout.confirm_list_item_company)
        if (mListView != null) {
            mListView!!.adapter = mListAdapter
            mListView!!.onItemClickListener = this
            // Load-more stays off until a response shows that more pages exist.
            mListView!!.setPullLoadEnable(false)
            mListView!!.setPullRefreshEnable(true)
            mListView!!.setXListViewListener(this)
            mListView!!.emptyView = noDataView
            mListView!!.dividerHeight = DimensionUtils.dip2Px(mListView!!.context, 1)
        }
        mPageCursor = PageCursor()

    }
    
    /**
     * With no network it only stops the indicators, so the list keeps whatever the last reset
     * left, which is often empty.
     */
    private fun querySupervisedList() {
        if (!NetworkUtils.isNetworkOpened(context)) {
            onLoad()
            return
        }
        val params = InvokeParams(ServiceType.GET_LIST_DQR_TPF_NEW)
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        // The page index comes from the cursor, which reset rewinds and addLoadedCount advances
        // after each page.
        params.addQueryStringParameter("P_CURRENT", "" + mPageCursor!!.caculateCurPageIndex())
        // An empty keyword omits the KEY parameter, so clearing the search box removes the filter.
        if(!TextUtils.isEmpty(key)){
            params.addQueryStringParameter("KEY",key)
        }
        val task = TimeHttpTask(activity, "正在努力加载...")
        task.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                // Only result "1" changes the data; any other result still re-evaluates load-more
                // and stops the indicators below.
                if ("1" == response.optString("result")) {
                    val array = response.optJSONArray("data")
                    val total = response.optInt("total")
                    // The page size is the number of rows actually returned in this response, not
                    // a fixed constant.
                    val eachPageCount = array.length()
                    mPageCursor!!.init(total, eachPageCount)
                    val dataList = BeanUtil.convertArrayStr2Entitys<ListItem>(array.toString(), ListItemListTypeToken().type)
                    noDataView!!.visibility = if (dataList == null || dataList.size == 0) View.VISIBLE else View.INVISIBLE
                    mPageCursor!!.addLoadedCount(eachPageCount)
                    mListAdapter!!.addData(dataList)
                    mListAdapter!!.notifyDataSetChanged()
                    // Subscribers receive the server's total count, not the number of rows loaded
                    // so far.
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
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The list position is shifted down by one before indexing the adapter, so list position 1
        // maps to adapter item 0.
        val item = mListAdapter!!.getItem(position - 1)
        var intent = Intent(context, TpfInspectActivity::class.java)
        intent.putExtra("XH", item.xh)
        // Only XH depends on the row; STATE and DETAIL_STATE are the same constants for every
        // item.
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

    /**
     * No reset here, so the next page is appended after the rows already shown.
     */
    override fun onLoadMore() {
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Accepts either the keyboard's search action or an Enter key event, and returns true so
        // the editor does not handle it further.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            // For key events only the down press triggers a search, so the matching up event does
            // not start a second query.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Posting defers the search until the current editor event has finished
                // dispatching.
                Handler().post(eChanged)
            }
            return true
        }
        return false
    }

    /**
     * The stored key also filters every later refresh and load-more until the next search replaces
     * it.
     */
    var eChanged: Runnable = Runnable {
            key = mSearchView!!.text.toString()
            reset()
            querySupervisedList()
    }
    
    /**
     * Clears the cursor and the shown rows without querying; the caller decides when to load
     * again.
     */
    fun reset() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }
    
    /**
     * Each resume, including a return from TpfInspectActivity, reloads from the first page with
     * the current key.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()

        querySupervisedList()
    }
}
