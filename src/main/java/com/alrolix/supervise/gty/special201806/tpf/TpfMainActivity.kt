/*
 * Shows four count fields on a home screen and opens other Tpf screens from them. Counts are
 * reloaded from the server every time the activity resumes: `initHomeData` posts the logged-in
 * user's id, and a successful reply is turned into a `ZwrMainEntity` that `renderStatistic` writes
 * into the four bound text views. Clicks on the four containers and the button all go to
 * `onClick`, which picks the target activity by view id. Views are bound in `onCreate` before any
 * listener is set or text is written.
 */
package com.alrolix.supervise.gty.special201806.tpf

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.activity.BaseActivity
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import com.alrolix.supervise.gty.special201806.zwr.entity.ZwrMainEntity
import com.fenrito.android.platform.http.ResponseProcessor
import com.fenrito.android.platform.util.BeanUtil

import org.json.JSONObject

class TpfMainActivity : BaseActivity(), View.OnClickListener {

    @BindView(R.id.slw_count_djc)
    lateinit var djcTv: TextView
    @BindView(R.id.slw_count_dqr)
    lateinit var dqrTv: TextView
    @BindView(R.id.slw_count_yth)
    lateinit var ythTv: TextView
    @BindView(R.id.slw_count_yjc)
    lateinit var yjcTv: TextView
    @BindView(R.id.supervise)
    lateinit var supervise: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_slw_main)
        initActionBar("重污染天气应急")
        // Binding has to happen before `initView`, because `initView` writes to the lateinit
        // `supervise` field, which would throw if still unbound.
        ButterKnife.bind(this)
        initView()
    }

    private fun initView() {
        findViewById<View>(R.id.djc_slw_container).setOnClickListener(this)
        findViewById<View>(R.id.slw_confirm_container).setOnClickListener(this)
        findViewById<View>(R.id.slw_container_yth).setOnClickListener(this)
        findViewById<View>(R.id.swl_container_yjc).setOnClickListener(this)
        // This is the same view as the bound `supervise` field, so it shares the one click handler
        // with the containers.
        findViewById<View>(R.id.supervise).setOnClickListener(this)
        supervise.setText("新增")
    }

    private fun initHomeData() {
        val invokeParams = InvokeParams(ServiceType.GET_HOME_ZWR_20)
        invokeParams.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        val task = TimeHttpTask(this)
        task.executePost(invokeParams, false, object : ResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                val result = response.optString("result")
                // Only a result of "1" updates the screen; any other result leaves the previous
                // counts showing.
                if ("1" == result) {
                    val dataObj = response.optJSONObject("data")
                    val statistic = dataObj.optJSONObject("statistic")
                    // A reply without a statistic object leaves the counts unchanged.
                    if (statistic != null) {
                        renderStatistic(BeanUtil.convertJsonStr2Entity(statistic.toString(), ZwrMainEntity::class.java) as ZwrMainEntity)
                    }
                }
            }

            // Errors are only printed, so the user sees the old counts and no message.
            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                ex.printStackTrace()
            }
        })
    }

    private fun renderStatistic(statistic: ZwrMainEntity) {
        djcTv.text = statistic.djcCount
        dqrTv.text = statistic.dqrCount
        ythTv.text = statistic.ythCount
        yjcTv.text = statistic.yjcCount
    }

    /**
     * Reloading here instead of in `onCreate` refreshes the counts each time the user comes back
     * from a list or inspect screen.
     */
    override fun onResume() {
        super.onResume()
        initHomeData()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.djc_slw_container -> {
                startActivity(Intent(this, TpfDjcListActivity::class.java))
            }
            R.id.slw_confirm_container -> {
                startActivity(Intent(this, TpfConfirmListActivity::class.java))
            }
            R.id.slw_container_yth -> {
                startActivity(Intent(this, TpfYthListActivity::class.java))
            }
            R.id.swl_container_yjc -> {
                startActivity(Intent(this, TpfYjcListActivity::class.java))
            }
            // `TpfInspectActivity` gets STATE 79 from here, while the checked list opens it with
            // STATE 95 plus DETAIL_STATE 63.
            R.id.supervise -> {//新增
                val intent = Intent(this, TpfInspectActivity::class.java)
                intent.putExtra("STATE", 79)
                startActivity(intent)
            }
        }
    }


}
