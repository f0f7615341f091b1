/*
 * Shows a paged, searchable, pull-to-refresh list of records from a remote service; tapping a row
 * opens a detail screen and a long press offers deletion. The view setup creates the adapter, the
 * list and the PageCursor. Resume, pull-refresh, search and a successful delete all reset the
 * cursor, clear the adapter and query again, while load-more only queries, so the next page is
 * appended. Each successful response feeds the cursor, appends the parsed items, updates pull-load
 * availability and posts the total on EventBus. onLoad stops the list's spinners after every
 * query, including offline and failed ones.
 */
package com.alrolix.supervise.gty.special201806.fragment.dc

import android.app.AlertDialog
import android.content.DialogInterface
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
import android.widget.TextView.OnEditorActionListener
import android.widget.Toast

import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.adapter.ConfirmRecordListAdapter
import com.alrolix.supervise.gty.special201806.bean.ListItem
import com.alrolix.supervise.gty.special201806.dc.SuperviseActivity
import com.alrolix.supervise.gty.special201806.event.SupervisedQueryComplete
import com.alrolix.supervise.gty.special201806.fragment.BaseFragment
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

class SuperviseSaveFragment : BaseFragment(), OnEditorActionListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, MyXListView.IXListViewListener {

    private var mListView: MyXListView? = null
    private var mListAdapter: ConfirmRecordListAdapter? = null
    private var noDataView: TextView? = null
    // 搜索框Edit
    private var mSearchView: BindableEditText? = null

    /**
     * Search text set when a search is submitted; it stays set across refresh and resume, so every
     * later query keeps this filter until a new search replaces it.
     */
    private var key: String? = null

    // 当前页码
    private var mPageCursor: PageCursor? = null

