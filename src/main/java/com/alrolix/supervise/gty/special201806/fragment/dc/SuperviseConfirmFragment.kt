/*
 * Shows a paged, searchable list of supervision feedback confirmation records loaded over HTTP,
 * and opens a detail screen when a row is tapped. Pull-to-refresh, load-more, the search key and
 * every resume all end in querySupervisedList, which appends the returned page to the adapter and
 * updates the page cursor. The cursor, adapter and search key are shared by all of these paths.
 * initView must run before any of them, because they dereference the list, adapter and cursor with
 * non-null assertions.
 */
package com.alrolix.supervise.gty.special201806.fragment.dc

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
import com.alrolix.supervise.gty.special201806.dc.SuperviseActivity
import com.alrolix.supervise.gty.special201806.event.SupervisedQueryComplete
import com.alrolix.supervise.gty.special201806.fragment.BaseFragment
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
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 督查反馈确认
 *
 */
class SuperviseConfirmFragment : BaseFragment(), TextView.OnEditorActionListener, AdapterView.OnItemClickListener, MyXListView.IXListViewListener {

    private var mListView: MyXListView? = null // 清单列表视图
    private var mListAdapter: ConfirmRecordListAdapter? = null // 清单列表适配器
    private var mPageCursor: PageCursor? = null // 分页辅助对象
    private var isVisibleToUser: Boolean = false // 界面是否可见
    private var mSearchView: BindableEditText? = null // 搜索编辑框
    private var noDataView: TextView? = null // 没有数据时显示视图
    /**
     * Search text captured when the search action fires. It is sent as KEY only when non-empty,
     * and it stays in effect for later refreshes and load-more requests until another search
     * replaces it.
     */
    private var key: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
    }

    /** 初始化列表视图  */
    private fun initView(view: View) {
        // 初始化检索框
        mSearchView = view.findViewById<View>(R.id.key_word_ed) as BindableEditText?
        mSearchView?.setOnEditorActionListener(this)

        mListView = view.findViewById<View>(R.id.supervised_list_view) as MyXListView?
        noDataView = view.findViewById<View>(R.id.no_data) as TextView
        mListAdapter = ConfirmRecordListAdapter(context, null, R.layout.confirm_list_item_company)

        mListView?.apply {
            adapter = mListAdapter
            onItemClickListener = this@SuperviseConfirmFragment
            // Load-more starts disabled and is switched on only after a successful response, based
            // on the cursor's hasMore.
            setPullLoadEnable(false)
            setPullRefreshEnable(true)
            setXListViewListener(this@SuperviseConfirmFragment)
            // The no-data view is both the list's empty view and toggled directly after each
            // successful load.
            emptyView = noDataView
            setDividerHeight(DimensionUtils.dip2Px(context, 1))
        }

        // 初始化分页辅助对象
        mPageCursor = PageCursor()
    }

    /** 加载督查反馈清单数据  */
    private fun querySupervisedList() {
        // Without a network no request is made, but the refresh and load-more indicators are still
        // stopped so they do not keep spinning.
        if (!NetworkUtils.isNetworkOpened(context)) {
            onLoad()
            return
        }
        val params: InvokeParams = InvokeParams(ServiceType.GET_XCJC_CONFIRM_LIST_ZX_NEW)
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        // The page index comes from the cursor, which only advances through the counts recorded on
        // a successful response.
        params.addQueryStringParameter("P_CURRENT", "" + mPageCursor!!.caculateCurPageIndex())

        // 添加检索条件
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key)
        }
        val task: TimeHttpTask = TimeHttpTask(activity, "正在努力加载...")
        task.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {

            override fun onSuccessTyped(response: JSONObject) {
                // Any result other than "1" leaves the list and cursor unchanged; only the
                // load-more flag and the indicators are updated.
                if ("1" == response.optString("result")) {
                    val datas = response.optJSONArray("data")
                    val total = response.optInt("total")
                    val loadedCount = datas.length()

                    // The server's total and this page's size are handed to the cursor, and the
                    // page size is then added as loaded. hasMore, computed from these counts,
                    // decides whether pulling to load more stays enabled.
                    mPageCursor!!.init(total, loadedCount) // init the total record count & loaded record count

                    // The JSON array is converted back to text and parsed into a list using the
                    // element type carried by ConfirmRecordListType.
                    val items = BeanUtil.convertArrayStr2Entitys<ListItem>(datas.toString(), ConfirmRecordListType().type)

                    noDataView!!.visibility = if (items == null || items.size == 0) View.VISIBLE else View.INVISIBLE

                    mPageCursor!!.addLoadedCount(loadedCount) // add loaded entity count
                    mListAdapter!!.addData(items)
                    mListAdapter!!.notifyDataSetChanged()//刷新列表
                    // Subscribers receive the server's total record count once each page has been
                    // added to the list.
                    EventBus.getDefault().post(SupervisedQueryComplete(total))
                }

                mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                onLoad()
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                // On failure the indicators are stopped, the cursor is left as it was and no rows
                // are added.
                onLoad()
            }
        })
    }

    /** 列表视图加载加载完毕，恢复到初始状态  */
    private fun onLoad() {
        mListView!!.stopRefresh()
        mListView!!.stopLoadMore()
    }

    /** 监听事件：列表点击  */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The list position is shifted down by one before it is used as an adapter index.
        val item = mListAdapter!!.getItem(position - 1)

        val intent: Intent = Intent(context, SuperviseActivity::class.java)
        intent.putExtra("XH", item.xh)
        intent.putExtra("STATE", 95)
        intent.putExtra("DETAIL_STATE", 31)
        startActivity(intent)
    }

    /** IXListViewListener listener method - 刷新列表  */
    override fun onRefresh() {
        // The cursor and rows are cleared first, because the success path appends rather than
        // replaces. Without this, a refresh would duplicate rows.
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    /** IXListViewListener listener method - 加载更多列表记录  */
    override fun onLoadMore() {
        querySupervisedList()
    }

    /**
     * Runs when a search is triggered: it stores the current text as the key, clears the paged
     * state and loads the first page for that key.
     */
    var eChanged: Runnable = Runnable {
        key = mSearchView!!.text.toString()
        reset()
        querySupervisedList()
    }

    /** TextView.OnEditorActionListener listener method - 监听软键盘 */
    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Reacts to the keyboard's search action or to an Enter key event. Returning true consumes
        // the event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            // When a key event is present, only ACTION_DOWN triggers the search, so one key press
            // does not start two queries.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Posting the runnable defers the search until the current editor-action callback
                // has finished.
                Handler().post(eChanged)
            }
            return true
        }
        return false
    }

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
     * Every resume clears the list and reloads from the first page, so returning from the detail
     * screen shows current data. The current search key still applies.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }
}
