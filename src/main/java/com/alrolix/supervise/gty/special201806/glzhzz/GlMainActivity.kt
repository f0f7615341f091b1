/*
 * Shows a screen with four counts and a button that opens GlInspectActivity. Each time the screen
 * resumes, initHomeData posts the logged-in user's id with ServiceType.GET_HOME_GLZHZZ. On
 * success, the response's data.statistic object is converted to ZwrMainEntity, and renderStatistic
 * writes it into the four bound TextViews. Tapping one of the four count containers opens the
 * matching Gl list activity, and returning from it fetches the counts again.
 */
package com.alrolix.supervise.gty.special201806.glzhzz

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

class GlMainActivity : BaseActivity(), View.OnClickListener {
    @BindView(R.id.slw_count_yth)
    lateinit var ythTv: TextView
    @BindView(R.id.slw_count_yjc)
    lateinit var yjcTv: TextView
    @BindView(R.id.slw_count_dqr)
    lateinit var dqrTv: TextView
    @BindView(R.id.slw_count_djc)
    lateinit var djcTv: TextView
    @BindView(R.id.supervise)
    lateinit var supervise : Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_slw_main)
        initActionBar("锅炉综合整治")
        // Binding must follow setContentView so the @BindView fields resolve against the inflated
        // layout, and initView must follow binding because it writes to the bound supervise
        // button.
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

    private fun initHomeData() {
        val params = InvokeParams(ServiceType.GET_HOME_GLZHZZ)
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        TimeHttpTask(this).executePost(params, false,
                object : ResponseProcessor<JSONObject>() {
                override fun onSuccessTyped(response: JSONObject) {
                    val result = response.optString("result")
                    // Only a result of "1" updates the screen; any other result, or a response
                    // without a statistic object, leaves the counts as they were last shown.
                    if ("1" == result) {
                        val jdata = response.optJSONObject("data")
                        val statistic = jdata.optJSONObject("statistic")
                        if (statistic != null) {
                            val entity = BeanUtil.convertJsonStr2Entity<ZwrMainEntity>(statistic.toString(), ZwrMainEntity::class.java!!)
                            renderStatistic(entity)
                        }
                    }
                }

                // Failures are only printed, so the screen keeps whatever counts it last
                // displayed.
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

    override fun onResume() {
        super.onResume()
        // Fetching here instead of in onCreate loads the counts on first display and reloads them
        // whenever a started list or inspect activity returns.
        initHomeData()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.djc_slw_container -> {
                val intent1 = Intent(this, GlDjcListActivity::class.java)
                startActivity(intent1)
            }
            R.id.slw_confirm_container -> {
                val intent = Intent(this, GlConfirmListActivity::class.java)
                startActivity(intent)
            }
            R.id.slw_container_yth -> {
                val intent2 = Intent(this, GlYthListActivity::class.java)
                startActivity(intent2)
            }
            R.id.swl_container_yjc -> {
                val intent3 = Intent(this, GlYjcListActivity::class.java)
                startActivity(intent3)
            }
            R.id.supervise ->{
                val intent4 = Intent(this, GlInspectActivity::class.java)
                // The new-item button passes only STATE 79 and no XH, unlike row taps in
                // GlYjcListActivity, which send STATE 95 together with XH and DETAIL_STATE.
                intent4.putExtra("STATE", 79)
                startActivity(intent4)
            }
        }
    }
}
