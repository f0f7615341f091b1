/*
 * Shows a paged, searchable list of records from the GET_LIST_YJC_ZWR_20 service and opens
 * ZwryjInspectActivity for a tapped row. initView wires up the search box, the pull-to-refresh
 * list, the adapter and the PageCursor, and later methods dereference these with !!, so initView
 * must run first. onResume, pull-to-refresh and a search each clear the cursor and adapter and
 * then call querySupervisedList. Load-more calls it without clearing, so the new page is appended.
 * Each successful response advances the cursor, fills the adapter, sets load-more from the cursor
 * and posts the record total on EventBus.
 */
package com.alrolix.supervise.gty.special201806.fragment.zwryj

import android.content.Context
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
import com.alrolix.supervise.gty.special201806.utils.PageCursor
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import com.alrolix.supervise.gty.special201806.view.MyXListView
import com.alrolix.supervise.gty.special201806.zwr20.ZwryjInspectActivity
import com.fenrito.android.platform.util.BeanUtil
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.NetworkUtils
import com.fenrito.android.platform.view.BindableEditText
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class ZwrYjcFragment : BaseFragment(), TextView.OnEditorActionListener, AdapterView.OnItemClickListener,
        MyXListView.IXListViewListener{

    private var mListView:MyXListView? = null

    private var mListAdapter: ConfirmRecordListAdapter? = null


    /**
     * Paging state shared by every query: it is reset before a fresh load, supplies the P_CURRENT
     * page index and is updated from each successful response.
     */
    private var mPageCursor:PageCursor? = null

    /**
     * Search text last submitted through the search box; it is kept across refreshes and load-more
     * until the next search replaces it.
     */
    private var key:String? = null

    /**
     * Registered as the list's empty view and also shown or hidden directly after each successful
     * response.
     */
    private var noDataView:TextView? = null

    private var mSearchView:BindableEditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false for attachToRoot leaves attaching the view to the fragment framework.
        return inflater?.inflate(R.layout.activity_confirm,container,false)
    }

    /**
     * Views are looked up here, after inflation, so they exist before onResume triggers the first
     * query.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
    }

    private fun initView(view:View){
        mSearchView = view.findViewById(R.id.key_word_ed)
        mSearchView?.setOnEditorActionListener(this)
        mListView = view.findViewById(R.id.supervised_list_view)
        noDataView = view.findViewById(R.id.no_data) as TextView
        mListAdapter = ConfirmRecordListAdapter(context,null,R.layout.confirm_list_item_company)
        mListView?.apply {
            adapter = mListAdapter
            onItemClickListener = this@ZwrYjcFragment
            // Load-more stays off until a response shows that the cursor has more pages.
            setPullLoadEnable(false)
            setPullRefreshEnable(true)
            setXListViewListener(this@ZwrYjcFragment)
            setEmptyView(noDataView)
            dividerHeight = DimensionUtils.dip2Px(context, 1)
        }

        mPageCursor = PageCursor()
    }

    /**
     * Builds the request from the logged-in user's JCZ, yhid and LC values, the cursor's page
     * index and the optional KEY, then posts it; the offline, success and error exits all call
     * onLoad, so the refresh and load-more indicators stop.
     */
    private fun querySupervisedList() {
        // When offline, no request is sent and the list stays as the caller left it, which is
        // empty after onResume, a refresh or a search.
        if (!NetworkUtils.isNetworkOpened(context)) {
            onLoad()
            return
        }
        val params = InvokeParams(ServiceType.GET_LIST_YJC_ZWR_20)
        params.addQueryStringParameter("JCZ",SystemConfig.getInstance().loginedUser.jcz)//检查组
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        // The page index comes from the cursor, so the same call fetches the first page after a
        // reset and the next page on load-more.
        params.addQueryStringParameter("P_CURRENT", "${mPageCursor!!.caculateCurPageIndex()}")
        params.addQueryStringParameter("LC", SystemConfig.getInstance().loginedUser.lc)
        // A null or empty key leaves KEY out entirely instead of sending an empty value.
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key)
        }
        val task = TimeHttpTask(activity as Context?, "正在努力加载...")
        task.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                // Any other result leaves the cursor and adapter untouched; load-more is still
                // recomputed below from the cursor's existing state.
                if ("1" == response.optString("result")) {//接口通讯，成功
                    val data = response.optJSONArray("data")
                    val total = response.optInt("total")
                    val curSize = data.length()
                    // The cursor receives the server total and this page's size before the rows
                    // are counted in through addLoadedCount.
                    mPageCursor!!.init(total, curSize)
                    // ZwrYjcRecordsTypeToken supplies the generic List<ListItem> type, which a
                    // plain class literal cannot express because of type erasure.
                    val beans = BeanUtil.convertArrayStr2Entitys<ListItem>(data.toString(), ZwrYjcRecordsTypeToken().type) as List<ListItem>?
                    noDataView!!.visibility = if (beans == null || beans.size == 0) View.VISIBLE else View.INVISIBLE
                    mPageCursor!!.addLoadedCount(curSize)
                    mListAdapter!!.addData(beans)
                    mListAdapter!!.notifyDataSetChanged()
                    //发送查询总数
                    EventBus.getDefault().post(SupervisedQueryComplete(total))
                }
                mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                onLoad()
            }

            // A failure only stops the indicators; the cursor, the adapter and the load-more flag
            // keep their previous values.
            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                onLoad()
            }
        })
    }

    /**
     * Stops both indicators without checking which one is active, because the caller may be a
     * refresh, a load-more or a search.
     */
    private fun onLoad() {
        mListView!!.stopRefresh()
        mListView!!.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position counts the header row, so tapping the first data row gives position 1 and
        // adapter item 0.
        val item = mListAdapter!!.getItem(position - 1)// listView存在头部
        val intent = Intent(context, ZwryjInspectActivity::class.java)
        intent.putExtra("XH",item.xh)
        // STATE and DETAIL_STATE are fixed for this list; only DETAIL_STATE differs from the value
        // GlConfirmListActivity sends.
        intent.putExtra("STATE",95)
        intent.putExtra("DETAIL_STATE",63)
        startActivity(intent)
    }

    /**
     * Clearing before the query makes the fetched page replace the list instead of being appended
     * to it.
     */
    override fun onRefresh() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    /**
     * There is no reset here: the cursor's advanced index fetches the following page, and addData
     * appends it.
     */
    override fun onLoadMore() {
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Accepts the keyboard's search action or a hardware Enter key. An Enter press arrives as
        // ACTION_DOWN then ACTION_UP, and only the down posts the search. Both return true, so the
        // pair is consumed and one press gives one search.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Posting defers the search until the current key event has finished dispatching.
                Handler().post(eChanged)
            }
            return true
        }
        return false
    }

    /**
     * Stores the box text as the new key, clears the list and cursor, then queries; an empty box
     * therefore drops the KEY filter.
     */
    var eChanged: Runnable = Runnable {
        key = mSearchView!!.text.toString()
        reset()
        querySupervisedList()
    }

    /**
     * Does the same clearing as onRefresh and onResume, without running the query.
     */
    fun reset() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
    }

    /**
     * Holds the latest value passed to setUserVisibleHint; it is false until the framework first
     * calls it.
     */
    private var isVisibleToUser = false

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }

    /**
     * Reloads from scratch every time the fragment resumes, so returning from ZwryjInspectActivity
     * shows fresh rows; this relies on onViewCreated having run initView earlier in the lifecycle.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }
}
