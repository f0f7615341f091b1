/*
 * Lists records from the GET_LIST_DQR_VOCS service for the logged-in user, with keyword search,
 * pull-to-refresh and paged load-more, and opens VocsInspectDetailActivity for a tapped row. State
 * lives in one PageCursor and one ConfirmRecordListAdapter. Refresh, search and onResume reset the
 * cursor and empty the adapter before calling querySupervisedList, while load-more keeps both so
 * the next page is appended. Each accepted response updates the cursor, adds rows, posts
 * SupervisedQueryComplete and sets load-more from the cursor. All of this assumes initView has
 * already run from onViewCreated.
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

class VocConfirmFragment : BaseFragment(), TextView.OnEditorActionListener, AdapterView.OnItemClickListener, MyXListView.IXListViewListener{
    override fun onRefresh() {
        // The cursor is reset and the adapter emptied before querying, so the request starts from
        // a fresh cursor and old rows are not kept under the new page.
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    override fun onLoadMore() {
        // Keeps existing rows and cursor state, so the fetched page is appended to what is shown.
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Accepts the keyboard's search action or a hardware Enter key; the key code is read only
        // when an event exists.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event!!.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // Only the down half of a key press, or an action without an event, schedules a
            // search, giving one query per press, while true is returned for both halves.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // The search runs on a later turn of the current thread's message loop rather than
                // inside this callback.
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
     * Holds the last submitted search text and is sent again on refresh, load-more and resume
     * until a new search changes it.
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
            // Stays off until a response arrives and the cursor reports more data to load.
            mListView.setPullLoadEnable(false);
            mListView.setPullRefreshEnable(true);
            mListView.setXListViewListener(this);
            //当没有数据的时候会显示无数据
            mListView.setEmptyView(noDataView);
            mListView.setDividerHeight(DimensionUtils.dip2Px(mListView.context, 1))
        }
        // Later callbacks dereference the cursor with !!, so they depend on this setup having run.
        mPageCursor = PageCursor()

    }

    private fun querySupervisedList() {
        // Offline, no request is sent, but onLoad still stops the refresh and load-more
        // indicators.
        if (!NetworkUtils.isNetworkOpened(context)) {
            onLoad()
            return
        }
        val params = InvokeParams(ServiceType.GET_LIST_DQR_VOCS)
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        params.addQueryStringParameter("P_CURRENT", mPageCursor!!.caculateCurPageIndex().toString() + "")
        // A null or empty key omits KEY entirely.
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key)
        }


        val task = TimeHttpTask(activity, "正在努力加载...")  //请求列表
        task.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                // Any result other than "1" leaves rows, cursor and the no-data view unchanged;
                // load-more and the indicators are still updated below.
                if ("1" == response.optString("result")) { //获取成功
                    val array = response.optJSONArray("data")
                    val total = response.optInt("total")
                    val curCount = array.length()
                    // Example: total 40 and a page of 20 rows gives init(40, 20), then
                    // addLoadedCount(20) below.
                    mPageCursor!!.init(total, curCount) //初始化分页控制器
                    val type = object : TypeToken<List<ListItem>>() {}.type
                    val list: List<ListItem>? = BeanUtil.convertArrayStr2Entitys<ListItem>(array.toString(), type)
                    // Example: an empty "data" array yields an empty list and the no-data text
                    // turns VISIBLE, as it does when conversion returns null.
                    noDataView!!.visibility = if (list != null && list!!.size != 0) View.INVISIBLE else View.VISIBLE //修改无数据提示显示与否
                    mPageCursor!!.addLoadedCount(curCount)//分页控制器计数
                    mListAdapter!!.addData(list)//添加数据
                    mListAdapter!!.notifyDataSetChanged()
                    // Sent for every accepted page with the server total, not the count of rows on
                    // screen.
                    EventBus.getDefault().post(SupervisedQueryComplete(total))//发送检查状态改变消息
                }
                mListView!!.setPullLoadEnable(mPageCursor!!.hasMore()) //开启/关闭加载更多功能 判断没有数据可加载了 就关闭他
                onLoad()
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                // On failure the indicators are still stopped, and earlier rows and cursor state
                // remain.
                onLoad()
            }
        })
    }


    private fun onLoad() {
        // Both indicators are stopped whichever one started the request, because this runs after
        // every outcome.
        mListView!!.stopRefresh()
        mListView!!.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Adapter index is the list position minus one, so position 1 maps to item 0.
        val model: ListItem = mListAdapter!!.getItem(position - 1);
        model.sjly
        val intent = Intent(context, VocsInspectDetailActivity::class.java).apply {
            putExtra("XH", model.xh)
            // STATE is a fixed value for this screen; only XH changes with the tapped row.
            putExtra("STATE", 31)
        }
        startActivity(intent);
    }

    var eChanged = Runnable {
        // An empty search box sets the key to "", which drops KEY from the next query.
        key = mSearchView!!.text.toString();
        reset()
        querySupervisedList()
    }

    /**
     * 重置
     */
    fun reset() {
        // The adapter is notified here, so cleared rows leave the screen before the response.
        mPageCursor!!.reset()
        // Does not query; eChanged calls querySupervisedList itself after this.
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
        // Every resume, including a return from the detail activity, reloads from a reset cursor;
        // initView has already run from onViewCreated.
        mPageCursor!!.reset()
        //初始化
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }
}
