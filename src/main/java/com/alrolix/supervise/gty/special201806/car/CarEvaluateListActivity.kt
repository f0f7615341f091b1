/*
 * Lists the logged-in user's car evaluation records and opens CarEvaluateActivity either to add
 * one (action-bar button) or to open one (row tap, passing its XH). queryCarList posts the user's
 * id, JCZ and LC, converts the response's "data" array into CarItem rows and hands them to
 * CarListAdapter. Pull-to-refresh and a RESULT_OK return from CarEvaluateActivity both empty the
 * adapter first and then query again. Every way out of the query stops the list's refresh
 * indicator.
 */
package com.alrolix.supervise.gty.special201806.car

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.activity.BaseActivity
import com.alrolix.supervise.gty.special201806.car.adapter.CarListAdapter
import com.alrolix.supervise.gty.special201806.car.bean.CarItem
import com.alrolix.supervise.gty.special201806.databinding.ActivityCarEvaluateListBinding
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import com.alrolix.supervise.gty.special201806.view.MyXListView
import com.google.gson.reflect.TypeToken
import com.fenrito.android.platform.util.BeanUtil
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.NetworkUtils
import org.json.JSONObject

/**
 *
 * @Description: 车辆打分列表
 */
class CarEvaluateListActivity : BaseActivity(), AdapterView.OnItemClickListener, MyXListView.IXListViewListener {

    // 常量
    private val MENU_ID_ADD = Menu.FIRST + 30
    // 视图绑定
    private lateinit var binding: ActivityCarEvaluateListBinding

    // 适配器
    private lateinit var mListAdapter: CarListAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before initView, which reads it throughout.
        binding = ActivityCarEvaluateListBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initActionBar("车辆打分")
        initView()
    }

    /**
     * 初始化视图
     */
    private fun initView() {

        // The adapter starts with no data; rows only arrive through addData after a successful
        // query.
        mListAdapter = CarListAdapter(applicationContext, null, R.layout.car_list_item)

        binding.listView.apply {
            adapter = mListAdapter
            // Only pull-to-refresh is enabled, so each query result is shown as the complete list
            // rather than as one page of it.
            setPullLoadEnable(false)
            setPullRefreshEnable(true)
            setXListViewListener(this@CarEvaluateListActivity)
            setEmptyView(binding.noData)
            // 添加事件点击事件
            setOnItemClickListener(this@CarEvaluateListActivity)
        }


        // The empty view stays hidden until a successful response with a "data" array sets its
        // visibility.
        binding.noData.visibility = View.GONE

        binding.listView.setDividerHeight(DimensionUtils.dip2Px(applicationContext, 1))

        // The first load runs while the screen is being created.
        queryCarList()

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        menu?.add(Menu.NONE, MENU_ID_ADD, Menu.FLAG_APPEND_TO_GROUP, "添加")
        // The "add" entry always sits in the action bar instead of the overflow menu.
        menu?.findItem(MENU_ID_ADD)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        when (item?.itemId) {
            MENU_ID_ADD -> {
                // No XH extra is sent here, unlike a row tap. Both use request code 1, which
                // onActivityResult never checks.
                startActivityForResult(Intent(this, CarEvaluateActivity::class.java), 1)
            }
        }

        return super.onOptionsItemSelected(item)
    }


    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        var intent = Intent(this, CarEvaluateActivity::class.java).apply {
            // The tapped position is shifted down by one before the lookup, so list position 1
            // reads adapter item 0.
            putExtra("XH", mListAdapter.getItem(position - 1).XH)
        }
        startActivityForResult(intent, 1)
    }


    override fun onRefresh() {
        // Clearing and redrawing first means the list starts empty before the new result is added.
        mListAdapter.clearData()
        mListAdapter.notifyDataSetChanged()
        queryCarList()
    }

    override fun onLoadMore() {

    }

    private fun queryCarList() {
        // With no network the query stops the refresh indicator and returns.
        if (!NetworkUtils.isNetworkOpened(applicationContext)) {
            binding.listView.stopRefresh()
            return
        }
        val params = InvokeParams(ServiceType.GET_CAR_EVALUATE_LIST)
        // All three query values come from the logged-in user held by SystemConfig.
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().loginedUser.jcz)
        params.addQueryStringParameter("LC", SystemConfig.getInstance().loginedUser.lc)

        TimeHttpTask(this, "正在努力加载...")
            .executePost(
                params, true,
                object : SuperviseResponseProcessor<JSONObject>() {
                    override fun onSuccessTyped(response: JSONObject?) {
                        // Only result "1" updates the list. Any other result, or a missing "data"
                        // array, leaves the list unchanged; the refresh is stopped either way.
                        if ("1" == response?.optString("result")) {
                            val jsonArray = response!!.optJSONArray("data")
                            if (jsonArray != null) {
                                // The anonymous TypeToken subclass keeps the generic List<CarItem>
                                // type at runtime, so the conversion can build CarItem objects.
                                val listType = object : TypeToken<List<CarItem>>() {

                                }.type
                                val dataArray =
                                    BeanUtil.convertArrayStr2Entitys<CarItem>(
                                        jsonArray.toString(),
                                        listType
                                    )

                                // A null or empty result shows the empty view. Otherwise it
                                // becomes INVISIBLE, which still takes up layout space, not GONE.
                                binding.noData.visibility =
                                    if (dataArray == null || dataArray.size == 0) View.VISIBLE else View.INVISIBLE
                                mListAdapter.addData(dataArray)
                                mListAdapter.notifyDataSetChanged()
                            }

                        }
                        binding.listView.stopRefresh()
                    }

                    override fun onError(ex: Throwable, isOnCallback: Boolean) {
                        super.onError(ex, isOnCallback)
                        // Failed requests also stop the refresh, so the pull indicator never stays
                        // spinning after an error.
                        binding.listView.stopRefresh()
                    }
                })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK reloads the list; any other result leaves the current rows as they are.
        when (resultCode) {
            RESULT_OK -> {
                mListAdapter.clearData()
                mListAdapter.notifyDataSetChanged()
                queryCarList()
            }
        }
    }

}
