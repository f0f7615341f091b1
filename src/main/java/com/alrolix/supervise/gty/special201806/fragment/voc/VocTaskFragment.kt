/*
 * Shows a paged, pull-to-refresh list of VOC records fetched from the GET_LIST_DJC_VOCS service
 * for the logged-in user's JCZ, optionally narrowed by a search key and by a district picked from
 * a dropdown filled from the local area table. onRefresh, the eChanged search runnable and
 * onResume all reset mPageCursor and clear the adapter before calling querySupervisedList, while
 * onLoadMore calls it directly so the next page is appended. A successful response sizes the
 * cursor, appends records, toggles the empty view and posts SupervisedQueryComplete with the
 * server total. Every path through a query ends in onLoad, which stops the list's spinners.
 * Tapping a row opens VocsInspectActivity for that record.
 */
package com.alrolix.supervise.gty.special201806.fragment.voc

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
import com.alrolix.supervise.gty.special201806.view.DropdownButton
import com.alrolix.supervise.gty.special201806.view.MyXListView
import com.alrolix.supervise.gty.special201806.vocs.VocsInspectActivity
import com.google.gson.reflect.TypeToken
import com.fenrito.android.platform.db.DbHelper
import com.fenrito.android.platform.util.BeanUtil
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.NetworkUtils
import com.fenrito.android.platform.view.BindableEditText
import android.content.Intent
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.util.ArrayList

/**
 * The fragment is its own editor-action, item-click and pull listener, so initView wires all three
 * callbacks to this instance.
 */
class VocTaskFragment : BaseFragment(), TextView.OnEditorActionListener, AdapterView.OnItemClickListener, MyXListView.IXListViewListener {
    private var mListAdapter: ConfirmRecordListAdapter? = null
    private var mPageCursor: PageCursor? = null
    private var mSearchView: BindableEditText? = null
    private var mListView: MyXListView? = null
    private var noDataView: TextView? = null
    /**
     * key holds the last submitted search text, and ssqx and qxmc hold the code and name of the
     * chosen district. Each is added to the request only when non-empty.
     */
    private var key: String? = null
    private var ssqx: String? = null
    private var qxmc: String? = null


