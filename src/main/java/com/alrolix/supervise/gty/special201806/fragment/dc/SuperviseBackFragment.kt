/*
 * Shows a searchable, paged list of records for the logged-in user, fetched from the
 * GET_XCJC_YTH_LIST_ZX_NEW service. Each page request reads its page index from PageCursor,
 * appends the rows to ConfirmRecordListAdapter, updates the cursor, and posts
 * SupervisedQueryComplete with the server total. Pull-to-refresh, the search box and every
 * onResume clear the cursor and adapter and start again from the first page. Load-more keeps the
 * existing rows and asks for the next page. initView must run, through onViewCreated, before any
 * of these, because they dereference the cursor, adapter and list view with !!.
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

import com.google.gson.reflect.TypeToken

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class SuperviseBackFragment : BaseFragment(), TextView.OnEditorActionListener, AdapterView.OnItemClickListener,
        MyXListView.IXListViewListener {
    private var mListView: MyXListView? = null
    private var noDataView: TextView? = null
    private var mListAdapter: ConfirmRecordListAdapter? = null
    private var mSearchView: BindableEditText? = null
    /**
     * Search keyword. Once set by eChanged, it stays in force for later refreshes, load-mores and
     * resumes until the user searches again.
     */
    private var key: String? = null
    /**
     * Tracks the total count and loaded rows. It supplies the page index and decides whether
     * load-more stays enabled.
     */
    private var mPageCursor: PageCursor? = null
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

    private fun initView(v: View) {
        mSearchView = v.findViewById<View>(R.id.key_word_ed) as BindableEditText?
        if (mSearchView != null)
            mSearchView!!.setOnEditorActionListener(this)
        mListView = v.findViewById<View>(R.id.supervised_list_view) as MyXListView?
        noDataView = v.findViewById(R.id.no_data) as TextView
        // Starts with no data. Rows only arrive through addData in querySupervisedList.
        mListAdapter = ConfirmRecordListAdapter(context, null, R.layout.confirm_list_item_company)

        if (mListView != null) {
            mListView!!.setAdapter(mListAdapter)
            mListView!!.setOnItemClickListener(this)
            // Load-more stays off until a successful response shows that hasMore is true.
            mListView!!.setPullLoadEnable(false)
            mListView!!.setPullRefreshEnable(true)
            mListView!!.setXListViewListener(this)
            mListView!!.setEmptyView(noDataView)
            // Converts a 1 dp divider into pixels for this device's density.
            mListView!!.setDividerHeight(DimensionUtils.dip2Px(mListView!!.getContext(), 1))
        }

        mPageCursor = PageCursor()
    }

    private fun querySupervisedList() {
        // With no network, no request is sent. The refresh and load-more indicators are still
        // stopped so they do not spin forever.
        if (!NetworkUtils.isNetworkOpened(context)) {
            onLoad()
            return
        }

        val iParams = InvokeParams(ServiceType.GET_XCJC_YTH_LIST_ZX_NEW)
        val userHelper = SystemConfig.getInstance()
        val user = userHelper.loginedUser

        val userCode = user.userId// 用户编码

        iParams.addQueryStringParameter("yhid", userCode)
        // The page index comes from the cursor, so it differs between a reset (first page) and a
        // load-more (next page).
        iParams.addQueryStringParameter("P_CURRENT", "" + mPageCursor!!.caculateCurPageIndex())
        // An empty or null key sends no KEY parameter at all, which gives the unfiltered list.
        if (!TextUtils.isEmpty(key)) {
            iParams.addQueryStringParameter("KEY", key)
        }

        TimeHttpTask(activity, "正在努力加载...")
                .executePost(iParams, true, object : SuperviseResponseProcessor<JSONObject>() {

                    // On failure, the adapter and cursor are left untouched, so a later load-more
                    // retries the same page.
                    override fun onError(ex: Throwable, isOnCallback: Boolean) {
                        super.onError(ex, isOnCallback)
                        onLoad()
                    }

                    override fun onSuccessTyped(response: JSONObject) {
                        // Only a result of "1" counts as success. Any other value skips the cursor
                        // and adapter updates but still falls through to the load-more check and
                        // onLoad below.
                        val isSuccess = "1" == response.optString("result")
                        if (isSuccess) {
                            val dataArray = response.optJSONArray("data")
                            val totalCount = response.optInt("total")
                            // The !! throws if a successful response has no data array.
                            val dlen = dataArray!!.length()
                            // Records the server total and this page's size. Together with
                            // addLoadedCount, these let hasMore decide whether another page
                            // exists.
                            mPageCursor!!.init(totalCount, dlen)

                            val dataList = BeanUtil.convertArrayStr2Entitys<ListItem>(dataArray.toString(), object : TypeToken<List<ListItem>>() {

                            }.type)
                            noDataView!!.visibility = if (dataList != null && dataList.size != 0) View.INVISIBLE else View.VISIBLE
                            //更新当前加载的巡查记录数
                            mPageCursor!!.addLoadedCount(dlen)
                            //刷新巡查记录列表
                            mListAdapter!!.addData(dataList)
                            mListAdapter!!.notifyDataSetChanged()
                            //通知已查询的
                            EventBus.getDefault().post(SupervisedQueryComplete(totalCount))
                        }

                        // Runs after both success and non-success results, so load-more reflects
                        // the cursor's current state.
                        mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                        onLoad()
                    }
                })
    }

    /**
     * Stops both pull animations. Every completion path of querySupervisedList ends here.
     */
    private fun onLoad() {
        mListView!!.stopRefresh()
        mListView!!.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The code treats list position 1 as adapter item 0. A click at position 0 would ask the
        // adapter for index -1.
        val item = mListAdapter!!.getItem(position - 1)
        val intent = Intent(context, SuperviseActivity::class.java)
        intent.putExtra("XH", item.xh)
        intent.putExtra("STATE", 95)
        intent.putExtra("DETAIL_STATE", 47)

        startActivity(intent)
    }

    /**
     * Discards loaded rows and cursor progress, then fetches from the start with the current key.
     */
    override fun onRefresh() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    /**
     * Keeps existing rows. The cursor supplies the next page index, and the new rows are appended.
     */
    override fun onLoadMore() {
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Fires on the keyboard's search action or on an Enter key event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            // For key events, only ACTION_DOWN triggers the search, so one Enter press does not
            // search twice on down and up. Both events still return true and are consumed.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // A no-argument Handler binds to the current thread's looper, so eChanged runs on
                // a later pass of that loop rather than inside the editor callback.
                Handler().post(eChanged)
            }
            return true
        }
        return false
    }

    var eChanged: Runnable = Runnable {
        // An empty box sets key to "", which drops the KEY filter in the next query.
        key = mSearchView!!.text.toString()
        reset()
        querySupervisedList()
    }

    /**
     * Clears the cursor and adapter without fetching. Callers follow it with querySupervisedList.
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
     * Each resume, including a return from SuperviseActivity, discards loaded rows and reloads
     * from the first page with the current key.
     */
    override fun onResume() {
        super.onResume()

        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }
}
