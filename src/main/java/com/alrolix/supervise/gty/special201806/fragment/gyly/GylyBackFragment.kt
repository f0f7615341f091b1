/*
 * Lists the logged-in user's records from the GET_LIST_YTH_GYLY service, always sending JCZT
 * "DJC", in a searchable list with pull-to-refresh and paging. It opens GyylInspectDetailActivity
 * for a tapped row. onViewCreated builds the views, the adapter and the PageCursor. Resume,
 * pull-down and search each empty the cursor and adapter before querying, while load-more queries
 * on top of the current rows. Each successful "1" response appends parsed ListItem rows, advances
 * the cursor and posts a SupervisedQueryComplete event carrying the server total. The visibility
 * flag recorded by setUserVisibleHint is passed into each request as executePost's second
 * argument.
 */
package com.alrolix.supervise.gty.special201806.fragment.gyly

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
import com.alrolix.supervise.gty.special201806.gyyl.GyylInspectDetailActivity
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
 * @desc 退回
 */
class GylyBackFragment : BaseFragment(), TextView.OnEditorActionListener, AdapterView.OnItemClickListener, MyXListView.IXListViewListener {

    /**
     * Text taken from the search box when a search is submitted; while it is null or empty, the
     * request has no KEY parameter.
     */
    private var key: String? = null
    private var mSearchView: BindableEditText? = null
    private var mListView: MyXListView? = null
    private var noDataView: TextView? = null
    private var mListAdapter: ConfirmRecordListAdapter? = null

    // 分页游标
    private var mPageCursor: PageCursor? = null

    /**
     * Updated only by setUserVisibleHint; it starts false, and querySupervisedList hands it to
     * executePost.
     */
    private var isVisibleToUser = false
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
        // The search box may be absent from the layout, so it is cast nullable and wired only when
        // it is found.
        this.mSearchView = view.findViewById(R.id.key_word_ed) as BindableEditText?
        if (mSearchView != null) {
            mSearchView!!.setOnEditorActionListener(this)
        }

        this.mListView = view.findViewById(R.id.supervised_list_view) as MyXListView?
        this.noDataView = view.findViewById(R.id.no_data) as TextView

        mListAdapter = ConfirmRecordListAdapter(context, null, R.layout.confirm_list_item_company)

        if (mListView != null) {
            mListView!!.setAdapter(mListAdapter)
            mListView!!.onItemClickListener = this
            // Load-more stays disabled until the first response reports further pages.
            mListView!!.setPullLoadEnable(false)
            mListView!!.setPullRefreshEnable(true)
            mListView!!.setXListViewListener(this)
            // The list itself shows noDataView whenever the adapter is empty.
            mListView!!.setEmptyView(noDataView)
            mListView!!.setDividerHeight(DimensionUtils.dip2Px(mListView!!.context, 1))
        }

        // Every query and reset dereferences this cursor with !!, so initView must run first.
        mPageCursor = PageCursor()
    }

    private fun querySupervisedList() {
        // Offline, the spinners are stopped and nothing else changes, so the current rows remain
        // visible.
        if(!NetworkUtils.isNetworkOpened(context)) {
            onLoad()
            return
        }

        val params = InvokeParams(ServiceType.GET_LIST_YTH_GYLY)
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().loginedUser.jcz)
        // Fixed status filter sent on every request, together with the user's JCZ and id.
        params.addQueryStringParameter("JCZT", "DJC")
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        // The current page number is derived from the cursor's loaded count.
        params.addQueryStringParameter("P_CURRENT", "" + mPageCursor!!.caculateCurPageIndex())
        if (!TextUtils.isEmpty(key))
            params.addQueryStringParameter("KEY", key)
        val httpTask = TimeHttpTask(activity, "正在努力加载...")
        // Passes the stored visibility flag as the second argument to executePost.
        httpTask.executePost(params, isVisibleToUser, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                // Responses without result "1" leave the list and cursor untouched.
                if ("1" == response.optString("result")) {
                    val array = response.optJSONArray("data")
                    // A missing total reads as 0.
                    val total = response.optInt("total")

                    val size = array.length()
                    // Gives the cursor the total and this page's size before the loaded count is
                    // increased below.
                    mPageCursor!!.init(total, size)

                    val itemArray = array.toString()
                    var entities: List<ListItem>? = null
                    val type = object : TypeToken<List<ListItem>>() {}.type
                    entities = BeanUtil.convertArrayStr2Entitys(itemArray, type)
                    // Set from this page alone, so an empty follow-up page makes the empty view
                    // visible while older rows remain.
                    noDataView!!.visibility = if(entities == null || entities.size == 0) View.VISIBLE else View.INVISIBLE
                    mPageCursor!!.addLoadedCount(size)
                    mListAdapter!!.addData(entities)
                    mListAdapter!!.notifyDataSetChanged()
                    // Announces the server's total to default-bus subscribers after the rows are
                    // added.
                    EventBus.getDefault().post(SupervisedQueryComplete(total))
                }

                // Re-evaluated after every successful callback, whatever the result value was.
                mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                onLoad()
            }

            // The base handler runs first, then the pull indicators are stopped.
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
        // The adapter index is one less than the click position, so a tap at position 3 opens item
        // 2.
        var item = mListAdapter!!.getItem(position - 1)
        var intent = Intent(context, GyylInspectDetailActivity::class.java)
        intent.putExtra("XH", item.xh)
        // Fixed extra passed to the detail screen with the record's XH.
        intent.putExtra("STATE", 47)
        startActivity(intent)

    }

    /**
     * Called by the list on pull-down.
     */
    override fun onRefresh() {
        // The adapter is cleared and notified, so the old rows leave the screen before the
        // response arrives.
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    /**
     * Leaves the cursor and adapter as they are, so the next page is added below the existing
     * rows.
     */
    override fun onLoadMore() {
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Accepts the keyboard's search action (null event) or any Enter key event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            // Key-up Enter events are consumed without searching, so a single Enter press starts
            // only one search.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Posting defers the search to the current thread's message queue, outside the
                // editor callback.
                Handler().post(eChanged)
            }
            return true
        }
        return false
    }

    /**
     * Stores the new key, clears the list and loads the first filtered page.
     */
    var eChanged = Runnable {
        key = mSearchView!!.text.toString()
        reset()

        querySupervisedList()
    }

    /**
     * Clears paging and rows; onRefresh and onResume repeat these steps instead of calling it.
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
     * Every time the fragment resumes, it reloads from the first page using the last submitted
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
