/*
 * Shows the to-be-checked record list for the logged-in user's jcz. Pages come from the
 * GET_LIST_DJC_GLZHZZ service, filtered by a keyword box and by a district dropdown filled from
 * the local area table. Refresh, resume, search and district choice all reset PageCursor and clear
 * the adapter before calling querySupervisedList. That call appends each page and enables
 * load-more from the cursor. Load-more calls the query without resetting, so the cursor supplies
 * the next page index. Tapping a row opens GlInspectActivity for that record's XH with STATE 47.
 */
package com.alrolix.supervise.gty.special201806.glzhzz

import android.content.Intent
import android.os.Bundle
import android.os.Environment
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
import com.alrolix.supervise.gty.special201806.adapter.RecordListAdapter
import com.alrolix.supervise.gty.special201806.bean.ListItem
import com.alrolix.supervise.gty.special201806.event.SupervisedQueryComplete
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.utils.PageCursor
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import com.alrolix.supervise.gty.special201806.view.DropdownButton
import com.alrolix.supervise.gty.special201806.view.MyXListView
import com.google.gson.reflect.TypeToken
import com.fenrito.android.platform.db.DbHelper
import com.fenrito.android.platform.util.BeanUtil
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.NetworkUtils
import com.fenrito.android.platform.view.BindableEditText
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class GlDjcListActivity : BaseActivity(), AdapterView.OnItemClickListener,
        MyXListView.IXListViewListener, TextView.OnEditorActionListener {

    private var mListView: MyXListView? = null
    private var noDataView: TextView? = null

    private var mListAdapter: RecordListAdapter? = null

    /**
     * Tracks paging: querySupervisedList reads its page index, initialises it from each response
     * and asks it whether load-more stays enabled.
     */
    private var mPageCursor: PageCursor? = null

    /**
     * Search keyword captured from mSearchView by eChanged; it is sent as KEY only when not empty.
     */
    private var key: String? = null
    private var mSearchView: BindableEditText? = null


    private var recordList: ArrayList<ArrayList<String>>? = null
    /**
     * District code and name picked in the district dropdown; an empty code omits SSQX, and the
     * name 全部 omits QXMC.
     */
    private var ssqx: String? = null
    private var qxmc: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.frag_unsupervise)
        initActionBar("待检查")
        initView()
        initSelect()
    }

    private fun initView() {

        mSearchView = findViewById(R.id.key_word_ed) as BindableEditText
        mSearchView!!.setOnEditorActionListener(this)

        mListView = findViewById(R.id.supervised_list_view) as MyXListView

        noDataView = findViewById(R.id.no_data) as TextView


        mListAdapter = RecordListAdapter(
                applicationContext, null, R.layout.inspected_list_item_company
        )

        mListView!!.adapter = mListAdapter
        mListView!!.onItemClickListener = this
        // Load-more starts off and is switched on only after a response, from mPageCursor.hasMore.
        mListView!!.setPullLoadEnable(false)
        mListView!!.setPullRefreshEnable(true)
        mListView!!.setXListViewListener(this)

        mListView!!.setEmptyView(noDataView)

        val dividerHeight = DimensionUtils.dip2Px(applicationContext, 1)

        mListView!!.setDividerHeight(dividerHeight)

        mPageCursor = PageCursor()


    }

    private fun initSelect() {
        val btnDS = findViewById(R.id.btn_ds) as DropdownButton
        btnDS.setClickable(false)
        val jcz = SystemConfig.getInstance().loginedUser.jcz
        // Requires jcz to have at least two characters, else substring throws; those two
        // characters are matched anywhere in AREA_NAME among level 1 and level 2 areas.
        val label = jcz.substring(0, 2)
        val sql_ds = "SELECT AREA_NAME,AREA_CODE FROM T_ZFPT_AREAINFO_DQQHDC WHERE AREA_NAME LIKE '%" + label + "%' AND (AREA_LEVEL='1' OR AREA_LEVEL='2')"
        val json = DbHelper.getDao().getSingleValue(sql_ds)
        // With no matching area the district button never gets data, so only the keyword can
        // filter the list.
        if (json != null) {

            // The city button only displays this area's name; it was made non-clickable above.
            btnDS.setTvInitText(json.optString("AREA_NAME"))

            btnDS.setData(null);
            val btnQX = findViewById(R.id.btn_qx) as DropdownButton
            // Lists the valid child areas of the found area, ordered by code, as DropBean code and
            // name pairs.
            val sql = (" SELECT AREA_CODE AS DMZBH,AREA_NAME AS DMNR FROM T_ZFPT_AREAINFO_DQQHDC "
                    + "WHERE  AREA_PARENT='"
                    + json.optString("AREA_CODE") + "' AND SFYX='1' "
                    + " ORDER BY AREA_CODE; ")


            val listQX = DbHelper.getDao().getEntitysBySql<DropdownButton.DropBean>(sql,
                    object : TypeToken<List<DropdownButton.DropBean>>() {

                    }.type) as List<DropdownButton.DropBean>?

            val listbean = ArrayList<DropdownButton.DropBean>()
            // Index 0 is the all-districts entry with an empty code, so choosing it sends no SSQX;
            // later indexes map one-to-one to the queried children.
            listbean.add(DropdownButton.DropBean("", "全部"))
            if (listQX != null) {
                listbean.addAll(listQX)
            }
            btnQX.setData(listbean)
            btnQX.tvInitText = "区县"
            btnQX.setOnDropItemSelectListener { index ->
                val bean = listbean[index]
                qxmc = bean.dmnr
                ssqx = bean.dmzbh
                // Reloads from the first page with the new filter.
                onRefresh()
            }
        }


    }


    /**
     * Without a network it returns before building a request, after onLoad stops the refresh and
     * load-more indicators; the list and the cursor are left as they are.
     */
    private fun querySupervisedList() {
        if (!NetworkUtils.isNetworkOpened(applicationContext)) {
            onLoad()
            return
        }
        val params = InvokeParams(ServiceType.GET_LIST_DJC_GLZHZZ)
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().loginedUser.jcz)
        params.addQueryStringParameter("JCZT", "DJC")
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        // The page index comes from the cursor, so onRefresh and reset must reset it first for the
        // first page to be requested again.
        params.addQueryStringParameter("P_CURRENT", mPageCursor!!.caculateCurPageIndex().toString() + "")
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key)
        }
        if (!TextUtils.isEmpty(ssqx)) {
            params.addQueryStringParameter("SSQX", ssqx)
        }
        if (!TextUtils.isEmpty(qxmc) && !TextUtils.equals(qxmc, "全部")) {
            params.addQueryStringParameter("QXMC", qxmc)
        }
        TimeHttpTask(
                this@GlDjcListActivity, "正在努力加载...").executePost(params, true,
                object : SuperviseResponseProcessor<JSONObject>() {
                    override fun onSuccessTyped(response: JSONObject) {
                        // Only a result of 1 changes the list; any other result still stops the
                        // indicators below.
                        if ("1" == response.optString("result")) {
                            val data = response.optJSONArray("data")
                            val total = response.optInt("total")
                            val dataNum = data.length()
                            // init runs before addLoadedCount, and hasMore is read after both, so
                            // the load-more state reflects this page.
                            mPageCursor!!.init(total, dataNum)// 初始化分页游标
                            val list = BeanUtil.convertArrayStr2Entitys<ListItem>(
                                    data.toString(),
                                    object : TypeToken<List<ListItem>>() {

                                    }.type)

                            noDataView!!.visibility = if (list == null || list.size == 0) View.VISIBLE else View.INVISIBLE
                            mPageCursor!!.addLoadedCount(dataNum)
                            // addData appends, so a refresh relies on clearData having emptied the
                            // adapter before the request.
                            mListAdapter!!.addData(list)
                            mListAdapter!!.notifyDataSetChanged()
                            // Subscribers receive the server's total count, not the number of rows
                            // loaded so far.
                            EventBus.getDefault().post(SupervisedQueryComplete(total))

                        }

                        mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                        onLoad()
                    }

                    override fun onError(ex: Throwable, isOnCallback: Boolean) {
                        super.onError(ex, isOnCallback)
                        // Without this call the pull indicators would keep spinning after a failed
                        // request.
                        onLoad();
                    }
                })

    }

    private fun onLoad() {
        mListView!!.stopRefresh()
        mListView!!.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int,
                             id: Long) {
        // 头部有一个View
        val item = mListAdapter!!.getItem(position - 1)

        val intent = Intent(applicationContext, GlInspectActivity::class.java)
        intent.putExtra("XH", item.xh)
        // The detail screen receives the record number and the fixed state 47.
        intent.putExtra("STATE", 47)

        startActivity(intent)
    }

    override
    fun onRefresh() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    override fun onLoadMore() {
        // Does not reset the cursor, so the cursor supplies the next page and the adapter keeps
        // the earlier rows.
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // For Enter, only key-down starts a search, so the key-up of the same press does not
            // run it twice; both events are consumed by returning true.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Posting defers the search until the current key event has been handled.
                Handler().post(eChanged)
            }
            return true
        }
        return false
    }

    /**
     * Like onRefresh, reset notifies the adapter after clearing, so the list empties at once.
     */
    var eChanged: Runnable = Runnable {
        // The keyword is captured once here, so later paging reuses it until the next search.
        key = mSearchView!!.getText().toString()
        reset()
        querySupervisedList()
    }


    /**
     * Clears paging and rows without querying; the caller issues the next request.
     */
    fun reset() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
    }

    private val sDPath: String
        get() {
            val root: File?
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                root = Environment.getExternalStorageDirectory()
            } else {
                root = null
            }
            return root.toString()
        }

    /**
     * Creates missing ancestors first by recursing up the parent chain, so each mkdir call has an
     * existing parent.
     */
    fun makeDir(dir: File) {
        if (!dir.parentFile.exists()) {
            makeDir(dir.parentFile)
        }
        dir.mkdir()
    }

    override
    fun onResume() {
        super.onResume()
        // onResume also follows onCreate, so the first page is loaded here, and returning from the
        // detail screen reloads the list from page one.
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    companion object {
        private val FRAG_SUPERVISED = 10010

    }


    private val MENU_ID_REVISE = 47


}
