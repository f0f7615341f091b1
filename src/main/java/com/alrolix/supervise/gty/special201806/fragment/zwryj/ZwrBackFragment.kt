/*
 * Shows a searchable, pull-to-refresh list fetched page by page from the GET_LIST_YTH_ZWR_20
 * service with the JCZT filter fixed to "DJC", and opens ZwryjInspectActivity for a tapped row.
 * Every load goes through querySupervisedList, which reads the shared key and mPageCursor, appends
 * parsed rows to mListAdapter and stops the list indicators through onLoad. Refresh, search and
 * onResume reset the cursor and clear the adapter first, while load-more appends. initView must
 * run before any of these, since they dereference its fields with !!.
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
import com.alrolix.supervise.gty.special201806.view.MyXListView
import com.alrolix.supervise.gty.special201806.zwr20.ZwryjInspectActivity
import com.google.gson.reflect.TypeToken
import com.fenrito.android.platform.util.BeanUtil
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.NetworkUtils
import com.fenrito.android.platform.view.BindableEditText

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class ZwrBackFragment : BaseFragment(), TextView.OnEditorActionListener, AdapterView.OnItemClickListener, MyXListView.IXListViewListener {

    /**
     * Last submitted search text; when null or empty the KEY parameter is not sent.
     */
    private var key: String? = null
    private var mSearchView: BindableEditText? = null
    private var mListView: MyXListView?= null
    private var noDataView: TextView? = null
    private var mListAdapter: ConfirmRecordListAdapter?= null
    private var mPageCursor: PageCursor? = null
    /**
     * Holds the last value passed to setUserVisibleHint.
     */
    private var isVisibleToUser: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(inflater:LayoutInflater, container:ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.activity_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
    }

    /**
     * Pull-to-load starts disabled and is enabled only after a response, from the cursor's
     * hasMore; noDataView is also the list's empty view.
     */
    private fun initView(view: View) {

        mSearchView = view.findViewById(R.id.key_word_ed);
        if (mSearchView != null) {
            mSearchView!!.setOnEditorActionListener(this);
        }

        mListView = view.findViewById(R.id.supervised_list_view);
        noDataView = view.findViewById<View>(R.id.no_data) as TextView;
        mListAdapter = ConfirmRecordListAdapter(context, null, R.layout.confirm_list_item_company);
        mListView?.let {
            it?.adapter = mListAdapter;
            it?.onItemClickListener = this;
            it?.setPullLoadEnable(false);
            it?.setPullRefreshEnable(true);
            it?.setXListViewListener(this);
            it?.emptyView = noDataView;
            it?.setDividerHeight(DimensionUtils.dip2Px(it?.context, 1));
        }
        mPageCursor = PageCursor();
    }

    private fun querySupervisedList() {
        // Without a network no request is made, but onLoad still stops any running pull indicator.
        if (!NetworkUtils.isNetworkOpened(context)) { onLoad(); return; }
        val params = InvokeParams(ServiceType.GET_LIST_YTH_ZWR_20);
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().getLoginedUser().getJcz());
        params.addQueryStringParameter("JCZT","DJC");
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        // The page index comes from the cursor, so a reset beforehand makes the query start from
        // the beginning.
        params.addQueryStringParameter("P_CURRENT", "" + mPageCursor!!.caculateCurPageIndex());
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key);
        }
        val task = TimeHttpTask(activity, "正在努力加载...");
        task.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                // Any result other than "1" leaves the cursor and adapter unchanged, though the
                // pull-load flag and indicators are still updated below.
                if ("1" == response.optString("result")) {
                    val jsonArray = response.optJSONArray("data");
                    val total = response.optInt("total");
                    val loadedCount = jsonArray.length();
                    mPageCursor!!.init(total, loadedCount);
                    val records: List<ListItem>? = BeanUtil.convertArrayStr2Entitys(jsonArray.toString(), object : TypeToken<List<ListItem>>() {}.type);
                    // A null or empty conversion shows noDataView; INVISIBLE keeps its layout
                    // space.
                    if (records != null && records.size != 0) {
                        noDataView!!.visibility = View.INVISIBLE;
                    } else {
                        noDataView!!.visibility = View.VISIBLE;
                    }
                    mPageCursor!!.addLoadedCount(loadedCount);
                    mListAdapter!!.addData(records);
                    mListAdapter!!.notifyDataSetChanged();
                    // Sends the server's total count, not the number of rows in this page, to
                    // EventBus subscribers.
                    EventBus.getDefault().post(SupervisedQueryComplete(total));
                }
                // Applied after every successful response, so load-more turns off once the cursor
                // has no further pages.
                mListView!!.setPullLoadEnable(mPageCursor!!.hasMore());
                onLoad();
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback);
                onLoad();
            }
        });
    }

    /**
     * Reached from each exit of querySupervisedList: no network, success and error.
     */
    private fun onLoad() {
        mListView!!.stopRefresh();
        mListView!!.stopLoadMore();
    }
    /**
     * Captures the text as key and resets, so a search replaces the list rather than appending to
     * earlier results.
     */
    var eChanged = Runnable {
        key = mSearchView!!.text.toString();
        reset();
        querySupervisedList();
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // list positions include the pull-to-refresh header
        val bean = mListAdapter!!.getItem(position - 1);

        // Every row opens the same activity, with its xh plus fixed STATE 95 and DETAIL_STATE 47
        // extras.
        val intent = Intent(context, ZwryjInspectActivity::class.java);
        intent.putExtra("XH", bean.xh);
        intent.putExtra("STATE", 95);
        intent.putExtra("DETAIL_STATE", 47);
        startActivity(intent);
    }

    /**
     * Clears rows and cursor state before reloading, so the list shows only fresh results.
     */
    override fun onRefresh() {
        mPageCursor!!.reset();
        mListAdapter!!.clearData();
        mListAdapter!!.notifyDataSetChanged();
        querySupervisedList();
    }

    /**
     * Leaves existing rows and cursor state in place so the next page is appended.
     */
    override fun onLoadMore() {
        querySupervisedList();
    }

    /**
     * Consumes both the keyboard search action and Enter key events by returning true. The search
     * is posted only when no KeyEvent comes with the action or on ACTION_DOWN, so Enter's down and
     * up events cause one search. Posting defers eChanged until this callback has returned.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null
                && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                Handler().post(eChanged)
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the list and cursor without querying; eChanged runs it before each search.
     */
    fun reset() {
        mPageCursor!!.reset();
        mListAdapter!!.clearData();
        mListAdapter!!.notifyDataSetChanged();
    }

    /**
     * The hint is forwarded to the superclass and also stored in isVisibleToUser.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    /**
     * Each resume, such as on returning from ZwryjInspectActivity, reloads from the first page,
     * keeping the current key.
     */
    override fun onResume() {
        super.onResume();
        mPageCursor!!.reset();
        mListAdapter!!.clearData();
        mListAdapter!!.notifyDataSetChanged();
        querySupervisedList();
    }
}
