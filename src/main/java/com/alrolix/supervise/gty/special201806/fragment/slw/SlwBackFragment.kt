/*
 * Shows a searchable, paged list of records fetched from the GET_LIST_YTH_SLW service with a fixed
 * JCZT filter, and opens one of two detail screens for a tapped row. Resume, pull-to-refresh and a
 * submitted search each restart the PageCursor, empty ConfirmRecordListAdapter and then call
 * querySupervisedList. Pull-to-load-more calls querySupervisedList alone, so its results are
 * appended. The response callback updates the cursor, appends the parsed ListItem rows, posts
 * SupervisedQueryComplete with the server total on EventBus, and stops the refresh and load-more
 * indicators after both success and error. Fields set in initView from onViewCreated are
 * dereferenced with !! later, so that setup has to come before onResume.
 */
package com.alrolix.supervise.gty.special201806.fragment.slw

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
import com.alrolix.supervise.gty.special201806.slw.SlwAddDetailActivity
import com.alrolix.supervise.gty.special201806.slw.SlwInspectDetailActivity
import com.alrolix.supervise.gty.special201806.utils.PageCursor
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import com.alrolix.supervise.gty.special201806.view.MyXListView
import com.fenrito.android.platform.util.BeanUtil
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.NetworkUtils
import com.fenrito.android.platform.view.BindableEditText

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class SlwBackFragment : BaseFragment(), TextView.OnEditorActionListener, AdapterView.OnItemClickListener, MyXListView.IXListViewListener {
    private var mSearchView: BindableEditText? = null
    private var mListView: MyXListView? = null
    private var mListAdapter: ConfirmRecordListAdapter? = null
    private var noDataView: TextView? = null
    /**
     * Paging state shared by all queries: it is reset for each fresh load and fed each response's
     * total and row count. Its page index is sent as P_CURRENT, and its hasMore() controls
     * load-more.
     */
    private var mPageCursor: PageCursor? = null
    /**
     * Search text from the last submit. Refresh and resume do not clear it, so they re-run the
     * same filter.
     */
    private var key: String? = null

    /**
     * Holds the latest value passed to setUserVisibleHint.
     */
    private var isVisibleToUser: Boolean = false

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
        if (mSearchView != null) {
            mSearchView!!.setOnEditorActionListener(this)
        }

        mListView = view.findViewById<MyXListView>(R.id.supervised_list_view)
        noDataView = view.findViewById<View>(R.id.no_data) as TextView
        mListAdapter = ConfirmRecordListAdapter(context, null, R.layout.confirm_list_item_company)

        if (mListView != null) {
            mListView!!.adapter = mListAdapter
            mListView!!.onItemClickListener = this
            // Load-more starts disabled and is only switched on after a response shows that more
            // pages remain.
            mListView!!.setPullLoadEnable(false)
            mListView!!.setPullRefreshEnable(true)
            mListView!!.setXListViewListener(this)
            mListView!!.emptyView = noDataView
            mListView!!.setDividerHeight(DimensionUtils.dip2Px(mListView!!.context, 1))
        }
        mPageCursor = PageCursor()
    }

    private fun querySupervisedList() {
        // With no network nothing is requested, the pull indicators are stopped and the list keeps
        // its current contents.
        if (!NetworkUtils.isNetworkOpened(context)) {
            onLoad()
            return
        }

        val invokeParams = InvokeParams(ServiceType.GET_LIST_YTH_SLW)
        invokeParams.addQueryStringParameter("JCZ", SystemConfig.getInstance().loginedUser.jcz)
        // JCZT is sent with the same fixed value on every request, unlike the user-derived
        // parameters around it.
        invokeParams.addQueryStringParameter("JCZT", "DJC")
        invokeParams.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        invokeParams.addQueryStringParameter("P_CURRENT", "" + mPageCursor!!.caculateCurPageIndex())
        // A blank key leaves out KEY entirely, so clearing the box and searching again lists
        // everything.
        if (!TextUtils.isEmpty(key)) {
            invokeParams.addQueryStringParameter("KEY", key)
        }
        TimeHttpTask(activity, "正在努力加载...").executePost(invokeParams, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                // The list, cursor and event are updated only when result equals "1"; the
                // load-more switch and onLoad after this block run either way.
                if ("1" == response.optString("result")) {
                    val eventArray = response.optJSONArray("data")
                    val total = response.optInt("total")
                    val length = eventArray.length()
                    mPageCursor!!.init(total, length)
                    //把事件记录列表显示出来
                    val itemList = BeanUtil.convertArrayStr2Entitys<ListItem>(eventArray.toString(), SlwBackRecordListType().type) as List<ListItem>?

                    //如果没有数据，就显示无数据字样
                    noDataView!!.visibility = if (itemList == null || itemList.size == 0) View.VISIBLE else View.INVISIBLE

                    //一共获取了多少条数据
                    mPageCursor!!.addLoadedCount(length)

                    //添加数据到adapter里面
                    mListAdapter!!.addData(itemList)

                    mListAdapter!!.notifyDataSetChanged()

                    // Posted once per successful page, carrying the server's overall total rather
                    // than this page's length.
                    EventBus.getDefault().post(SupervisedQueryComplete(total))
                }

                //用于设置隐藏加载更多视图
                mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                onLoad()
            }

            // After the base processor's error handling, only the pull indicators are stopped and
            // the rows already shown remain.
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
        // The adapter index is one less than the list position; for example, list position 1 reads
        // adapter item 0.
        val listItem = mListAdapter!!.getItem(position - 1)
        val sjly = listItem.sjly
        val it = Intent(context, SlwInspectDetailActivity::class.java)
        // A record whose sjly is "XJ" opens SlwAddDetailActivity instead. setClass keeps the same
        // intent, so the extras below go to either screen.
        if ("XJ" == sjly) {
            it.setClass(context, SlwAddDetailActivity::class.java)
        }
        it.putExtra("XH", listItem.xh)
        // Both screens receive the XH of the record and the STATE_YTH constant.
        it.putExtra("STATE", SlwInspectDetailActivity.STATE_YTH)
        startActivity(it)
    }

    override fun onRefresh() {
        mPageCursor!!.reset()
        // The adapter is notified here, so the cleared list redraws at once.
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    /**
     * Queries without resetting, so the cursor continues from the pages already loaded and the new
     * rows are appended.
     */
    override fun onLoadMore() {
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Handles the keyboard's search action or a hardware Enter key; anything else returns
        // false for default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            // For Enter, only the key-down event posts a search, so one press does not trigger two
            // queries; the key-up is still consumed.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Posting to a Handler on the calling thread's looper defers the search until this
                // callback returns, still on the UI thread.
                Handler().post(eChanged)
            }
            return true
        }
        return false
    }

    var eChanged: Runnable = Runnable {
        //点击确定的时候,按输入的关键字重新查询
        key = mSearchView!!.text.toString()
        // The old key's rows are cleared before the new query runs, so results for two keys never
        // mix.
        reset()
        querySupervisedList()
    }

    /**
     * Clears paging and rows only; the caller is expected to query next, or the list stays empty.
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
     * Each time the fragment resumes, for example on returning from a detail screen, the list
     * reloads from the first page with the stored key.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }
}
