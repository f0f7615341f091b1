/*
 * Lists records for the logged-in user's JCZ with JCZT fixed to "DJC", paged and filterable by
 * keyword, and opens an inspection screen when a row is tapped. Resume, pull refresh, search and
 * load more all call querySupervisedList, which requests the page the PageCursor points at and
 * appends it to the adapter. Paths that start over clear the cursor and adapter first, while load
 * more relies on both to move to the next page. The visibility flag from setUserVisibleHint is
 * passed to each request, and every successful reply posts the total on EventBus.
 */
package com.alrolix.supervise.gty.special201806.fragment.gl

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
import com.alrolix.supervise.gty.special201806.glzhzz.GlInspectActivity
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

class GlBackFragment : BaseFragment(), TextView.OnEditorActionListener, AdapterView.OnItemClickListener, MyXListView.IXListViewListener {

    private var key: String? = null

    private var mListView: MyXListView? = null
    private var mSearchView: BindableEditText? = null
    private var mPageCursor: PageCursor? = null
    private var noDataView: TextView? = null
    private var mListAdapter: ConfirmRecordListAdapter? = null
    private var isVisibleToUser: Boolean = false
    /**
     * Deferred from onEditorAction. It stores the typed text as key, then clears and requeries, so
     * the search always starts at page one.
     */
    var eChanged: Runnable = Runnable {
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

    /**
     * 初始化数据
     */
    private fun initView(view: View) {
        // Views come from the shared activity_confirm layout. no_data is cast without a check, so
        // the layout must hold a TextView there.
        mSearchView = view!!.findViewById(R.id.key_word_ed)
        if (mSearchView != null) {
            mSearchView!!.setOnEditorActionListener(this)
        }
        mListView = view.findViewById(R.id.supervised_list_view)
        noDataView = view!!.findViewById<View>(R.id.no_data) as TextView
        mListAdapter = ConfirmRecordListAdapter(context, null, R.layout.confirm_list_item_company)
        if (mListView != null) {
            mListView!!.adapter = mListAdapter
            mListView!!.onItemClickListener = this
            // Load more starts disabled and is enabled only after a reply says more rows remain.
            // The 1 dp divider is converted to pixels.
            mListView!!.setPullLoadEnable(false)
            mListView!!.setPullRefreshEnable(true)
            mListView!!.setXListViewListener(this)
            mListView!!.emptyView = noDataView
            mListView!!.dividerHeight = DimensionUtils.dip2Px(mListView!!.context, 1)
        }
        mPageCursor = PageCursor()
    }

    /**
     * 从服务器端查询问题列表
     */
    private fun querySupervisedList() {
        // Without a network nothing is sent and the pull indicators are stopped.
        if (!NetworkUtils.isNetworkOpened(context)) {
            onLoad()
            return
        }

        val params = InvokeParams(ServiceType.GET_LIST_YTH_GLZHZZ)
        // JCZ comes from the logged-in user, and JCZT is always "DJC". P_CURRENT comes from the
        // cursor, so after a reset it names the first page.
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().loginedUser.jcz)
        params.addQueryStringParameter("JCZT", "DJC")
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        params.addQueryStringParameter("P_CURRENT", "" + mPageCursor!!.caculateCurPageIndex())
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key)
        }
        // The second argument is the visibility flag last set by setUserVisibleHint, which is
        // false until that is called.
        TimeHttpTask(activity, "正在努力加载...").executePost(params, this.isVisibleToUser, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(result: JSONObject) {

                // On result "1" the cursor is initialised from total and this page's row count,
                // then advanced by that count. The rows are appended and the empty label is set
                // from this page only. Other results leave the list untouched.
                if ("1" == result.optString("result")) {
                    val rows = result.optJSONArray("data")
                    val total = result.optInt("total")
                    val rowCount = rows.length()
                    mPageCursor!!.init(total, rowCount)

                    val list = BeanUtil.convertArrayStr2Entitys<ListItem>(rows.toString(), object : TypeToken<List<ListItem>>(){}.type)
                    noDataView!!.visibility = if (list == null || list.size == 0) View.VISIBLE else View.INVISIBLE

                    mPageCursor!!.addLoadedCount(rowCount)
                    mListAdapter!!.addData(list)
                    mListAdapter!!.notifyDataSetChanged()

                    //获取督查督办列表数
                    EventBus.getDefault().post(SupervisedQueryComplete(total))
                }

                // Runs on every success reply, so load more is enabled only while hasMore holds,
                // and both indicators are stopped.
                mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                onLoad()
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                // Stops the indicators and keeps the current rows and cursor for a retry.
                onLoad()
            }
        })

    }


    private fun onLoad() {
        mListView!!.stopRefresh()
        mListView!!.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The list position is offset by one from the adapter, so tapping position 1 reads adapter
        // item 0. XH and fixed state codes go to GlInspectActivity.
        val item = mListAdapter!!.getItem(position - 1)
        val intent = Intent(context, GlInspectActivity::class.java)

        intent.putExtra("XH", item.xh)
        intent.putExtra("STATE", 95)
        intent.putExtra("DETAIL_STATE", 47)
        startActivity(intent)

    }

    override fun onRefresh() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    override fun onLoadMore() {
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Accepts the search action or Enter. Only a null event or key down posts the query, so a
        // key press with down and up searches once. Returning true consumes both events.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Posting lets the current key event finish before the list is cleared and
                // reloaded.
                Handler().post(eChanged)
            }
            return true
        }
        return false
    }

    /**
     * Does not query; eChanged calls querySupervisedList right after it.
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
     * Every resume, including the return from GlInspectActivity, drops the loaded pages and
     * refetches page one with the current key.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

}
