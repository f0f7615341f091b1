/*
 * Shows a paged, pull-to-refresh list of records fetched from a remote service, filtered by a
 * typed keyword and by a district picked from a dropdown filled from a local area table.
 * onViewCreated wires up the list, the search box and the dropdowns. Every load goes through
 * querySupervisedList, which reads the shared page cursor and the filter fields key, ssqx and
 * qxmc, then appends the returned rows to the adapter. Refresh, resume, district selection and
 * search all reset the cursor and clear the adapter before querying; load-more queries without
 * clearing, so earlier rows stay. A successful response also posts a SupervisedQueryComplete event
 * carrying the total count.
 */
package com.alrolix.supervise.gty.special201806.fragment.tpf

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
import com.alrolix.supervise.gty.special201806.tpf1.TpfInspectActivity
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

/**
 * Acts as its own listener for the search box's editor actions, list item clicks and the list's
 * refresh and load-more callbacks.
 */
class TpfTaskFragment : BaseFragment(), TextView.OnEditorActionListener, AdapterView.OnItemClickListener,
        MyXListView.IXListViewListener {
    private var mListAdapter: ConfirmRecordListAdapter? = null
    private var mSearchView: BindableEditText? = null
    private var noDataView: TextView? = null
    private var mListView: MyXListView? = null
    private var mPageCursor: PageCursor? = null
    private var isVisibleToUser: Boolean = false
    /**
     * 所属区县代码
     */
    private var ssqx: String? = null
    /**
     * 区县名称
     */
    private var qxmc: String? = null
    /**
     * 关键字
     */
    private var key: String? = null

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

    private fun initView(view: View) {
        mSearchView = view.findViewById<BindableEditText>(R.id.key_word_ed)
        if (mSearchView != null) {
            mSearchView!!.setOnEditorActionListener(this)
        }
        mListView = view.findViewById(R.id.supervised_list_view)
        noDataView = view.findViewById(R.id.no_data) as TextView
        // The adapter starts with no data; rows arrive only through addData in the query callback.
        mListAdapter = ConfirmRecordListAdapter(context, null, R.layout.confirm_list_item_company)

        if (mListView != null) {

            mListView!!.setAdapter(mListAdapter)
            mListView!!.setOnItemClickListener(this)
            // Load-more stays off until a response tells the page cursor whether more pages
            // remain.
            mListView!!.setPullLoadEnable(false)
            mListView!!.setPullRefreshEnable(true)

            mListView!!.setXListViewListener(this)
            mListView!!.setEmptyView(noDataView)
            mListView!!.dividerHeight = DimensionUtils.dip2Px(mListView!!.context, 1)
        }
        mPageCursor = PageCursor()
    }

    /**
     * Runs the keyword search: it stores the box text as the filter, clears the list and cursor,
     * and queries from the first page.
     */
    var eChanged = Runnable {
        key = mSearchView!!.text.toString()
        reset()
        querySupervisedList()
    }

    private fun initSelect(view: View) {
        view.findViewById<DropdownButton>(R.id.btn_ds).isClickable = false
        // The first two characters of the logged-in user's jcz are used as a name fragment to look
        // up the user's area.
        val jczJd = SystemConfig.getInstance().loginedUser.jcz.substring(0, 2)
        // Single quotes are doubled because the value is spliced into a SQL string literal.
        val ds = DbHelper.getDao().getSingleValue("SELECT AREA_NAME,AREA_CODE FROM T_ZFPT_AREAINFO_DQQHDC WHERE AREA_NAME LIKE '%" + jczJd.replace("'", "''") + "%' AND (AREA_LEVEL='1' OR AREA_LEVEL='2')")
        // When no area matches, neither dropdown is filled and ssqx and qxmc stay null, so queries
        // carry no district filter.
        if (ds != null) {
            view.findViewById<DropdownButton>(R.id.btn_ds).apply {
                setTvInitText(ds.optString("AREA_NAME"))
                setData(null)
            }
            val addressList = view.findViewById<DropdownButton>(R.id.btn_qx)
            val items = ArrayList<DropdownButton.DropBean>()
            // Loads the valid child areas of the matched area in code order; the column aliases
            // map rows onto DropBean's code and label fields.
            val addressList02 = DbHelper.getDao().getEntitysBySql<DropdownButton.DropBean>(" SELECT AREA_CODE AS DMZBH,AREA_NAME AS DMNR FROM T_ZFPT_AREAINFO_DQQHDC WHERE  AREA_PARENT='" + ds.optString("AREA_CODE").replace("'", "''") + "' AND SFYX='1' ORDER BY AREA_CODE; ", object : TypeToken<List<DropdownButton.DropBean>>() {}.type)

            // The leading "全部" entry has an empty code. Choosing it sets ssqx to empty and qxmc to
            // "全部", and querySupervisedList drops both, which removes the district filter.
            items.add(DropdownButton.DropBean("", "全部"))
            if (addressList02 != null) {
                items.addAll(addressList02!!)
            }
            addressList.setData(items)
            addressList.setTvInitText("区县")
            // The selected index points into items, counting the leading "全部" entry at 0;
            // selecting an entry reloads the list from the first page.
            addressList.setOnDropItemSelectListener { id ->
                val item = items[id]
                qxmc = item.dmnr
                ssqx = item.dmzbh
                onRefresh()
            }
        }

    }

    private fun querySupervisedList() {

        // When offline, only the refresh and load-more indicators are stopped; the list keeps
        // whatever rows it already had.
        if (!NetworkUtils.isNetworkOpened(context)) {
            onLoad()
            return
        }
        val httpTask = TimeHttpTask(activity, "正在努力加载...")
        val params = InvokeParams(ServiceType.GET_LIST_DJC_TPF_NEW)
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().loginedUser.jcz)
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        // The page number sent comes from the cursor, which reset moves back to the start and each
        // response advances.
        params.addQueryStringParameter("P_CURRENT", "" + mPageCursor!!.caculateCurPageIndex())
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key)
        }
        if (!TextUtils.isEmpty(ssqx)) {
            params.addQueryStringParameter("SSQX", ssqx)
        }
        if (!TextUtils.isEmpty(qxmc) && !TextUtils.equals(qxmc, "全部")) {
            params.addQueryStringParameter("QXMC", qxmc)
        }
        httpTask.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            public override fun onSuccessTyped(response: JSONObject) {
                // Rows are added only when result is "1"; otherwise the load-more state is still
                // updated and the indicators are stopped.
                if ("1" == response.optString("result")) {

                    val array = response.optJSONArray("data")
                    val total = response.optInt("total")
                    val size = array.length()
                    // The cursor takes the server's total and this page's size, then counts the
                    // loaded rows, so hasMore can decide whether load-more stays enabled.
                    mPageCursor!!.init(total, size)
                    val data = BeanUtil.convertArrayStr2Entitys<ListItem>(array.toString(), object : TypeToken<List<ListItem>>() {

                    }.type) as List<ListItem>?
                    noDataView!!.visibility = if (data == null || data.size == 0) View.VISIBLE else View.INVISIBLE
                    mPageCursor!!.addLoadedCount(size)
                    mListAdapter!!.addData(data)
                    mListAdapter!!.notifyDataSetChanged()

                    val event = SupervisedQueryComplete(total)
                    EventBus.getDefault().post(event)
                }
                // Runs after both success and non-"1" results, so the footer always reflects the
                // cursor's current state.
                mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                onLoad()
            }

            // On failure only the spinners stop; the cursor and existing rows are left unchanged.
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
        // 列表头部占第一行
        val unSupervisedRecord = mListAdapter!!.getItem(position.minus(1))
        val mIntent = Intent(context, TpfInspectActivity::class.java)
        mIntent.putExtra("XH", unSupervisedRecord.xh)
        mIntent.putExtra("STATE", 47)
        startActivity(mIntent)
    }


    /**
     * Called by pull-to-refresh and by a district selection; it reloads from the first page.
     */
    override fun onRefresh() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    /**
     * No clearing here, so the next page's rows are appended after the current ones.
     */
    override fun onLoadMore() {
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Reacts either to the keyboard's search action or to a hardware Enter key.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            // A hardware Enter sends both a down and an up event; acting only on down, or on a
            // null event, starts one search per press.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // The search is posted to the handler instead of being run inside the editor
                // callback.
                Handler().post(eChanged)
            }
            // Returning true consumes the action so the editor does not handle it further.
            return true
        }
        return false
    }

    /**
     * The adapter is notified here, so the old rows go before the following query fills it again.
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
     * Every resume clears the list and loads from the first page, which includes returning from
     * TpfInspectActivity.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

}
