/*
 * Serves as the work-management menu: it shows a fixed layout and maps each tapped view id to a
 * destination. Two entries open the shared web container with a relative page path in the "url"
 * extra, three open native car and feedback screens, and any other id is ignored.
 */
package com.alrolix.supervise.gty.special201806.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.WebMainActivity
import com.alrolix.supervise.gty.special201806.car.CarEvaluateListActivity
import com.alrolix.supervise.gty.special201806.car.CarInfoListActivity
import com.alrolix.supervise.gty.special201806.feedback.FeedbackActivity

/**
 * 工作管理
 */
class WorkMainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_work_main)
        initActionBar("工作管理")
    }

    /**
     * Branches only on the tapped view's id, so a new menu entry needs both a layout id and a
     * branch here.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.zs -> { //住宿
                val intent = Intent(this@WorkMainActivity, WebMainActivity::class.java)
                // The relative page path goes under the "url" key, the same key the work-log entry
                // below uses.
                intent.putExtra("url", "powerapp/pages/accommodation/Layout")
                startActivity(intent)
            }

            R.id.car_evaluation -> {
                //车辆管理
                startActivity(Intent(this@WorkMainActivity, CarEvaluateListActivity::class.java))
            }

            R.id.car_register -> {
                //车辆管理
                startActivity(Intent(this@WorkMainActivity, CarInfoListActivity::class.java))
            }
            R.id.feedback->{ //意见反馈
                startActivity(Intent(this@WorkMainActivity, FeedbackActivity::class.java))
            }

            R.id.work_log -> { //工作日志
                val intent = Intent(this@WorkMainActivity, WebMainActivity::class.java)
                intent.putExtra("url", "powerapp/pages/workLog/Layout")
                startActivity(intent)
            }

            else -> {
            }
        }
    }
}
