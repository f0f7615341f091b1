/*
 * Shows a paged, pull-to-refresh list of records loaded from the GET_LIST_YTH_ZWR_20 service. Each
 * request uses the logged-in user's JCZ and id, the fixed JCZT value "DJC", and an optional search
 * key. onResume, pull-to-refresh and a search each clear the page cursor and the adapter before
 * querying, so the list starts again from the first page. Load-more skips that reset, so its
 * results are appended to the rows already shown. Every request ends in onLoad, which stops the
 * list's indicators, and tapping a row opens ZwryjInspectActivity for that record's XH.
 */
package com.alrolix.supervise.gty.special201806.zwr20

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
import com.alrolix.supervise.gty.special201806.view.MyXListView
import com.google.gson.reflect.TypeToken
import com.fenrito.android.platform.util.BeanUtil
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.NetworkUtils
import com.fenrito.android.platform.view.BindableEditText
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.io.File

class ZwrYthListActivity : BaseActivity(),AdapterView.OnItemClickListener,
        MyXListView.IXListViewListener, TextView.OnEditorActionListener{
    /**
     * 没有数据的提示
     */
    private lateinit var noDataView: TextView


    /**
     * 分页浏览记录
     */
    private lateinit var mPageCursor: PageCursor

    /**
     * 列表数据的适配器
     */
    private lateinit var mListAdapter: RecordListAdapter;
    /**
     * 列表组件
     */
    private lateinit var mListView: MyXListView
    /**
     * 数据列表
     */
    private var recordList: ArrayList<ArrayList<String>>? = null

    /**
     * Set only by eChanged from the search box text; it stays in effect across later refreshes and
     * load-mores until the next search.
     */
    private var key: String? = null;

    /**
     * 检索框
     */
    private lateinit var mSearchView: BindableEditText

    // 实现Runnable接口
    var eChanged: Runnable = Runnable {
        // Reset runs before the query so the request starts from a cleared cursor and the new
        // results do not mix with the old rows.
        key = mSearchView.text.toString()
        reset()
        querySupervisedList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.frag_supervised)
        initActionBar("已退回");
        // Must follow setContentView, because initView looks up views from that layout.
        initView();
    }

    private fun initView() {
        mSearchView = findViewById<BindableEditText>(R.id.key_word_ed)
        mSearchView.setOnEditorActionListener(this)
        mListView = findViewById(R.id.supervised_list_view)
        noDataView = findViewById(R.id.no_data)
        /** 适配器  */
        mListAdapter = RecordListAdapter(applicationContext, null, R.layout.inspected_list_item_company)
        mListView.adapter = mListAdapter
        mListView.onItemClickListener = this
        // Load-more starts disabled; after each response it is switched on or off by the cursor's
        // hasMore.
        mListView.setPullLoadEnable(false)
        mListView.setPullRefreshEnable(true)
        mListView.setXListViewListener(this)
        mListView.setEmptyView(noDataView)
        mListView.setDividerHeight(DimensionUtils.dip2Px(applicationContext, 1))
        /** 列表分页 */
        mPageCursor = PageCursor()

    }

    private fun querySupervisedList() {
        // With no network, no request is sent, but onLoad still stops any running refresh or
        // load-more animation so the list does not stay stuck.
        if (!NetworkUtils.isNetworkOpened(applicationContext)) {
            onLoad()
            return
        }
        /** 查询列表  */
        val params = InvokeParams(ServiceType.GET_LIST_YTH_ZWR_20)
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().loginedUser.jcz)
        params.addQueryStringParameter("JCZT", "DJC")
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        params.addQueryStringParameter("P_CURRENT", "" +  mPageCursor!!.caculateCurPageIndex())
        // 包含检索条件
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key)
        }
        TimeHttpTask(this@ZwrYthListActivity, "正在努力加载...")
                .executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
                    override fun onSuccessTyped(response: JSONObject) {
                        val result = response.optString("result")
                        // Only result "1" touches the cursor and the adapter; any other result
                        // skips to setting load-more and calling onLoad, so the list is left
                        // unchanged.
                        if ("1" == result) {

                            val dataArray = response.optJSONArray("data")
                            val total = response.optInt("total")
                            // 更新统计数据
                            val length = dataArray!!.length()
                            // The cursor gets the server's total and this page's size first; the
                            // page size is then added to the loaded count.
                            mPageCursor!!.init(total, length)
                            val list = BeanUtil.convertArrayStr2Entitys<ListItem>(dataArray.toString(), object : TypeToken<kotlin.collections.List<ListItem>>() {}.type)
                            // The no-data text is set from the parsed list, on top of the empty
                            // view registered in initView.
                            noDataView.visibility = if (list == null || list!!.size == 0) View.VISIBLE else View.INVISIBLE
                            mPageCursor!!.addLoadedCount(length)
                            mListAdapter.addData(list)
                            mListAdapter.notifyDataSetChanged()
                            // The server total is broadcast on the default EventBus on each
                            // successful page, including load-more pages.
                            EventBus.getDefault().post(SupervisedQueryComplete(total))
                        }
                        mListView.setPullLoadEnable(mPageCursor!!.hasMore())
                        onLoad()
                    }

                    override fun onError(ex: Throwable, isOnCallback: Boolean) {
                        super.onError(ex, isOnCallback)
                        onLoad()
                    }
                })
    }

    private fun onLoad() {
        mListView.stopRefresh()
        mListView.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // The click position is shifted down by one before the adapter lookup, so list position 1
        // maps to adapter item 0.
        val clickItem: ListItem = mListAdapter.getItem(position - 1)
        val instent = Intent(applicationContext, ZwryjInspectActivity::class.java);
        instent.putExtra("XH", clickItem.xh);
        // Fixed extras: STATE is always 95 and DETAIL_STATE is MENU_ID_REVISE (47).
        instent.putExtra("STATE",95);
        instent.putExtra("DETAIL_STATE",MENU_ID_REVISE);
        startActivity(instent);
    }
    /**
     * 刷新
     */
    override fun onRefresh() {
        // Same steps as reset(), followed by a query for the first page.
        mPageCursor!!.reset()
        mListAdapter.clearData()
        mListAdapter.notifyDataSetChanged()
        querySupervisedList()
    }

    override fun onLoadMore() {
        // No reset here, so the next page is appended to the rows already in the adapter.
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            // The search is posted to this thread's looper rather than run directly, so it runs
            // after the current editor event has been handled.
            val handler = Handler()
            // A hardware Enter key sends both a down and an up event, and only the down event
            // posts the search, so one key press runs one search. An IME search action with no
            // event also posts it. Both events still return true, so they are consumed.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                handler.post(eChanged)
            }
            return true
        }
        return false
    }

    fun reset() {
        mPageCursor!!.reset()
        mListAdapter.clearData()
        mListAdapter.notifyDataSetChanged()
    }
    /**
     * 获取SD path
     * @return
     */
    private fun getSDPath(): String {
        val sdDir: File? // 可以通过这个获取到SD卡路径
        val sdCardExist = Environment.getExternalStorageState() == android.os.Environment.MEDIA_MOUNTED
        if (sdCardExist)
        {
            sdDir = Environment.getExternalStorageDirectory()//获取根目录
        }else{
            sdDir = null
        }
        // Kotlin's toString on a null File? gives the text "null", so an unmounted card returns
        // the string "null" instead of a path.
        return sdDir.toString()
    }
    // 先逐级创建父目录，再创建当前目录
    fun makeDir( dir: File) {
        // Recursion climbs to the nearest parent that exists, then creates the missing directories
        // top-down as the calls return. The mkdir result is not checked.
        if (!dir.getParentFile().exists()) {
            makeDir(dir.getParentFile())
        }
        dir.mkdir()
    }
    /**
     * 刷新
     */
    override fun onResume() {
        super.onResume();
        // The list reloads from page one every time the screen comes back to the foreground, such
        // as after returning from the inspect screen.
        mPageCursor!!.reset()
        mListAdapter.clearData()
        mListAdapter.notifyDataSetChanged()
        querySupervisedList()
    }
    companion object
    {
        private val FRAG_SUPERVISED = 10010
    }
    private val MENU_ID_REVISE = 47;
}
