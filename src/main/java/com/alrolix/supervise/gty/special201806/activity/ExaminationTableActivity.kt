package com.alrolix.supervise.gty.special201806.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.databinding.ActivityExaminationTableBinding
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.net.UploadParams
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import com.alrolix.supervise.gty.special201806.view.ScrollMessageDialog
import com.alrolix.supervise.gty.special201806.view.signature.SignPopWindow
import com.bumptech.glide.Glide
import com.fenrito.android.platform.util.DateUtils
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.StringUtils
import com.fenrito.android.platform.view.CustomViewBinder
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.Date
import java.util.UUID

/**
 * 自查表：the user's name, unit, round and city head the twelve self-check items, the problems found with their
 * remedy and the user's signature. QUERY_ZCS_DATA gives the table of the user's round (or the round's dates for a new
 * one); 提交 sends it with a newly drawn signature through SUBMIT_ZCS.
 */
class ExaminationTableActivity : BaseActivity() {
    private lateinit var binding: ActivityExaminationTableBinding
    private lateinit var mViewBinder: CustomViewBinder
    private var mDataJson = JSONObject()
    private var signPath: String? = null
    private var submitItem: MenuItem? = null
    private val MENU_ID_SUBMIT = 31

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExaminationTableBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initActionBar("自查表")
        val user = SystemConfig.getInstance().loginedUser
        binding.textviewNameContent.text = user.name
        binding.textviewWorkUnitContent.text = user.gzdw
        binding.textviewLunciContent.text = user.lc
        binding.textviewCityContent.text = user.yhAddress
        mViewBinder = CustomViewBinder(binding.root)
        binding.imagevSingature.setOnClickListener { sign() }
        loadTable()
    }

    private fun loadTable() {
        val params = InvokeParams(ServiceType.QUERY_ZCS_DATA)
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        params.addQueryStringParameter("LC", SystemConfig.getInstance().loginedUser.lc)
        TimeHttpTask(this, "正在加载...").executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                val data = response.optJSONObject("data")
                if ("1" == response.optString("result") && data != null) {
                    mDataJson = data
                    mViewBinder.recursiveBindData(data, true)
                    if (!TextUtils.isEmpty(data.optString("QZ"))) {
                        Glide.with(this@ExaminationTableActivity).load(data.optString("QZ")).into(binding.imagevSingature)
                    }
                }
            }
        })
    }

    private fun sign() {
        val popWindow = object : SignPopWindow(this) {
            override fun onConfirmBtnClick(filePath: String, signBitmap: Bitmap?, signBitmapStr: String?) {
                // An empty board gives no bitmap: the signature stays as it was.
                if (signBitmap == null) {
                    return
                }
                signPath = filePath
                binding.imagevSingature.setImageBitmap(signBitmap)
            }
        }
        popWindow.signView.paint.setStrokeWidth(DimensionUtils.dip2Px(this, 4).toFloat())
        popWindow.setScaleFactor(6)
        popWindow.showAtLocation(binding.root, Gravity.CENTER, DimensionUtils.getScreenWidth(this), DimensionUtils.getScreenHeight(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        submitItem = menu.add(0, MENU_ID_SUBMIT, 1, "提交")
        submitItem!!.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (MENU_ID_SUBMIT == item.itemId) {
            val record = JSONObject()
            mViewBinder.recursiveFetchJson(record)
            val notEmptyMsg = mViewBinder.notEmptyMsg
            if (!TextUtils.isEmpty(notEmptyMsg)) {
                ScrollMessageDialog(this, notEmptyMsg).show()
            } else if (signPath == null && TextUtils.isEmpty(mDataJson.optString("QZ"))) {
                Toast.makeText(this, "请签名", Toast.LENGTH_SHORT).show()
            } else {
                submit(record)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun submit(record: JSONObject) {
        submitItem?.isEnabled = false
        val user = SystemConfig.getInstance().loginedUser
        if (TextUtils.isEmpty(mDataJson.optString("XH"))) {
            mDataJson.put("XH", DateUtils.formatDate(Date(), "yyyyMMddHHmmss") + UUID.randomUUID().toString().replace("-", ""))
        }
        val keys = record.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            mDataJson.put(key, record.get(key))
        }
        mDataJson.put("LC", user.lc)
        mDataJson.put("XM", user.name)
        val param = UploadParams(ServiceType.SUBMIT_ZCS)
        param.addFormData("yhid", user.userId)
        val fjxx = JSONArray()
        if (signPath != null) {
            val name = StringUtils.parseFileName(signPath)
            fjxx.put(JSONObject().put("LX", "QZ").put("NAME", name))
            param.addBodyParameter(name, File(signPath!!), "application/octet-stream")
        }
        mDataJson.put("FJXX", fjxx)
        param.addFormData("data", mDataJson.toString())
        val task = TimeHttpTask(this, "正在提交...")
        task.setTimeOut(60 * 1000)
        task.executePost(param, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                submitItem?.isEnabled = true
                if ("1" == response.optString("result")) {
                    Toast.makeText(this@ExaminationTableActivity, "提交成功", Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    Toast.makeText(this@ExaminationTableActivity, response.optString("message", "提交失败"), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                submitItem?.isEnabled = true
            }
        })
    }
}
