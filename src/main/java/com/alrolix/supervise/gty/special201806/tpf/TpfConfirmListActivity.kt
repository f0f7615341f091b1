/*
 * Shows a paged, searchable list of records fetched from the server and opens an inspection screen
 * for a tapped row. Every fresh load (resume, pull-to-refresh, search) clears the page cursor and
 * adapter before querySupervisedList runs, while load-more calls it without clearing so the next
 * page is appended. The cursor, adapter and search key are shared state that each response
 * updates: the cursor learns the total, the adapter gets the rows, and subscribers get the total
 * over EventBus. Whatever the outcome, onLoad stops the list's refresh and load-more indicators.
 */
package com.alrolix.supervise.gty.special201806.tpf

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.TextView

import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.activity.BaseActivity
import com.alrolix.supervise.gty.special201806.adapter.ConfirmRecordListAdapter
import com.alrolix.supervise.gty.special201806.bean.ListItem
import com.alrolix.supervise.gty.special201806.event.SupervisedQueryComplete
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

class TpfConfirmListActivity : BaseActivity(), AdapterView.OnItemClickListener, MyXListView.IXListViewListener,
    TextView.OnEditorActionListener {
    private lateinit var mListView: MyXListView
    private lateinit var mListAdapter: ConfirmRecordListAdapter
    private lateinit var mPageCursor: PageCursor
    private lateinit var mSearchView: BindableEditText
    private lateinit var noDataView: TextView
    private var key: String? = null

    companion object {
        private val FRAG_SUPERVISED = 10010
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.frag_supervised)
        initActionBar("待确认")
        initView()
    }

    override fun onResume() {
        super.onResume()
        // The list is rebuilt each time the activity returns to the foreground, including after
        // coming back from the inspection screen, so it shows the server's current state.
        mPageCursor.reset()
        mListAdapter.clearData()
        mListAdapter.notifyDataSetChanged()
        querySupervisedList()
    }

    private fun initView() {
        mSearchView = findViewById(R.id.key_word_ed) as BindableEditText
        mSearchView.setOnEditorActionListener(this)
        mListView = findViewById(R.id.supervised_list_view) as MyXListView
        noDataView = findViewById(R.id.no_data) as TextView
        mListAdapter = ConfirmRecordListAdapter(
            applicationContext,
            null,
            R.layout.confirm_list_item_company
        )
        mListView.adapter = mListAdapter
        mListView.onItemClickListener = this
        // Load-more starts disabled and is switched on after a response only if the cursor reports
        // more pages.
        mListView.setPullLoadEnable(false)
        mListView.setPullRefreshEnable(true)
        mListView.setXListViewListener(this)
        // The adapter starts with no data, so noDataView shows until the first response fills it.
        mListView.setEmptyView(noDataView)
        mListView.setDividerHeight(DimensionUtils.dip2Px(applicationContext, 1))
        mPageCursor = PageCursor()
    }

    private fun querySupervisedList() {
        // With no network nothing is requested and the refresh indicator is stopped here.
        if (!NetworkUtils.isNetworkOpened(applicationContext)) {
            onLoad()
            return
        }

        var userId = SystemConfig.getInstance().loginedUser.userId
        val params = InvokeParams(ServiceType.GET_LIST_DQR_ZWR_20)
        params.addQueryStringParameter("yhid", userId)
        // The page index comes from the cursor, which is reset to start over or left alone so
        // load-more asks for the following page.
        params.addQueryStringParameter("P_CURRENT", mPageCursor.caculateCurPageIndex().toString() + "")
        // An empty search box leaves KEY out of the request, so the unfiltered list is returned.
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key)
        }

        TimeHttpTask(this, "正在努力加载...")
            .executePost(params, true,
                object : SuperviseResponseProcessor<JSONObject>() {
                    override fun onSuccessTyped(response: JSONObject) {
                        // Rows are only added when the result is "1"; otherwise nothing changes,
                        // but the load-more switch and indicators below still run.
                        if ("1" == response.optString("result")) {
                            val data = response.optJSONArray("data")
                            val totalCount = response.optInt("total")
                            val pageCount = data.length()
                            // The cursor is given the server's total and this page's row count;
                            // for example, a total of 25 and a page of 10 calls init(25, 10) and
                            // then addLoadedCount(10).
                            mPageCursor.init(totalCount, pageCount)
                            val items = BeanUtil.convertArrayStr2Entitys<ListItem>(
                                data.toString(),
                                object : TypeToken<List<ListItem>>() {
                                }.getType()
                            )
                            // This sets the empty view directly from the converted rows of this
                            // page, on top of the automatic handling set up by setEmptyView.
                            if (items == null || items.size == 0) {
                                noDataView!!.visibility = View.VISIBLE
                            } else {
                                noDataView!!.visibility = View.INVISIBLE
                            }
                            mPageCursor.addLoadedCount(pageCount)
                            mListAdapter!!.addData(items)
                            mListAdapter!!.notifyDataSetChanged()
                            // The total is sent to any subscriber of SupervisedQueryComplete,
                            // whether or not this page had rows.
                            EventBus.getDefault().post(SupervisedQueryComplete(totalCount))
                        }
                        mListView.setPullLoadEnable(mPageCursor.hasMore())
                        onLoad()
                    }

                    override fun onError(ex: Throwable, isOnCallback: Boolean) {
                        super.onError(ex, isOnCallback)
                        // Errors also stop the indicators, so the pull gesture does not stay stuck
                        // after a failed request.
                        onLoad()
                    }
                })

    }

    private fun onLoad() {
        mListView.stopRefresh()
        mListView.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // position 0 is the list header
        val item = mListAdapter!!.getItem(position - 1)
        val intent = Intent(applicationContext, ZwryjInspectActivity::class.java)
        // The row's xh is passed as XH along with the fixed STATE and DETAIL_STATE values the
        // inspection screen reads.
        intent.putExtra("XH", item.xh)
        intent.putExtra("STATE", 95)
        intent.putExtra("DETAIL_STATE", 31)
        startActivity(intent)
    }

    override fun onRefresh() {
        mPageCursor.reset()
        mListAdapter.clearData()
        mListAdapter.notifyDataSetChanged()
        querySupervisedList()
    }

    override fun onLoadMore() {
        // No reset here, so the current key and cursor position carry over and the new rows are
        // appended.
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            // A hardware Enter sends both a down and an up event; acting only on ACTION_DOWN runs
            // one search per key press, and returning true consumes both events.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // The search is posted to the main thread's queue rather than run inside the
                // editor callback.
                Handler().post(eChanged)
            }
            return true
        }
        return false
    }

    val eChanged = Runnable {
        // The key is read when the search runs, and later load-more requests reuse it until
        // another search replaces it.
        key = mSearchView.getText().toString()
        reset()
        querySupervisedList()
    }

    /**
     * Clears rows and notifies the adapter; the next successful query fills it again.
     */
    fun reset() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
    }
}