    /**
     * Mirrors the most recent setUserVisibleHint value.
     */
    private var isVisibleToUser: Boolean = false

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
        mSearchView?.setOnEditorActionListener(this)
        mListView = view.findViewById<MyXListView>(R.id.supervised_list_view)
        noDataView = view.findViewById<View>(R.id.no_data) as TextView
        mListAdapter = ConfirmRecordListAdapter(context, null, R.layout.confirm_list_item_company)
        mListView?.setAdapter(mListAdapter)
        mListView?.setOnItemClickListener(this)
        // Load-more starts off and is switched on only after a response, from
        // mPageCursor.hasMore(). Pull-to-refresh stays on.
        mListView?.setPullLoadEnable(false)
        mListView?.setPullRefreshEnable(true)
        mListView?.setXListViewListener(this)
        mListView?.setEmptyView(noDataView)
        mListView?.dividerHeight = DimensionUtils.dip2Px(mListView!!.context, 1) // 分割线高度1dp
        // onResume, onRefresh and the query dereference the cursor with !!, so it must be created
        // here before any of them runs.
        mPageCursor = PageCursor()
    }

    /**
     * The city button only displays the city whose name contains the first two characters of the
     * user's JCZ and cannot be clicked. That city's AREA_CODE becomes the parent for the district
     * list.
     */
    private fun initSelect(view: View) {
        val vBtnDs: DropdownButton = view.findViewById(R.id.btn_ds)
        vBtnDs.setClickable(false)
        val jcz = SystemConfig.getInstance().getLoginedUser().getJcz()
        // JCZ must be non-null and at least two characters long, otherwise this line throws.
        val dsmc = jcz!!.substring(0, 2)
        //市
        val ds = DbHelper.getDao()
                .getSingleValue("SELECT AREA_NAME,AREA_CODE FROM T_ZFPT_AREAINFO_DQQHDC WHERE AREA_NAME LIKE '%" + dsmc + "%' AND (AREA_LEVEL='1' OR AREA_LEVEL='2')")
        if (ds != null) {
            vBtnDs.setTvInitText(ds!!.optString("AREA_NAME"))
            vBtnDs.setData(null)
        } else {
            // When no city matches, the district dropdown is left without data or a listener.
            return
        }
        //区县
        val vBtnQx: DropdownButton = view.findViewById(R.id.btn_qx)
        val mQxList = ArrayList<DropdownButton.DropBean>()
        // Only active districts (SFYX='1') under the city's code are selected, aliased to
        // DMZBH/DMNR so the rows map onto DropBean, and sorted by code.
        var qxNameListSql: String = " SELECT AREA_CODE AS DMZBH,AREA_NAME AS DMNR FROM T_ZFPT_AREAINFO_DQQHDC WHERE  AREA_PARENT='" + ds.optString("AREA_CODE") + "' AND SFYX='1' ORDER BY AREA_CODE; "
        var mQxList_temp: List<DropdownButton.DropBean>? = DbHelper.getDao().getEntitysBySql<DropdownButton.DropBean>(qxNameListSql, object : TypeToken<List<DropdownButton.DropBean>>() {

        }.getType())
        // This leading entry has an empty code. Choosing it sends no SSQX (empty) and no QXMC
        // (filtered out by name in querySupervisedList), so no district filter is applied.
        mQxList.add(DropdownButton.DropBean("", "全部"))
        if (mQxList_temp != null && mQxList_temp.size > 0) {
            mQxList.addAll(mQxList_temp)
        }
        vBtnQx.setData(mQxList)
        vBtnQx.setTvInitText("区县")
        // position indexes mQxList directly, with the leading entry at 0. Every selection restarts
        // from the first page through onRefresh.
        vBtnQx.setOnDropItemSelectListener { position ->
            val bean = mQxList[position]
            qxmc = bean.dmnr
            ssqx = bean.dmzbh
            onRefresh()
        }
    }

    private fun querySupervisedList() {
        // Without a network connection, only the spinners are stopped, and the list keeps whatever
        // it already shows.
        if (!NetworkUtils.isNetworkOpened(context)) {
            onLoad()
            return
        }
        val params = InvokeParams(ServiceType.GET_LIST_DJC_VOCS)
        val jcz = SystemConfig.getInstance().getLoginedUser().getJcz()
        params.addQueryStringParameter("JCZ", jcz)
        params.addQueryStringParameter("JCZT", "DJC")
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId())
        // The page index comes from the cursor's current state, which reset, init and
        // addLoadedCount change between calls.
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
        val loadingTxt = "正在努力加载..."

        val timeHttpTask = TimeHttpTask(activity, loadingTxt)
        timeHttpTask.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                // Only result "1" touches the cursor and the list. Any other result still updates
                // the load-more flag and stops the spinners below.
                if ("1" == response.optString("result")) {
                    val array = response.optJSONArray("data")
                    val total = response.optInt("total")
                    val loadedCount = array.length()
                    // The cursor is initialised with the server total and this page's size, then
                    // advanced by the same count. hasMore later reads that state to decide whether
                    // load-more stays enabled.
                    mPageCursor!!.init(total, loadedCount)
                    val records = BeanUtil.convertArrayStr2Entitys<ListItem>(array.toString(), object : TypeToken<List<ListItem>>() {

                    }.getType())
                    // The empty view shows only when the converted page is null or empty.
                    // INVISIBLE keeps its layout space otherwise.
                    noDataView!!.visibility = if (records == null || records!!.size == 0) View.VISIBLE else View.INVISIBLE
                    mPageCursor!!.addLoadedCount(loadedCount)
                    mListAdapter!!.addData(records)
                    mListAdapter!!.notifyDataSetChanged()
                    // Subscribers receive the server's total count, not the number of rows now in
                    // the adapter.
                    EventBus.getDefault().post(SupervisedQueryComplete(total))
                }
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
        // 列表带下拉刷新头部，位置需减一
        val item = mListAdapter!!.getItem(position - 1)
        // The record's xh is passed as XH, together with a fixed STATE value of 47.
        val intent = Intent(context, VocsInspectActivity::class.java)
        intent.putExtra("XH", item.xh)
        intent.putExtra("STATE", 47)
        startActivity(intent)
    }

    override fun onRefresh() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    /**
     * No reset happens here, so the fetched page is added after the rows the adapter already
     * holds.
     */
    override fun onLoadMore() {
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // This fires on the keyboard search action or an Enter key. For key events only
        // ACTION_DOWN searches, so the matching ACTION_UP does not run the search a second time,
        // and the event is consumed either way.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event!!.keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Posting defers the search until this editor callback has returned.
                Handler().post(eChanged)
            }
            return true
        }
        return false
    }

    /**
     * The current text becomes the new key. An empty text drops the KEY filter, and the list then
     * reloads from the first page.
     */
    var eChanged = Runnable {
        key = mSearchView!!.text.toString()
        reset()
        querySupervisedList()
    }

    /**
     * Clears and notifies the adapter; the next response fills the view again.
     */
    fun reset() {
        // Same steps as the start of onRefresh, without querying.
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }

    /**
     * The list is rebuilt from the first page on every resume, including after returning from
     * VocsInspectActivity.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

}
