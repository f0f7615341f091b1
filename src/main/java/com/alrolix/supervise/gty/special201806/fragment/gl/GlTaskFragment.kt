/*
 * Shows a paged list of records fetched from the server and lets the user narrow it by keyword and
 * by district. onViewCreated builds the list and dropdowns, and every query goes through
 * querySupervisedList, which sends the current filters and page index and appends what comes back.
 * The PageCursor and adapter are shared state: onResume, onRefresh, reset and a keyword search all
 * clear them before asking for page one, while onLoadMore keeps them to fetch the next page. The
 * key, ssqx and qxmc fields persist between calls, so each later page and reload reuses the same
 * filters.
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
import com.alrolix.supervise.gty.special201806.view.DropdownButton
import com.alrolix.supervise.gty.special201806.view.MyXListView
import com.fenrito.android.platform.db.DbHelper
import com.fenrito.android.platform.util.BeanUtil
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.NetworkUtils
import com.fenrito.android.platform.view.BindableEditText

import com.google.gson.reflect.TypeToken

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class GlTaskFragment : BaseFragment(), TextView.OnEditorActionListener, AdapterView.OnItemClickListener, MyXListView.IXListViewListener {

    private var mSearchView: BindableEditText? = null
    private var mListView: MyXListView? = null
    /**
     * Query filters kept across pages; a null or empty value means the matching parameter is left
     * out of the request.
     */
    private var key: String? = null
    private var ssqx: String? = null
    private var qxmc: String? = null
    private var mListAdapter: ConfirmRecordListAdapter? = null
    /**
     * Tracks the page to request and whether more rows remain; created in initView, so every
     * method dereferencing it assumes onViewCreated has already run.
     */
    private var mPageCursor: PageCursor? = null
    private var isVisibleToUser: Boolean = false
    private var noDataView: TextView? = null

    /**
     * Runs after a search action: stores the edit text as the new key, clears the list and cursor,
     * then requests page one with that key.
     */
    var eChanged = Runnable {
        key = mSearchView!!.getText().toString()
        reset()
        querySupervisedList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_unsupervise, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
        initSelect(view)
    }

    private fun initView(v: View) {
        // The nullable cast lets a layout without this view skip the listener, while noDataView
        // below is cast as non-null.
        mSearchView = v.findViewById(R.id.key_word_ed) as BindableEditText?
        if (mSearchView != null) {
            mSearchView!!.setOnEditorActionListener(this)
        }

        mListView = v.findViewById(R.id.supervised_list_view) as MyXListView?
        noDataView = v.findViewById(R.id.no_data) as TextView

        mListAdapter = ConfirmRecordListAdapter(context, null, R.layout.confirm_list_item_company)
        if (mListView != null) {
            mListView!!.setAdapter(mListAdapter)
            mListView!!.setOnItemClickListener(this)
            // Load-more stays off until a successful response reports more rows; pull-to-refresh
            // is on from the start and calls onRefresh.
            mListView!!.setPullLoadEnable(false)
            mListView!!.setPullRefreshEnable(true)
            mListView!!.setXListViewListener(this)
            // The list itself shows noDataView while the adapter is empty, alongside the explicit
            // visibility change after each response.
            mListView!!.setEmptyView(noDataView)
            mListView!!.setDividerHeight(DimensionUtils.dip2Px(mListView!!.context, 1))
        }

        mPageCursor = PageCursor()
    }

    private fun initSelect(view:View){
        val btnDs: DropdownButton = (view.findViewById(R.id.btn_ds)) as DropdownButton
        // The first dropdown only displays the matched area name and is made non-clickable, so
        // only the second dropdown can change the filter.
        btnDs.setClickable(false)
        val jcz: String = SystemConfig.getInstance().loginedUser.jcz
        // The first two characters of the user's jcz are matched inside AREA_NAME with LIKE,
        // restricted to level 1 or 2 rows; getSingleValue yields one row or null, and on null the
        // second dropdown is left without data or a listener.
        val ds_code: String = jcz.substring(0, 2)
        val dsObj: JSONObject? = DbHelper.getDao().getSingleValue("SELECT AREA_NAME,AREA_CODE FROM T_ZFPT_AREAINFO_DQQHDC WHERE AREA_NAME LIKE '%" + ds_code + "%' AND (AREA_LEVEL='1' OR AREA_LEVEL='2')")
        if (dsObj != null) {
            btnDs.setTvInitText(dsObj.optString("AREA_NAME"))
            btnDs.setData(null)
            val btnQx: DropdownButton = (view.findViewById(R.id.btn_qx)) as DropdownButton
            val qxData=ArrayList<DropdownButton.DropBean>()
            val qxtypeToken = object : TypeToken<List<DropdownButton.DropBean>>() {}.type
            // Child areas of the matched row, with SFYX='1', are aliased to DMZBH and DMNR so they
            // map onto DropBean fields.
            val qxList = DbHelper.getDao().getEntitysBySql<DropdownButton.DropBean>(" SELECT AREA_CODE AS DMZBH,AREA_NAME AS DMNR FROM T_ZFPT_AREAINFO_DQQHDC WHERE" +
                    "  AREA_PARENT='" + dsObj.optString("AREA_CODE") + "' AND SFYX='1' ORDER BY AREA_CODE; ",qxtypeToken)
            // The leading "全部" entry has an empty code, so choosing it sets ssqx to empty and qxmc
            // to "全部", and querySupervisedList then sends neither, removing the district filter.
            qxData.add(DropdownButton.DropBean("","全部"))
            if (qxList != null) qxData.addAll(qxList)
            btnQx.setData(qxData)
            btnQx.setTvInitText("区县")
            // Picking a district filters the list and reloads it
            btnQx.setOnDropItemSelectListener {
                val item = qxData[it]
                qxmc = item.DMNR
                ssqx = item.DMZBH
                onRefresh()
            }
        }
    }

    private fun querySupervisedList() {
        // Without network no request is made and the pull indicators are stopped.
        if (!NetworkUtils.isNetworkOpened(context)) {
            onLoad()
            return
        }
        val invokeParams = InvokeParams(ServiceType.GET_LIST_DJC_GLZHZZ)
        invokeParams.addQueryStringParameter("JCZ", SystemConfig.getInstance().loginedUser.jcz)
        invokeParams.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        // The page index comes from the cursor, which is reset before page one and advanced by
        // addLoadedCount after each successful page.
        invokeParams.addQueryStringParameter("P_CURRENT", "" + mPageCursor!!.caculateCurPageIndex())
        if (!TextUtils.isEmpty(key)) {
            invokeParams.addQueryStringParameter("KEY", key)
        }
        if (!TextUtils.isEmpty(ssqx)) {
            invokeParams.addQueryStringParameter("SSQX", ssqx)
        }
        if (!TextUtils.isEmpty(qxmc) && !TextUtils.equals(qxmc, "全部")) {
            invokeParams.addQueryStringParameter("QXMC", qxmc)
        }

        // The visibility flag recorded in setUserVisibleHint is passed to the task along with the
        // request.
        TimeHttpTask(activity, "正在努力加载...").executePost(invokeParams, isVisibleToUser, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                // Rows are appended only when result is "1"; any other result leaves the list
                // unchanged, but load-more state is still updated and the indicators are stopped.
                if ("1" == response.optString("result")) {
                    val data = response.optJSONArray("data")
                    val totalCount = response.optInt("total")

                    val nDataLen = data.length()
                    // The cursor is given the server total and this page's size, then the loaded
                    // count grows by the same size, which hasMore uses below.
                    mPageCursor!!.init(totalCount, nDataLen)
                    val listData: List<ListItem>? = BeanUtil.convertArrayStr2Entitys(data.toString(), object : TypeToken<List<ListItem>>() {}.type)
                    // Visibility depends only on the page just received, so an empty later page
                    // also shows noDataView.
                    noDataView!!.visibility = if (listData == null || listData.size == 0) View.VISIBLE else View.INVISIBLE
                    mPageCursor!!.addLoadedCount(nDataLen)
                    mListAdapter!!.addData(listData)
                    mListAdapter!!.notifyDataSetChanged()
                    // Any EventBus subscriber for SupervisedQueryComplete receives the server's
                    // total, not the number of rows loaded so far.
                    EventBus.getDefault().post(SupervisedQueryComplete(totalCount))
                }

                // Load-more is enabled only while the cursor reports more rows, so the footer
                // disappears after the last page.
                mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                onLoad()
            }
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
        // List positions run one ahead of the adapter's indexes, so position 1 opens adapter item
        // 0.
        val item = mListAdapter!!.getItem(position - 1)
        val intent = Intent(context, GlInspectActivity::class.java)
        intent.putExtra("XH", item.xh)
        intent.putExtra("STATE", 47)
        startActivity(intent)
    }

    override fun onRefresh() {
        // Called by pull-down and by a district choice: drops loaded rows and the cursor before
        // fetching page one with the current filters.
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    override fun onLoadMore() {
        // No reset here, so the cursor's next page is requested and appended to the rows already
        // shown.
        querySupervisedList()
    }

    // Search action or Enter key starts a new keyword query
    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        // Matches either the keyboard's search action or an Enter key event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {
            // The Handler is bound to the current thread's looper, so posting defers eChanged
            // until after this callback returns.
            val handler = Handler()
            // For key events only ACTION_DOWN posts, so one Enter press triggers one search; an
            // IME action arrives with a null event and posts directly.
            if (keyEvent == null || keyEvent.action == KeyEvent.ACTION_DOWN) {
                handler.post(eChanged)
            }
            // Returning true consumes both the down and the up events, so the editor does not act
            // on Enter itself.
            return true
        }
        return false
    }

    /**
     * Same clearing steps as onRefresh without the query; eChanged calls it before querying with
     * the new key.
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
     * Every resume, including a return from GlInspectActivity, reloads from page one while keeping
     * the key and district filters.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

}
