/*
 * Shows a searchable, paged list of records from the GET_LIST_YTH_VOCS service for the logged-in
 * user, and opens VocsInspectDetailActivity for a tapped row. One PageCursor and one
 * ConfirmRecordListAdapter hold the shared state. Refresh, search and onResume reset the cursor
 * and empty the adapter before querySupervisedList sends a request, while load-more keeps both so
 * the next page is appended. Each accepted response feeds the cursor, adds rows, posts
 * SupervisedQueryComplete with the server total and turns load-more on or off. initView must run
 * first, since later steps use its views and cursor through !!.
 */
package com.alrolix.supervise.gty.special201806.fragment.voc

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
import com.alrolix.supervise.gty.special201806.vocs.VocsInspectDetailActivity
import com.google.gson.reflect.TypeToken
import com.fenrito.android.platform.util.BeanUtil
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.NetworkUtils
import com.fenrito.android.platform.view.BindableEditText
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class VocBackFragment : BaseFragment(), TextView.OnEditorActionListener, AdapterView.OnItemClickListener, MyXListView.IXListViewListener{
    override fun onRefresh() {
        // Resetting the cursor before the query makes P_CURRENT come from a fresh cursor, and
        // clearing the adapter keeps the new page from being appended below stale rows.
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    override fun onLoadMore() {
        // The cursor and adapter are left as they are, so the request uses the cursor's current
        // page index and its rows are added to those already shown.
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Matches the keyboard's search action, or a hardware Enter key; the key code is checked
        // only when an event is present.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event!!.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // A key press arrives as a down and an up event, and only the down event, or an action
            // with no event, schedules a search, so one press runs one query; returning true
            // consumes both events.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Posting defers the search to a later turn of the current thread's message loop
                // instead of running it inside the editor callback.
                Handler().post(eChanged)
            }
            return true
        }
        return false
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

    private var noDataView: TextView? = null
    private var mSearchView: BindableEditText? = null
    private var mListAdapter: ConfirmRecordListAdapter? = null
    /**
     * The last submitted search text; refresh, load-more and resume keep sending it until another
     * search replaces it.
     */
    private var key: String? = null
    private var mPageCursor: PageCursor? = null
    private var mListView: MyXListView? = null

    private fun initView(view: View) {
        mSearchView = view.findViewById(R.id.key_word_ed) as BindableEditText?
        mSearchView?.setOnEditorActionListener(this)
        mListView = view.findViewById(R.id.supervised_list_view) as MyXListView?
        noDataView = view.findViewById(R.id.no_data) as TextView
        mListAdapter = ConfirmRecordListAdapter(context, null, R.layout.confirm_list_item_company)
        val mListView = this.mListView
        if (mListView != null) {
            mListView.setAdapter(mListAdapter);
            mListView.setOnItemClickListener(this);
            // Load-more starts off and is switched on only after a response, when the cursor
            // reports more data.
            mListView.setPullLoadEnable(false);
            mListView.setPullRefreshEnable(true);
            mListView.setXListViewListener(this);
            //当没有数据的时候会显示无数据
            mListView.setEmptyView(noDataView);
            mListView.setDividerHeight(DimensionUtils.dip2Px(mListView.context, 1))
        }
        // Created last; lifecycle callbacks and queries dereference it with !!, so they depend on
        // this setup having run.
        mPageCursor = PageCursor()

    }

    private fun querySupervisedList() {
        // With no network no request is made, but onLoad still stops any running indicator so the
        // list does not stay in a loading state.
        if (!NetworkUtils.isNetworkOpened(context)) {
            onLoad()
            return
        }
        val params = InvokeParams(ServiceType.GET_LIST_YTH_VOCS)
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().loginedUser.jcz)
        params.addQueryStringParameter("JCZT", "DJC")
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        params.addQueryStringParameter("P_CURRENT", mPageCursor!!.caculateCurPageIndex().toString() + "")
        // A null or empty key leaves KEY out rather than sending an empty filter.
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key)
        }


        val task = TimeHttpTask(activity, "正在努力加载...")  //请求列表
        task.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                // When result is not "1" the rows, cursor and no-data view stay as they were, but
                // the load-more switch and indicators below are still updated.
                if ("1" == response.optString("result")) { //获取成功
                    val array = response.optJSONArray("data")
                    val total = response.optInt("total")
                    val curCount = array.length()
                    // Example: total 25 with 10 rows in this page passes 25 and 10 to init, then
                    // 10 again to addLoadedCount below.
                    mPageCursor!!.init(total, curCount) //初始化分页控制器
                    val type = object : TypeToken<List<ListItem>>() {}.type
                    val list: List<ListItem>? = BeanUtil.convertArrayStr2Entitys<ListItem>(array.toString(), type)
                    // Example: an empty "data" array converts to an empty list, so the no-data
                    // text becomes VISIBLE; a null conversion result does the same.
                    noDataView!!.visibility = if (list != null && list!!.size != 0) View.INVISIBLE else View.VISIBLE //修改无数据提示显示与否
                    mPageCursor!!.addLoadedCount(curCount)//分页控制器计数
                    mListAdapter!!.addData(list)//添加数据
                    mListAdapter!!.notifyDataSetChanged()
                    // Posted after every accepted page, load-more pages included, carrying the
                    // server total rather than the number of rows shown.
                    EventBus.getDefault().post(SupervisedQueryComplete(total))//发送检查状态改变消息
                }
                mListView!!.setPullLoadEnable(mPageCursor!!.hasMore()) //开启/关闭加载更多功能 判断没有数据可加载了 就关闭他
                onLoad()
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                // A failure also ends the indicators; the cursor and adapter keep their earlier
                // state.
                onLoad()
            }
        })
    }


    private fun onLoad() {
        mListView!!.stopRefresh()
        mListView!!.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The list position is shifted down by one before indexing the adapter, so position 1
        // reads adapter item 0.
        val model: ListItem = mListAdapter!!.getItem(position - 1);
        val intent = Intent(context, VocsInspectDetailActivity::class.java).apply {
            putExtra("XH", model.xh)
            putExtra("STATE", 47)
            putExtra("DETAIL_STATE", 47) //退回查看
        }
        startActivity(intent);
    }

    var eChanged = Runnable {
        // The box is read when the runnable runs; an empty box sets the key to "" and KEY is then
        // left out of the query.
        key = mSearchView!!.text.toString();
        reset()
        querySupervisedList()
    }

    /**
     * 重置
     */
    fun reset() {
        // The adapter is notified here, so the old rows leave the screen before the next response.
        mPageCursor!!.reset()
        // Only clears state; eChanged starts the query itself after calling this.
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
    }


    //是否可见
    private var isVisibleToUser = false
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }

    override fun onResume() {
        super.onResume()
        // Each resume, including a return from the detail activity, reloads from a reset cursor;
        // onViewCreated has already run initView by this point.
        mPageCursor!!.reset()
        //初始化
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }
}
