/*
 * Shows a paged, pull-to-refresh list of records fetched from a remote service, filtered by the
 * logged-in user's group, an optional search keyword and a district picked from a dropdown.
 * initSelect finds the user's city in the local area table and fills the district dropdown;
 * picking a district stores its name and code and reloads. onRefresh, the search action and
 * onResume each reset the PageCursor and clear the adapter before calling querySupervisedList.
 * onLoadMore calls it without a reset, so the next page is appended. Each successful response
 * appends items, updates the cursor, enables load-more only while more pages remain and posts the
 * total on the EventBus.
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
import com.alrolix.supervise.gty.special201806.zwr20.ZwryjInspectActivity
import com.google.gson.reflect.TypeToken
import com.fenrito.android.platform.db.DbHelper
import com.fenrito.android.platform.util.BeanUtil
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.NetworkUtils
import com.fenrito.android.platform.view.BindableEditText
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class ZwrTaskFragment : BaseFragment(), TextView.OnEditorActionListener, AdapterView.OnItemClickListener, MyXListView.IXListViewListener {
    private var mSearchView: BindableEditText? = null
    private var mListView: MyXListView? = null
    private var noDataView: TextView? = null
    private var mListAdapter: ConfirmRecordListAdapter? = null
    private var mPageCursor: PageCursor? = null
    private var isVisibleToUser: Boolean = false// 标记当前Fragment是否被切换显示
    /**
     * The search text captured when a search is triggered; it is sent as KEY only when non-empty.
     */
    private var key: String? = null
    /**
     * District name and code from the dropdown, both null until a district is picked.
     */
    private var qxmc: String? = null
    private var ssqx: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.frag_unsupervise, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
        initSelect(view)
    }

    private fun initView(view: View) {
        mSearchView = view.findViewById<View>(R.id.key_word_ed) as BindableEditText?
        mSearchView?.setOnEditorActionListener(this)
        mListView = view.findViewById<View>(R.id.supervised_list_view) as MyXListView?
        noDataView = view.findViewById<View>(R.id.no_data) as TextView
        // The adapter starts empty; rows arrive only through addData in querySupervisedList.
        mListAdapter = ConfirmRecordListAdapter(context, null, R.layout.confirm_list_item_company)
        mListView?.apply {
            adapter = mListAdapter
            setOnItemClickListener(this@ZwrTaskFragment)
            // Load-more stays off until a response arrives; querySupervisedList then sets it from
            // mPageCursor.hasMore().
            setPullLoadEnable(false)
            setPullRefreshEnable(true)
            setXListViewListener(this@ZwrTaskFragment)
            emptyView = noDataView
            setDividerHeight(DimensionUtils.dip2Px(context, 1))
        }
        // The cursor must exist before onResume, which dereferences it with !!.
        mPageCursor = PageCursor()
    }

    private fun initSelect(view: View) {
        //地市
        val btnDs = view.findViewById<View>(R.id.btn_ds) as DropdownButton
        // The city is fixed from the user's group, so this button takes no clicks.
        btnDs.isClickable = false
        //按监察组名称的前两个字查询所在地市的区划名称和编码
        val jcz = SystemConfig.getInstance().loginedUser.jcz
        // Takes the first two characters of jcz; a jcz shorter than two characters makes substring
        // throw.
        val jczDs = jcz.substring(0, 2)
        // Single quotes are doubled before the text goes into the LIKE pattern, and only level 1
        // or 2 areas match; with no match ds is null and no district dropdown is set up.
        val ds = DbHelper.getDao().getSingleValue("SELECT AREA_NAME,AREA_CODE FROM T_ZFPT_AREAINFO_DQQHDC WHERE AREA_NAME LIKE '%" + jczDs.replace("'", "''") + "%' AND (AREA_LEVEL='1' OR AREA_LEVEL='2')")

        if (ds != null) {
            btnDs.setTvInitText(ds.optString("AREA_NAME"))
            btnDs.setData(null)

            //区县
            val btnQx = view.findViewById<View>(R.id.btn_qx) as DropdownButton
            // Lists only districts whose parent is the found city code and whose SFYX is '1',
            // ordered by code.
            val qxList = DbHelper.getDao().getEntitysBySql<DropdownButton.DropBean>(" SELECT AREA_CODE AS DMZBH,AREA_NAME AS DMNR FROM T_ZFPT_AREAINFO_DQQHDC WHERE  AREA_PARENT='${ds.optString("AREA_CODE")}' AND SFYX='1' ORDER BY AREA_CODE; ", object : TypeToken<List<DropdownButton.DropBean>>() {}.type) as List<DropdownButton.DropBean>?
            val qx = arrayListOf<DropdownButton.DropBean>()
            // The "全部" entry with an empty code sits at index 0, so the id from the listener
            // indexes qx directly, with real districts from 1 up.
            qx.add(DropdownButton.DropBean("", "全部"))
            if (qxList != null) {
                qx.addAll(qxList)
            }
            btnQx.setData(qx)
            btnQx.setTvInitText("区县")
            btnQx.setOnDropItemSelectListener { id ->
                val bean = qx[id]
                qxmc = bean.dmnr
                ssqx = bean.dmzbh
                // A new district restarts the list from the first page.
                onRefresh()
            }
        }
    }

    private fun querySupervisedList() {
        // When offline, no request is sent; the list is redrawn and the refresh and load-more
        // indicators are stopped.
        if (!NetworkUtils.isNetworkOpened(context)) {
            mListAdapter!!.notifyDataSetChanged()
            onLoad()
            return
        }
        val params = InvokeParams(ServiceType.GET_LIST_DJC_ZWR_20)
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().loginedUser.jcz) //监察组
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)//用户id
        // The page index comes from the cursor, which onRefresh, reset and onResume set back
        // before a fresh load.
        params.addQueryStringParameter("P_CURRENT", "" + mPageCursor!!.caculateCurPageIndex())
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key) //过滤信息
        }
        if (!TextUtils.isEmpty(ssqx)) {
            params.addQueryStringParameter("SSQX", ssqx)
        }
        // Picking "全部" stores an empty code and the name "全部", so both this check and the one
        // above leave the district filter out.
        if (!TextUtils.isEmpty(qxmc) && !TextUtils.equals(qxmc, "全部")) {
            params.addQueryStringParameter("QXMC", qxmc)
        }

        val task = TimeHttpTask(activity, "正在努力加载...")
        task.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                // Only result "1" touches the cursor and the list; any other result still updates
                // load-more and stops the indicators below.
                if ("1" == (response.optString("result"))) {
                    val obj = response.optJSONArray("data")
                    val total = response.optInt("total")
                    val cnt = obj.length()
                    mPageCursor!!.init(total, cnt)

                    val list = BeanUtil.convertArrayStr2Entitys<ListItem>(obj.toString(),
                            object : TypeToken<List<ListItem>>() {}.type)
                    noDataView!!.visibility = if (list == null || list!!.size == 0)
                        View.VISIBLE
                    else
                        View.INVISIBLE

                    // The cursor is initialised from total and this page's count before the count
                    // is added; hasMore below reads this state.
                    mPageCursor!!.addLoadedCount(cnt)

                    // addData appends, so pages pile up until one of the reset paths clears the
                    // adapter.
                    mListAdapter!!.addData(list)
                    mListAdapter!!.notifyDataSetChanged()

                    // Posts the server total to any EventBus subscribers after each successful
                    // page.
                    EventBus.getDefault().post(SupervisedQueryComplete(total))
                }
                mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                onLoad()
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                // Stops the indicators so a failed request does not leave the list in its
                // refreshing or loading state.
                onLoad()
            }
        })
    }

    private fun onLoad() {
        mListView!!.stopRefresh()
        mListView!!.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // For example, tapping the first data row gives position 1, which maps to adapter index 0.
        val data = mListAdapter!!.getItem(position - 1) // 减去我们填入的headerview
        val intent = Intent(context, ZwryjInspectActivity::class.java)
        intent.putExtra("XH", data.xh)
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
     * No reset here, so the cursor supplies the next page index and the results are appended.
     */
    override fun onLoadMore() {
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Fires on the IME search action or the Enter key; it returns true for both so the editor
        // consumes the event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            // A hardware Enter sends both down and up events, so only ACTION_DOWN posts the
            // search; that way one press runs one query.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Runs eChanged as a separate message on the current thread's looper instead of
                // inside the editor callback.
                Handler().post(eChanged)
            }
            return true
        }
        return false
    }

    /**
     * Reads the current search text, clears the list and cursor, then loads the first page with
     * the new keyword.
     */
    var eChanged: Runnable = Runnable {
        key = mSearchView!!.text.toString()
        reset()
        querySupervisedList()
    }

    /**
     * 重置列表查询状态
     */
    fun reset() {
        // These are the same reset steps as the start of onRefresh, without the query.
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
        // Every resume discards the pages loaded so far and reloads from the first page with the
        // current filters.
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }
}
