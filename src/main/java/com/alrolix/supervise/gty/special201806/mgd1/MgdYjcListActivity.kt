/*
 * Lists checked records page by page, filtered by the optional startTime, endTime and SSDS extras
 * and by a search keyword, and opens a tapped record in the inspect screen. Every load goes
 * through querySupervisedList, which appends the returned page to the adapter and lets PageCursor
 * decide whether pull-to-load-more stays enabled. onResume, pull-to-refresh and a new search all
 * clear the cursor and the adapter first, so the list is rebuilt from the first page. Load-more
 * keeps the existing rows and fetches the next page. No query runs in onCreate, so the first one
 * comes from onResume.
 */
package com.alrolix.supervise.gty.special201806.mgd1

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
import java.lang.reflect.Type

class MgdYjcListActivity : BaseActivity(), AdapterView.OnItemClickListener, MyXListView.IXListViewListener, TextView.OnEditorActionListener {

    private lateinit var noDataView: TextView
    /**
     * Search keyword from the edit box; it is sent as KEY only when it is neither null nor empty.
     */
    private var key: String? = null
    private var startTime: String? = null
    private var endTime: String? = null
    private var SSDS: String? = null
    private lateinit var mListAdapter: RecordListAdapter
    private var recordList: ArrayList<ArrayList<String>>? = null
    private val MENU_ID_REVISE = 47
    private lateinit var mListView: MyXListView
    private lateinit var mSearchView: BindableEditText
    private lateinit var mPageCursor: PageCursor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.frag_supervised)
        initActionBar("已检查")
        startTime = intent.getStringExtra("startTime")
        endTime = intent.getStringExtra("endTime")
        SSDS = intent.getStringExtra("SSDS")
        initView()
    }

    private fun initView() {
        mSearchView = findViewById(R.id.key_word_ed)
        mSearchView.setOnEditorActionListener(this)
        mListView = findViewById(R.id.supervised_list_view)
        noDataView = findViewById(R.id.no_data)
        mListAdapter = RecordListAdapter(applicationContext, null, R.layout.inspected_list_item_company)
        mListView.setAdapter(mListAdapter)
        mListView.setOnItemClickListener(this)
        // Load-more stays off until a response tells the cursor that more rows remain.
        mListView.setPullLoadEnable(false)
        mListView.setPullRefreshEnable(true)
        mListView.setXListViewListener(this)
        mListView.setEmptyView(noDataView)
        mListView.setDividerHeight(DimensionUtils.dip2Px(applicationContext, 1))
        mPageCursor = PageCursor()
    }

    private fun querySupervisedList() {
        // With no network, no request is sent and onLoad stops the pull indicators.
        if (!NetworkUtils.isNetworkOpened(applicationContext)) {
            onLoad()
            return
        }
        val interParams = InvokeParams(ServiceType.GET_LIST_YJC_MGD_20)
        interParams.addQueryStringParameter("JCZ", SystemConfig.getInstance().loginedUser.jcz)
        interParams.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        // The page number comes from the cursor, which is reset before every fresh load and
        // advanced by addLoadedCount after each successful page.
        interParams.addQueryStringParameter("P_CURRENT", "" + mPageCursor.caculateCurPageIndex())
        interParams.addQueryStringParameter("LC", SystemConfig.getInstance().loginedUser.lc)
        // Filters are sent only when the activity was started with them; a missing extra is simply
        // left out of the request.
        if (startTime != null)
            interParams.addQueryStringParameter("KSSJ", startTime)
        if (endTime != null)
            interParams.addQueryStringParameter("JSSJ", endTime)
        if (SSDS != null)
            interParams.addQueryStringParameter("SSDS", SSDS)
        if (!TextUtils.isEmpty(key))
            interParams.addQueryStringParameter("KEY", key)
        val prog = TimeHttpTask(this, "正在努力加载...")
        prog.executePost(interParams, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                if ("1" == response.optString("result")) {
                    val data = response.optJSONArray("data")
                    val total = response.optInt("total")
                    val size = data.length()
                    // The cursor is given the server-side total and this page's size, then
                    // addLoadedCount records the rows, and the hasMore check below reads this
                    // state.
                    mPageCursor.init(total, size)
                    // A TypeToken keeps the List<ListItem> element type that erasure would
                    // otherwise drop, so the JSON array is turned into ListItem objects.
                    val type: Type = object : TypeToken<List<ListItem?>?>() {}.getType()
                    val supervisedList: MutableList<ListItem>? = BeanUtil.convertArrayStr2Entitys<ListItem>(
                            data.toString(), type) as MutableList<ListItem>?
                    noDataView.setVisibility(
                            if (supervisedList == null || supervisedList.size == 0) View.VISIBLE else View.INVISIBLE
                    )
                    mPageCursor.addLoadedCount(size)
                    mListAdapter.addData(supervisedList)
                    mListAdapter.notifyDataSetChanged()
                    // Subscribers to SupervisedQueryComplete receive the total reported by the
                    // server after each successful page.
                    EventBus.getDefault().post(SupervisedQueryComplete(total))
                }
                // This runs for any response, even when the result is not "1", so the indicators
                // always stop and load-more follows the cursor's current state.
                mListView.setPullLoadEnable(mPageCursor.hasMore())
                onLoad()
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                // After the base processor handles the error, the pull indicators are stopped so
                // the list is not left spinning.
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
        // position is offset by the list header
        val listItem = mListAdapter.getItem(position - 1)
        val companyIntent = Intent(applicationContext, MgdInspectActivity::class.java)
        companyIntent.putExtra("XH", listItem.xh)
        companyIntent.putExtra("STATE", 95)
        companyIntent.putExtra("DETAIL_STATE", 63)
        startActivity(companyIntent)
    }

    override fun onRefresh() {
        mPageCursor.reset()
        mListAdapter.clearData()
        mListAdapter.notifyDataSetChanged()
        querySupervisedList()
    }

    override fun onLoadMore() {
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Fires on the IME search action or on an Enter key. For a key event only the down half
        // starts a search, and returning true consumes the up half as well, so one press runs one
        // query.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Posting defers the search until the current editor callback has finished.
                Handler().post(eChanged)
            }
            return true
        }
        return false
    }

    /**
     * Reads the keyword when it runs, clears the list and requests the first page with it; an
     * empty box drops KEY from the request.
     */
    var eChanged = Runnable {
        key = mSearchView.text.toString()
        reset()
        querySupervisedList()
    }

    /**
     * Notifies the adapter itself; the next successful query fills the list again.
     */
    fun reset() {
        mPageCursor.reset()
        mListAdapter.clearData()
        mListAdapter.notifyDataSetChanged()
    }

    /**
     * Returns the external storage root as text, or "null" when storage is not mounted, because
     * Kotlin's toString on a null reference yields that string.
     */
    private fun getSDPath(): String {
        var sdDir: File? = null
        val sdCardExist = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory()//获取跟目录
        }
        return sdDir.toString()
    }

    /**
     * Creates missing ancestors first, recursing upward until an existing parent is found, then
     * creates the directory itself. The result of mkdir is not checked.
     */
    fun makeDir(dir: File) {
        if (!dir.getParentFile().exists()) {
            makeDir(dir.getParentFile())
        }
        dir.mkdir()
    }

    /**
     * Clearing before the query stops the rows from being appended a second time when the screen
     * returns from a detail page.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor.reset()
        mListAdapter.clearData()
        mListAdapter.notifyDataSetChanged()
        querySupervisedList()
    }

    companion object {
        private const val FRAG_SUPERVISED = 10010
    }
}