    private var isVisibleToUser: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initView creates mPageCursor and mListAdapter here, before onResume, whose non-null
        // assertions depend on them.
        initView(view)
    }

    private fun initView(view: View) {
        mSearchView = view.findViewById(R.id.key_word_ed) as BindableEditText?
        mSearchView?.setOnEditorActionListener(this)
        // init the view
        mListView = view.findViewById(R.id.supervised_list_view) as MyXListView?
        noDataView = view.findViewById(R.id.no_data) as TextView
        // Starts with no data; rows arrive only through addData after a query.
        mListAdapter = ConfirmRecordListAdapter(getContext(), null, R.layout.confirm_list_item_company)
        mListView?.let{
            it.setAdapter(mListAdapter)
            it.setOnItemClickListener(this)
            it.setOnItemLongClickListener(this)
            // Pull-load stays off until a response shows the cursor has more pages.
            it.setPullLoadEnable(false)
            it.setPullRefreshEnable(true)
            it.setXListViewListener(this)
            // The list shows noDataView on its own whenever the adapter has no rows.
            it.setEmptyView(noDataView)
            it.setDividerHeight(DimensionUtils.dip2Px(it.getContext(), 1))
        }

        mPageCursor = PageCursor()
    }

    private fun deleteImteSupervised(xh: String, position: Int) {
        // Offline, the delete request is dropped without any message to the user.
        if (!NetworkUtils.isNetworkOpened(getContext())) {
            return
        }
        val params = InvokeParams(ServiceType.DETELE_XCJC_DATA_ZX_NEW)
        params.addQueryStringParameter("XH", xh)
        TimeHttpTask(activity, "正在努力加载...").executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {

            override fun onSuccessTyped(result: JSONObject?) {

                if (result != null && result.length()>0) {
                    // optInt also accepts the string "1", the form the list query compares
                    // against.
                    if (result.optInt("result") == 1) {
                        Toast.makeText(getContext(),"删除成功",Toast.LENGTH_LONG).show()
                        // After a delete, the list reloads from the first page so the rows match
                        // the server again.
                        mPageCursor!!.reset()
                        mListAdapter!!.clearData()
                        mListAdapter!!.notifyDataSetChanged()
                        querySupervisedList()
                    }
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
            }
        })
    }

    private fun querySupervisedList() {
        if (!NetworkUtils.isNetworkOpened(getContext())) {
            // Stops the spinners even offline, so a pull-refresh indicator does not stay on
            // screen.
            onLoad()
            return
        }
        val params = InvokeParams(ServiceType.GET_XCJC_YBZ_LIST_ZX_NEW)
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        // The page number comes from the cursor, so it depends on the resets and loaded counts
        // recorded since the last reset.
        params.addQueryStringParameter("P_CURRENT", "" + mPageCursor!!.caculateCurPageIndex())
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key)
        }
        TimeHttpTask(activity, "正在努力加载...").executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                // Any other result adds no rows, but the pull-load state and onLoad below still
                // run.
                if ("1" == response.optString("result")) {
                    val array = response.optJSONArray("data")
                    val total = response.optInt("total")
                    val loadCount = array.length()
                    // The cursor gets the server total and this page's size; hasMore reads from
                    // these at the end of this method.
                    mPageCursor!!.init(total, loadCount)
                    val entities = BeanUtil.convertArrayStr2Entitys<ListItem>(array.toString(), object : TypeToken<List<ListItem>>() {

                    }.type)
                    // Visibility is based only on this page, so it also changes when an empty page
                    // arrives during load-more.
                    noDataView!!.visibility = if (entities == null || entities.size == 0) View.VISIBLE else View.INVISIBLE
                    mPageCursor!!.addLoadedCount(loadCount)
                    mListAdapter!!.addData(entities)
                    mListAdapter!!.notifyDataSetChanged()
                    // notify the caller to refresh the count of supervised
                    EventBus.getDefault().post(SupervisedQueryComplete(total))
                }
                // Runs for both success and non-success results, so load-more is turned off as
                // soon as the cursor reports no more pages.
                mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                onLoad()
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                // Qualified so the fragment's onLoad is called from inside the anonymous
                // processor.
                this@SuperviseSaveFragment.onLoad()
            }
        })
    }

    private fun onLoad() {
        mListView!!.stopRefresh()
        mListView!!.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The list position is one ahead of the adapter index, so position 1 maps to adapter item
        // 0.
        val item = mListAdapter!!.getItem(position - 1)
        val intent = Intent(getContext(), SuperviseActivity::class.java)
        intent.putExtra("XH", item.xh)
        // STATE is passed as the fixed value 47.
        intent.putExtra("STATE", 47)
        startActivity(intent)
    }

    override fun onRefresh() {
        // Same sequence as reset(): start again at the first page with an empty adapter.
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    override fun onLoadMore() {
        // No reset here, so the cursor's next page is appended to the rows already shown.
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Accepts the keyboard's search action or an Enter key event, and consumes it either way.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            // For key events only ACTION_DOWN searches, so one Enter press does not run two
            // searches through its down and up events.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Posted so the search runs after the editor callback has returned.
                Handler().post(eChanged)
            }
            return true
        }
        return false
    }

    /**
     * Reads the current text as the new key, clears the list and queries from the first page.
     */
    var eChanged: Runnable = Runnable {
        key = mSearchView!!.text.toString()
        reset()
        this@SuperviseSaveFragment.querySupervisedList()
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
        // The list reloads on every resume, including on return from SuperviseActivity, so changes
        // made there appear.
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    override fun onItemLongClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long): Boolean {
        // Uses the same one-position offset as onItemClick.
        val item = mListAdapter!!.getItem(position - 1)
        val dialog = AlertDialog.Builder(getContext())
        dialog.setTitle("请确认删除")
        dialog.setMessage(item.wrymc)
        val alert = dialog.create()
        // Cancel only closes the dialog.
        alert.setButton(DialogInterface.BUTTON_POSITIVE, "确定") { arg0, arg1 ->
            val xh = item.xh
            // Only the confirm button sends the delete; the item captured above gives the XH
            // value.
            deleteImteSupervised(xh, position)
        }
        alert.setButton(DialogInterface.BUTTON_NEGATIVE, "取消") { arg0, arg1 -> }
        alert.show()

        // Returning true consumes the long press, so onItemClick does not also fire.
        return true
    }
}
