/*
 * Chooses which of two single-select elements the form shows from the loaded form data: a
 * non-empty ZGFS shows the zgfs element and hides the deadline task-type element, and otherwise a
 * non-empty GJRWLX does the reverse.
 */
package com.alrolix.supervise.gty.special201806.zwr

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement
import org.json.JSONObject

/**
 * 这里专门存放根据数据动态设置页面布局的方法
 */
class HeavyPollutantViewResolver {
    companion object {
        fun adapterVersionDifferent(activity: Activity, formData: JSONObject) {
            var view: SingleSelectElement = activity.findViewById(R.id.zgfs)
            var deadline: SingleSelectElement = activity.findViewById(R.id.deadline_task_type)
            var dfzgfs = activity.findViewById<SingleSelectElement>(R.id.dfzgfs)
            var needZwr = activity.findViewById<SingleSelectElement>(R.id.sfytsyz)
            var zgfs = formData.optString("ZGFS","")
            var nowtask = formData.optString("GJRWLX")
            if(!TextUtils.isEmpty(zgfs)){
                view.visibility = View.VISIBLE
                deadline.visibility = View.GONE
                return
            }
            // If ZGFS and GJRWLX are both empty, neither branch runs and both elements keep
            // whatever visibility they already had.
            if(!TextUtils.isEmpty(nowtask)){
                view.visibility = View.GONE
                deadline.visibility = View.VISIBLE
                return
            }

        }
    }
}
