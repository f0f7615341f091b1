/*
 * Shows a home screen with four record counts and sends taps either to the matching list screen or
 * to a new inspection. Each onResume posts the logged-in user's id to the home statistics service,
 * so the counts reload whenever the screen comes back into view. When a response has result "1"
 * and carries a statistic object, that object is mapped to ZwrMainEntity and written into the four
 * count views. ButterKnife binds the views in onCreate, and this must happen before initView
 * touches the bound button.
 */
package com.alrolix.supervise.gty.special201806.mgd1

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

class MgdMainActivity : BaseActivity(), View.OnClickListener {

    @BindView(R.id.slw_count_djc)
    lateinit var djcTv : TextView

    @BindView(R.id.slw_count_dqr)
    lateinit var dqrTv : TextView

    @BindView(R.id.slw_count_yth)
    lateinit var ythTv : TextView

    @BindView(R.id.slw_count_yjc)
    lateinit var yjcTv : TextView

    @BindView(R.id.supervise)
    lateinit var supervise : Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_slw_main)
        initActionBar("煤改电")
        // Binding has to come after setContentView, because the annotated views are looked up in
        // the inflated layout, and initView then relies on supervise already being bound.
        ButterKnife.bind(this)
        initView()
    }

    private fun initView() {
        findViewById<View>(R.id.djc_slw_container).setOnClickListener(this)
        findViewById<View>(R.id.slw_confirm_container).setOnClickListener(this)
        findViewById<View>(R.id.slw_container_yth).setOnClickListener(this)
        findViewById<View>(R.id.swl_container_yjc).setOnClickListener(this)
        findViewById<View>(R.id.supervise).setOnClickListener(this)
        supervise.setText("新增")
    }

    /**
     * Sends the request with the current user id. On any other result, or when statistic is
     * absent, the counts keep what they showed before, and errors only print the stack trace.
     */
    private fun initHomeData() {
        val interParams = InvokeParams(ServiceType.GET_HOME_MGD_20)
        interParams.addQueryStringParameter(
                "yhid",
                SystemConfig.getInstance().loginedUser.userId
        )

        val prog = TimeHttpTask(this)
        prog.executePost(interParams, false, object : ResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                if ("1" == response.optString("result")) {
                    val data = response.optJSONObject("data")
                    val statistic = data.optJSONObject("statistic")
                    statistic?.let {
                        val zwr = BeanUtil.convertJsonStr2Entity(
                                statistic.toString(),
                                ZwrMainEntity::class.java
                        ) as ZwrMainEntity
                        renderStatistic(zwr)
                    }
                }
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                ex.printStackTrace()
            }
        })
    }

    private fun renderStatistic(statistic: ZwrMainEntity) {
        djcTv.setText(statistic.djcCount)
        dqrTv.setText(statistic.dqrCount)
        ythTv.setText(statistic.ythCount)
        yjcTv.setText(statistic.yjcCount)
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in onCreate refreshes the counts after the user returns from
        // any of the screens opened by onClick.
        initHomeData()
    }

    /**
     * Each container opens its own list screen, while the button opens the inspect screen with a
     * STATE extra of 79. The checked-record list opens that same activity with other STATE values.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.slw_confirm_container -> startActivity(Intent(this, MgdConfirmListActivity::class.java))
            R.id.djc_slw_container -> startActivity(Intent(this, MgdDjcListActivity::class.java))
            R.id.slw_container_yth -> startActivity(Intent(this, MgdYthListActivity::class.java))
            R.id.swl_container_yjc -> startActivity(Intent(this, MgdYjcListActivity::class.java))
            R.id.supervise -> {
                val startSlwActivity = Intent(this, MgdInspectActivity::class.java)
                startSlwActivity.putExtra("STATE", 79)
                startActivity(startSlwActivity)
            }
        }
    }
}
