/*
 * Shows a searchable, paged list of records from the supervise service and opens
 * ZwryjInspectActivity for a tapped row. A fresh load clears the PageCursor and adapter, then
 * calls querySupervisedList(). That call sends the user id, the cursor's page index and any search
 * key, and appends the returned items. Pull-to-refresh, a keyboard search and each onResume take
 * this clear-then-query path, while load-more queries without clearing. The cursor and adapter are
 * created in initView, so every handler that dereferences them with !! needs the view to exist
 * first.
 */
package com.alrolix.supervise.gty.special201806.fragment.zwryj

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
import android.widget.ListAdapter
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
import com.google.gson.reflect.TypeToken
import com.fenrito.android.platform.util.BeanUtil
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.NetworkUtils
import com.fenrito.android.platform.view.BindableEditText
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * The fragment acts as its own editor-action, item-click and pull listener, so initView registers
 * this for all three.
 */
class ZwrConfirmFragment : BaseFragment(), TextView.OnEditorActionListener, AdapterView.OnItemClickListener, MyXListView.IXListViewListener {
    private var mSearchView: BindableEditText? = null
    private var mListView: MyXListView? = null
    private var mListAdapter: ConfirmRecordListAdapter? = null

    private var noDataView: TextView? = null
    private var mPageCursor: PageCursor? = null
    /**
     * The search keyword, sent as KEY. Only eChanged sets it and refresh leaves it alone, so a
     * pull-to-refresh or onResume repeats the last search.
     */
    private var key: String? = null

    private var isVisibleToUser = false

    // 搜索时执行：读取关键字并重新查询
    var eChanged = Runnable {
        // The key is read first, then the list is cleared, then the query runs, so the list holds
        // only results for the new key.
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
        mSearchView = view.findViewById(R.id.key_word_ed)
        if (mSearchView != null)
            mSearchView!!.setOnEditorActionListener(this)
        mListView = view.findViewById(R.id.supervised_list_view)
        noDataView = view.findViewById(R.id.no_data) as TextView
        // 新建数据内存，后面往里放新增的工作项
        mListAdapter = ConfirmRecordListAdapter(context, null, R.layout.confirm_list_item_company)
        // 配置ListView
        if (mListView != null) {
            mListView!!.adapter = mListAdapter as ListAdapter
            // 显示布局的点击事件
            mListView!!.onItemClickListener = this
            // Pull-up loading starts disabled and is turned on only after a response, according to
            // hasMore().
            mListView!!.setPullLoadEnable(false)
            mListView!!.setPullRefreshEnable(true)
            // 设置监听器
            mListView!!.setXListViewListener(this)
            // 显示"无数据"TextView
            mListView!!.setEmptyView(noDataView)
            // 设置分割线高度
            mListView!!.dividerHeight = DimensionUtils.dip2Px(mListView!!.getContext(), 1)
        }
        // Created last, yet onResume, onRefresh and eChanged all dereference mPageCursor with !!,
        // so they rely on initView having run.
        mPageCursor = PageCursor()

    }

    /**
     * 查询并展示与监督任务列表
     */
    private fun querySupervisedList() {
        // With no network no request is sent, and onLoad stops both indicators so a pull gesture
        // does not leave its spinner running.
        if (!NetworkUtils.isNetworkOpened(context)) {
            mListAdapter!!.notifyDataSetChanged()
            onLoad()
            return
        }
        val params = InvokeParams(ServiceType.GET_LIST_DQR_ZWR_20)
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        // 分页参数
        params.addQueryStringParameter("P_CURRENT", "" + mPageCursor!!.caculateCurPageIndex())
        // KEY is added only for a non-empty key, so an empty search box queries the unfiltered
        // list.
        if (!TextUtils.isEmpty(key))
            params.addQueryStringParameter("KEY", key)
        (TimeHttpTask(activity, "正在努力加载...")).executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                onLoad()
            }

            override fun onSuccessTyped(response: JSONObject) {
                // Only a result of "1" updates the cursor and adapter. Any other result skips to
                // the hasMore/onLoad lines and leaves the list unchanged.
                if ("1" == response.optString("result")) {
                    val objs = response.optJSONArray("data")
                    val total = response.optInt("total")
                    val num = objs.length()
                    // 给mPageCursor赋值
                    mPageCursor!!.init(total, num)
                    // 将数据转化成集合
                    val list = BeanUtil.convertArrayStr2Entitys<ListItem>(objs.toString(), object : TypeToken<List<ListItem>>() {}.type)
                    // 设置 `无数据` TextView 的显示状态
                    noDataView!!.visibility = if (list == null || list.size == 0) View.VISIBLE else View.INVISIBLE
                    // 给mPageCursor数据量赋值
                    mPageCursor!!.addLoadedCount(num)
                    // addData appends, which is why each fresh query clears the adapter first
                    // while onLoadMore does not.
                    mListAdapter!!.addData(list)
                    mListAdapter!!.notifyDataSetChanged()
                    // 用于通知页面更新
                    EventBus.getDefault().post(SupervisedQueryComplete(total))
                }
                // Runs for every successful response, including a non-"1" result, so pull-up
                // loading follows the cursor's current state.
                mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                onLoad()
            }
        })
    }

    /**
     * 加载完毕，停止刷新
     */
    private fun onLoad() {
        // Both indicators are stopped because refresh and load-more share this query, and the
        // query does not track which one started it.
        mListView!!.stopRefresh()
        mListView!!.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The click position is shifted down by one before lookup, so the row at list position 1
        // opens adapter item 0.
        val item = mListAdapter!!.getItem(position - 1)
        val intent = Intent(context, ZwryjInspectActivity::class.java)
        intent.putExtra("XH", item.xh)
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

    override fun onLoadMore() {
        // Nothing is cleared here, so the next page's items are appended after those already
        // shown.
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Fires for the IME search action or an Enter key. With a key event, only ACTION_DOWN
        // searches, so an Enter press (down then up) searches once, and true consumes both halves.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Posting defers eChanged to a later turn of this thread's message loop instead of
                // running it inside the editor callback.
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

    override fun onResume() {
        super.onResume()
        // Because the list reloads on every resume, returning from ZwryjInspectActivity shows a
        // fresh first page for the last key.
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

}
