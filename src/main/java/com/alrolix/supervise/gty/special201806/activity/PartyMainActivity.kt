/*
 * Party-building menu screen. On every onResume, initData posts GET_RYXX_DETAIL with the logged-in
 * user's userId as "yhid". When the reply's result is "1" and data's DNSF is "DZBSJ" or "DZBFSJ",
 * the evaluation and selfInspectionReport entries become visible. onClick maps each menu view id
 * to a destination: ChengNuoShuActivity, ExaminationTableActivity or MessageListActivity, or
 * WebMainActivity with a page path in its "url" extra.
 */
package com.alrolix.supervise.gty.special201806.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.WebMainActivity
import com.alrolix.supervise.gty.special201806.databinding.ActivityPartyMainBinding
import com.alrolix.supervise.gty.special201806.message.MessageListActivity
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import com.fenrito.android.platform.http.ResponseProcessor
import org.json.JSONObject

class PartyMainActivity : BaseActivity() {

    private lateinit var binding: ActivityPartyMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPartyMainBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initActionBar("党建管理")
    }

    private fun initData() {
        val invokeParams = InvokeParams(ServiceType.GET_RYXX_DETAIL)
        // The user id is read from SystemConfig each time the request is built, so a logged-in
        // user must be present whenever the screen resumes.
        invokeParams.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        // Unlike the other screens' tasks, this one is given no loading message.
        val task = TimeHttpTask(this)
        task.executePost(invokeParams, true, object : ResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                val result = response.optString("result")
                if ("1" == result) {
                    val data = response.optJSONObject("data")
                    // The code expects a "data" object whenever result is "1"; without one, the !!
                    // throws here. Any DNSF value other than the two listed leaves both entries as
                    // they are.
                    if ("DZBSJ".equals(data!!.optString("DNSF")) || "DZBFSJ".equals(data.optString("DNSF"))) {
                        // Visibility is only ever set to VISIBLE and never reset, so once shown,
                        // the two entries stay shown for the life of this activity, even if a
                        // later response carries another DNSF.
                        binding.evaluation.visibility = View.VISIBLE
                        binding.selfInspectionReport.visibility = View.VISIBLE
                    }
                }
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                // Failures are only printed; the entries keep their current visibility.
                ex.printStackTrace()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The request is repeated on every resume, including returns from the child screens, so
        // visibility is re-checked each time.
        initData()
    }

    fun onClick(view: View) {
        // Each branch assigns and starts its own Intent; an id with no branch starts nothing.
        var intent: Intent? = null
        when (view.id) {
            R.id.commitment -> {
                intent = Intent(this, ChengNuoShuActivity::class.java)
                // 95 is put as an Int extra, so the receiver has to read "TYPE" as an Int.
                intent.putExtra("TYPE", 95)
                startActivity(intent)
            }
            R.id.check_oneself -> {
                intent = Intent(this, ExaminationTableActivity::class.java)
                startActivity(intent)
            }
            R.id.file -> {
                intent = Intent(this, WebMainActivity::class.java)
                // The url extras are page paths without a scheme or host, passed to
                // WebMainActivity as they are.
                intent.putExtra("url", "powerapp/pages/pgoverment/file/fileList/fileList")
                startActivity(intent)
            }
            R.id.activity_record -> {
                intent = Intent(this, WebMainActivity::class.java)
                intent.putExtra("url", "powerapp/pages/ActivityRecord/CityActivities")
                startActivity(intent)
            }
            R.id.build_situation -> {
                intent = Intent(this, WebMainActivity::class.java)
                intent.putExtra("url", "powerapp/pages/EstablishmentBranch/InformationPerfection")
                startActivity(intent)
            }
            R.id.evaluation -> {
                intent = Intent(this, WebMainActivity::class.java)
                intent.putExtra("url", "powerapp/pages/EvaluationList/evaluate")
                startActivity(intent)
            }
            R.id.self_inspection_report -> {
                intent = Intent(this, WebMainActivity::class.java)
                intent.putExtra("url", "powerapp/pages/inspectionReport/Layout")
                startActivity(intent)
            }
            R.id.study -> {
                intent = Intent(this, MessageListActivity::class.java)
                // "type" is passed as the String "DJXX".
                intent.putExtra("type", "DJXX")
                startActivity(intent)
            }
        }
    }

}
